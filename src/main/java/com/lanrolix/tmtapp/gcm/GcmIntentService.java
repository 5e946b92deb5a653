/*
 * Handles push intents on IntentService's worker thread: when pref_push reads "true", it records
 * the eRequestStatus extra, reads the GCM message type, and for plain messages that have no
 * target_url and a non-null "message" extra posts a notification that opens
 * NotificationViewActivity with a URL taken from the message. The wake lock taken for the intent
 * by GcmBroadcastReceiver is released through completeWakefulIntent, which is reached only inside
 * the pref_push branch. NOTIFICATION_ID is shared with the receiver, so the two classes replace
 * each other's notification.
 */
package com.lanrolix.tmtapp.gcm;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.dalrino.R;
import com.dalrino.activity.NotificationViewActivity;
import com.dalrino.utility.MyPreference;
import com.google.android.gms.gcm.GoogleCloudMessaging;

public class GcmIntentService extends IntentService{

    public static final String TAG = "GcmIntentService";
    private MyPreference mPrefrence;
    private String title;
    private String dateTime, image, description;
    /**
     * Shared with GcmBroadcastReceiver; a single id means only one notification from these classes
     * is shown at a time.
     */
    public static int NOTIFICATION_ID = 1;
    /**
     * Overwritten by every intent handled while push is on, and becomes null when the extra is
     * missing.
     */
    public static String eRequestStatus;

    public GcmIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The preference is reread for each intent, so toggling push takes effect from the next
        // message.
        mPrefrence = new MyPreference(this);

        Bundle extras = intent.getExtras();
        String pref_push = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_push));

        if (pref_push.equalsIgnoreCase("true")) {
            GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
            String messageType = gcm.getMessageType(intent);
            eRequestStatus = extras.getString("eRequestStatus");
            Log.d(TAG, "Messsage Type : " + messageType + " : Bundle : " + bundle2string(extras) + " : GCM Type : " + GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE);
            // The type must equal MESSAGE_TYPE_MESSAGE, ignoring case, and messages carrying
            // target_url are left to other handling.
            if (extras != null && !extras.isEmpty()
                    && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equalsIgnoreCase(messageType)
                    && extras.getString("target_url") == null) {
                // Send errors and deleted-message notices are ignored.
                if (!GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)
                        && !GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                    if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                        // Unlike the receiver, an empty message still posts here, with URL "http:"
                        // and empty text.
                        if (extras.getString("message") != null) {
                            sendGcmNotification(extras.getString("message"));
                            Log.d(TAG, "onHandleIntent: " + "GCM if condition ");
                        } else {
                            Log.d(TAG, "onHandleIntent: " + "GCM else condition ");
                        }
                    } else {
                        dialogOpen(title, image, description, dateTime);
                    }
                }
            } else {
                Log.d(TAG, "onHandleIntent: " + "else condition ");
            }
            // Releases the wake lock that the broadcast receiver holds for this intent.
            GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    // Does nothing.
    private void dialogOpen(String title, String image, String description, String dateTime) {
    }

    private void sendGcmNotification(String message) {
        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Log.e(TAG, "Displaying Gcm Notification");

        // The URL is taken from the text after the last colon of the message.
        String url = message.substring(message.lastIndexOf(":") + 1);
        // Example: "Offer:xyz" gives "xyz", then "http:xyz"; text with no colon keeps the whole
        // message after "http:".
        url = "http:" + url;
        Log.e(TAG, "url: " + url);
        Intent notificationIntent = new Intent(this, NotificationViewActivity.class);
        notificationIntent.putExtra("NotificationURL", url);
        // Request code 1 with FLAG_UPDATE_CURRENT keeps one PendingIntent whose URL extra is
        // replaced by the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Channels are needed from API 26; id "Notification" must match the builder below, and the
        // vibration pattern {0} is set together with enableVibration(true).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = new NotificationChannel("Notification", "Notification", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // setOnlyAlertOnce means a replacement posted while the previous one is still shown
        // updates it without sounding again.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,"Notification")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setColor(getResources().getColor(R.color.colorNotification))
                .setChannelId("Notification")
                .setContentText(message);
        builder.setContentIntent(pendingIntent);
        // Reusing NOTIFICATION_ID replaces any notification already shown by this class or the
        // receiver.
        notificationManager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * Builds a log string in keySet order, e.g. a bundle {a=1} gives "Bundle{ a => 1; }Bundle" and
     * an empty bundle gives "Bundle{ }Bundle".
     */
    public static String bundle2string(Bundle bundle) {
        String string = "Bundle{";
        for (String key : bundle.keySet()) {
            string += " " + key + " => " + bundle.get(key) + ";";
        }
        string += " }Bundle";
        return string;
    }
}
