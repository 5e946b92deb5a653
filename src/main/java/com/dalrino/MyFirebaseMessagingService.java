/*
 * Receives push messages, turns qualifying data payloads into a notification that opens the app,
 * and re-registers the device with the app's server when the messaging token changes.
 * onMessageReceived checks the message type and the push preference, downloads the image
 * synchronously with getBitmapfromUrl and hands everything to sendNotification, which builds an
 * intent for TabMainActivity. onNewToken starts a chain: sendRegistrationToServer stores the
 * context, registerInBackground obtains a GCM registration ID off the main thread, and
 * onPostExecute then calls sendRegistrationToServerNow, which signs in again through either SignIn
 * or FBLoginTask. Their results come back to asyncResponse or onLogin, which write the returned
 * profile and token into MyPreference. The context and mPrefrence fields set along that chain are
 * what both callbacks read later.
 */
package com.dalrino;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dalrino.activity.NotificationViewActivity;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.task.FBLoginTask;
import com.dalrino.task.SignIn;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both sign-in callbacks so that the re-registration tasks started here report their
 * results back to this same instance.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService implements SignIn.OnAsyncRequestComplete, FBLoginTask.LoginListner{

    private static final String TAG = "FirebaseMessageService";
    /**
     * Image downloaded by onMessageReceived; it is overwritten on every qualifying message and
     * passed on as the notification's large icon.
     */
    Bitmap bitmap;
    private String date;
    private String image;
    private String title;
    /**
     * Captured by sendRegistrationToServer; sendRegistrationToServerNow and both sign-in callbacks
     * read preferences and string resources through it.
     */
    private Context context;
    /**
     * Created in sendRegistrationToServerNow, and only once a non-empty token exists;
     * asyncResponse and onLogin write through it.
     */
    private MyPreference mPrefrence;
    /**
     * Called if InstanceID token is updated. This may occur if the security of
     * the previous token had been compromised. Note that this is called when the InstanceID token
     * is initially generated so this is where you would retrieve the token.
     */

    // [START refresh_token]
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token argument itself is not used; sendRegistrationToServerNow reads the current
        // token again from FirebaseInstanceId after background registration finishes.
        sendRegistrationToServer(getApplicationContext());
    }
    // [END refresh_token]

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    // [START receive_message]
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Message data payload: " + remoteMessage.getData());

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.e(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
        // Messages of type "gcm" are dropped, and so is every message while the push preference is
        // anything other than "true" (case ignored).
        if (!"gcm".equalsIgnoreCase(remoteMessage.getMessageType()) && new MyPreference(this).getStringPrefrence(getResources().getString(R.string.pref_push)).equalsIgnoreCase("true")) {
            // Only data payloads carrying image_url or target_url produce a notification; a
            // message with neither key is only logged.
            if (remoteMessage.getData().containsKey("image_url") || remoteMessage.getData().containsKey("target_url")) {
                String img_url = remoteMessage.getData().get("image_url");
                String title = remoteMessage.getData().get("title");
                String description = remoteMessage.getData().get("description");
                String date = remoteMessage.getData().get("date");
                String target_url = remoteMessage.getData().get("target_url");

                // Downloads before anything is shown; a missing or unreachable image_url yields
                // null, and the notification is then posted with a null large icon.
                bitmap = getBitmapfromUrl(img_url);
                // An absent target_url is passed on as an empty string, which sendNotification
                // reads as having no target.
                if(target_url!=null)
                {
                    Log.e(TAG, "onMessageReceived: "+img_url+"\n"+title+"\n"+date+"\n"+description
                    +"\ntarget url"+target_url);
                    sendNotification(title,bitmap,description,img_url,date,target_url);
                }
                else {
                    Log.e(TAG, "onMessageReceived: "+img_url+"\n"+title+"\n"+date+"\n"+description);
                    sendNotification(title,bitmap,description,img_url,date,"");
                }
            }
        }

    }
    // [END receive_message]

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     */

    private void sendNotification(String title, Bitmap image,String desc,String img_url,String date,String target_url) {

        Log.e(TAG, "Displaying Fcm Notification");

        // CLEAR_TOP with SINGLE_TOP reuses a TabMainActivity already in the task instead of
        // stacking a new copy; the extras carry the message fields to it.
        Intent intent = new Intent(this, TabMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("Date", date);
        intent.putExtra("Image", img_url);
        intent.putExtra("Desc", desc);
        intent.putExtra("Title", title);
        // target_url must be non-null here; onMessageReceived substitutes "" for a missing value,
        // so isTargetUrl false means no target_url extra is set.
        if (!target_url.isEmpty()) {
            intent.putExtra("isTargetUrl", true);
            intent.putExtra("target_url", target_url);
        } else {
            intent.putExtra("isTargetUrl", false);
        }

        // Request code 1 with FLAG_CANCEL_CURRENT cancels the previous pending intent for this
        // activity, so only the newest extras are delivered when a notification is tapped.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Same channel id and name as sendGcmNotification, so both methods post to one channel.
        String channelId = "1";                                     // The id of the channel.
        String channelName = "Custom Notification";

        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(image)
                        .setContentTitle(getResources().getString(R.string.app_name))
                        .setContentText(title)
                        .setAutoCancel(true)
                        .setColor(getResources().getColor(R.color.colorNotification))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating a channel with an id that already exists
        // does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 1 makes each new notification replace the one still shown, including one
        // posted by sendGcmNotification.
        notificationManager.notify(1, notificationBuilder.build());
    }


    /**
     * *
     * Downloads a bitmap image from a URL.
     * *
     *
     * @param imageUrl URL of image to download
     **/

    public Bitmap getBitmapfromUrl(String imageUrl) {
        // Any exception, such as from a null or malformed URL or an HTTP error status, is printed
        // and becomes a null return; a stream that cannot be decoded also gives null from
        // decodeStream.
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            connection.disconnect();
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Builds a notification whose tap opens NotificationViewActivity with a URL cut out of msg;
     * the channel is set on the builder explicitly rather than through the constructor.
     */
    private void sendGcmNotification(String msg)
    {
        NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "1";                                     // The id of the channel.
        String channelName = "Custom Notification";

        int importance = NotificationManager.IMPORTANCE_DEFAULT;

        Log.e(TAG, "Displaying Gcm Notification");
        // Takes everything after the last colon and prepends "http:"; for example "News:abc"
        // becomes "http:abc", and a msg without any colon gives lastIndexOf -1, so the whole msg
        // is kept after "http:".
        String url = "http:" + msg.substring(msg.lastIndexOf(":") + 1);
        Log.e("url", url);

        Intent notificationIntent = new Intent(this, NotificationViewActivity.class);
        notificationIntent.putExtra("NotificationURL", url);
        // FLAG_UPDATE_CURRENT keeps an existing pending intent for the same activity and request
        // code but replaces its extras with this URL.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setAutoCancel(true)
                .setChannelId(channelId)
                .setColor(getResources().getColor(R.color.colorNotification))
                .setContentText(msg);
        mBuilder.setContentIntent(contentIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // getNotification builds the same notification as build; id 1 shares its slot with
        // sendNotification.
        notificationManager.notify(1,mBuilder.getNotification());
    }
    public void sendRegistrationToServer(Context context) {
        // Kept in a field because the later steps run only after the background registration
        // completes.
        this.context = context;
        registerInBackground(context);
    }

    public void sendRegistrationToServerNow() {

        // Stores the current token in the static Utills.registerIDFcm; nothing is sent when it is
        // null or empty.
        Utills.registerIDFcm = FirebaseInstanceId.getInstance().getToken();
            if(Utills.registerIDFcm!=null&&!Utills.registerIDFcm.isEmpty()) {
                Log.d(TAG, "Refreshed token: " + Utills.registerIDFcm);
                mPrefrence = new MyPreference(context);
                // Re-registration happens only with a network connection and an access token
                // already stored, that is, for a user who has signed in before.
                if (Utills.hasConnection(context))
                    if (!mPrefrence.getStringPrefrence(context.getString(R.string.pref_accesstoken)).isEmpty()) {
                        // Accounts without the "facebooklogin" flag sign in again with the stored
                        // username and password plus both device IDs; flagged accounts go through
                        // FBLoginTask with the stored profile fields.
                        if (!mPrefrence.getBooleanPrefrence("facebooklogin")) {

                            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                            nameValuePairs.add(new BasicNameValuePair("email", Utills.encryptDecrypt(mPrefrence.getStringPrefrence("username"))));
                            nameValuePairs.add(new BasicNameValuePair("password", mPrefrence.getStringPrefrence("password")));
                            nameValuePairs.add(new BasicNameValuePair("sdeviceid", Utills.encryptDecrypt(Utills.registerID)));
                            nameValuePairs.add(new BasicNameValuePair("sdeviceidFCM", Utills.encryptDecrypt(Utills.registerIDFcm)));
                            nameValuePairs.add(new BasicNameValuePair("splatform", Utills.encryptDecrypt("android")));
                            nameValuePairs.add(new BasicNameValuePair("appname", Utills.encryptDecrypt("1")));

                            // The response arrives in asyncResponse on this instance.
                            SignIn signin = new SignIn(context, "POST", nameValuePairs, this);
                            signin.setShowDialog(false);
                            signin.execute(Utills.SIGNIN_URL + "?");
                        } else {
                            String email = mPrefrence.getStringPrefrence(context.getString(R.string.pref_signin_email));
                            // Without a stored sign-in email no request is made for a flagged
                            // account.
                            if (email != null && !email.isEmpty()) {
                                new FBLoginTask(this, context, Utills.encryptDecrypt(email), mPrefrence.getStringPrefrence(context.getString(R.string.pref_firstname_text)), mPrefrence.getStringPrefrence(context.getString(R.string.pref_lastname_text)), mPrefrence.getStringPrefrence(context.getString(R.string.pref_signin_gender)), "", "", "", "", Utills.encryptDecrypt(Utills.getCurrentDate())).execute("");
                            }
                        }
                    }
            }
    }


    @Override
    public void asyncResponse(String responce) {
        // Null or empty responses are ignored; a parse failure or missing key is printed, and any
        // preferences written before the failing key stay written.
        if (!TextUtils.isEmpty(responce)) {
            try {
                JSONObject jsonobject = new JSONObject(responce);
                // Only error_code 0 counts as success; the returned profile then overwrites the
                // stored one and push is switched back on.
                if (jsonobject.getInt("error_code") == 0) {
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_accesstoken), jsonobject.getString("token"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_signin_mother_name), jsonobject.getString("username"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_signin_email), jsonobject.getString("email"));
                    // Copies the sign-in name just taken from username into pref_mother_name as
                    // well.
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_mother_name), mPrefrence.getStringPrefrence(context.getString(R.string.pref_signin_mother_name)));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_mother_profile_path), jsonobject.getString("image"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_firstname_text), jsonobject.getString("firstname"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_lastname_text), jsonobject.getString("lastname"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_intrest_text), jsonobject.getString("interests"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_signin_gender), jsonobject.getString("gender"));
                    mPrefrence.setIntPrefrence(context.getString(R.string.pref_userid), jsonobject.getInt("userid"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_sigin_birthdate), jsonobject.getString("birthdate"));
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_push),"true");
                    // Records that registration with the server succeeded.
                    mPrefrence.setBooleanPrefrence("IsTokenRegistered", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLogin(JSONObject jsonObject) {
        try {
            if (jsonObject!=null&&jsonObject.getInt("error_code") == 0) {
                // The display name falls back to username when either name is empty or exactly the
                // text "null"; for example firstname "Ana" with lastname "null" stores the
                // username.
                if (jsonObject.getString("firstname").matches("null") || jsonObject.getString("lastname").matches("null")|| TextUtils.isEmpty(jsonObject.getString("firstname")) || TextUtils.isEmpty(jsonObject.getString("lastname"))) {

                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_mother_name), jsonObject.getString("username"));
                } else {
                    mPrefrence.setStringPrefrence(context.getString(R.string.pref_mother_name), jsonObject.getString("firstname") + " " + jsonObject.get("lastname"));
                }
                // Copies the chosen display name into the sign-in name too.
                mPrefrence.setStringPrefrence(context.getString(R.string.pref_signin_mother_name), mPrefrence.getStringPrefrence(context.getString(R.string.pref_mother_name)));

                mPrefrence.setStringPrefrence(context.getString(R.string.pref_firstname_text), jsonObject.getString("firstname"));
                mPrefrence.setStringPrefrence(context.getString(R.string.pref_lastname_text), jsonObject.getString("lastname"));
                // Keeps the account on the FBLoginTask path for the next re-registration.
                mPrefrence.setBooleanPrefrence("facebooklogin", true);
                mPrefrence.setStringPrefrence(context.getString(R.string.pref_signin_email), jsonObject.getString("email"));
                mPrefrence.setStringPrefrence(context.getString(R.string.pref_accesstoken), jsonObject.getString("token"));
                mPrefrence.setStringPrefrence(context.getString(R.string.pref_signin_gender), jsonObject.getString("gender"));
                mPrefrence.setStringPrefrence("username", jsonObject.getString("username"));
                mPrefrence.setStringPrefrence(context.getString(R.string.pref_push), "true");
                mPrefrence.setBooleanPrefrence("IsTokenRegistered", true);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void registerInBackground(final Context context){


        // AsyncTask runs the blocking register call off the main thread, and onPostExecute then
        // continues on the main thread.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {

                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    // On success the registration ID is shared through the static
                    // Utills.registerID; on IOException msg holds error text and registerID keeps
                    // its previous value.
                    msg = gcm.register("324210956109");
                    Utills.registerID = msg;

                } catch (IOException ex) {
                    msg = "Error : " + ex.getMessage();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
                Log.e("MyFirebaseIIDService", "Message : " + msg);
                // Runs after a failed registration too, in which case the sign-in sends whatever
                // Utills.registerID held before.
                sendRegistrationToServerNow();
            }
        }.execute(null,null,null);
    }
}
