/*
 * Receives push broadcasts and, when a message has neither an image_url nor a target_url extra and
 * the pref_push preference reads "true", posts a notification whose tap opens
 * NotificationViewActivity with a URL cut from the message text. It shares GcmIntentService's TAG
 * and NOTIFICATION_ID, so a notification from either class replaces one from the other. After the
 * check it reports RESULT_OK, but only when the broadcast is ordered.
 */
package com.lanrolix.tmtapp.gcm;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import com.dalrino.R;
import com.dalrino.activity.NotificationViewActivity;
import com.dalrino.utility.MyPreference;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

    /**
     * Reuses the service's tag so log lines from the receiver and the service can be filtered
     * together.
     */
    private String TAG = GcmIntentService.TAG;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "GcmBroadcastReceiver");

        // Messages carrying image_url or target_url are left to MyFirebaseMessagingService; any other message
        // is shown if its text is non-empty and pref_push reads "true" (as in GcmIntentService).
        if ((!intent.hasExtra("image_url") && !intent.hasExtra("target_url"))
                && new MyPreference(context).getStringPrefrence(context.getResources().getString(R.string.pref_push)).equalsIgnoreCase("true")) {
            sendGcmNotification(context, intent.getStringExtra("message"));
        }
        setResult(Activity.RESULT_OK);
    }

    /**
     * A null or empty message posts nothing.
     */
    private void sendGcmNotification(Context context, String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.e(TAG, "Displaying Gcm Notification");

        // The URL is taken from the text after the last colon of the message.
        String url = message.substring(message.lastIndexOf(":") + 1);
        // Example: "News:abc" gives "abc", then "http:abc"; with no colon lastIndexOf is -1, so
        // the whole text is kept and "hello" becomes "http:hello".
        url = "http:" + url;
        Log.e(TAG, "url: " + url);
        Intent notificationIntent = new Intent(context, NotificationViewActivity.class);
        notificationIntent.putExtra("NotificationURL", url);
        // Request code 1 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so tapping any shown notification opens the newest URL.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getResources().getString(R.string.app_name))
                .setAutoCancel(true)
                .setColor(context.getResources().getColor(R.color.colorNotification))
                .setChannelId("1")
                .setContentText(message);
        builder.setContentIntent(pendingIntent);
        // Notification channels exist only from API 26; the builder's channel id "1" must match
        // the channel created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("1", "Custom Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(GcmIntentService.NOTIFICATION_ID, builder.getNotification());
    }

    /**
     * Result codes only apply to ordered broadcasts, so the call is skipped for normal ones.
     */
    private void setResult(int resultCode) {
        if (isOrderedBroadcast()) {
            setResultCode(resultCode);
        }
    }
}
