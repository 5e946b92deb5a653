/*
 * Runs the welcome screen, which offers sign-in, sign-up, password recovery, skipping ahead, and a
 * Facebook login. The Facebook path goes from the LoginButton callback to RequestData, which
 * fetches the Graph profile. callLoginWebService then asks for storage permission and derives
 * gender and picture URL, and DownloadImage saves the picture and starts FBLoginTask. onLogin
 * finally stores the server's account fields in MyPreference and opens TabMainActivity.
 * Separately, onResume starts a background GCM registration whenever the shared Utills.registerID
 * is empty. callbackManager and mPrefrence are created in onCreate and used by every later
 * callback.
 */
package com.dalrino.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.dalrino.R;
import com.dalrino.facebook.android.Facebook;
import com.dalrino.task.FBLoginTask;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.SessionStore;
import com.dalrino.utility.Utills;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nornelio.Util.Utility;
import com.vinay.utillib.permissionutils.PermissionEverywhere;
import com.vinay.utillib.permissionutils.PermissionResponse;
import com.vinay.utillib.permissionutils.PermissionResultCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FBLoginTask reports its server reply through onLogin, which this activity implements and hands
 * over via loginListener.
 */
public class WelcomeActivity extends Activity implements FBLoginTask.LoginListner {

    private Button btnSignUp, btnSignIn;
    private LoginButton facebookLoginbutton;
    private CallbackManager callbackManager;
    /**
     * Restored from SessionStore in onCreate; the login flow itself runs through the LoginButton
     * and callbackManager, not through this object.
     */
    public Facebook mFacebook = new Facebook(Utills.FACEBOOKID);
    private LinearLayout layoutSkip;
    /**
     * Holds this activity so that DownloadImage, an inner task, can pass the listener on to
     * FBLoginTask.
     */
    private FBLoginTask.LoginListner loginListener;
    private TextView linearForgot;
    private MyPreference mPrefrence;
    private Button loginButtonView;
    private GoogleCloudMessaging gcm;
    /**
     * This key and PROPERTY_APP_VERSION below pair a registration ID with the versionCode it was
     * saved under, in the preference file returned by getGCMPreferences.
     */
    public static final String PROPERTY_REG_ID = "registration_id";
    private static final String PROPERTY_APP_VERSION = "appVersion";
    private String TAG = WelcomeActivity.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BugSenseHandler.initAndStartSession(WelcomeActivity.this, "YOUR_BUGSENSE_API_KEY");
        // The SDK is initialized before setContentView because the inflated layout contains a
        // Facebook LoginButton.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.act_welcomescreen);
        loginListener = this;
        // init must run before listner and before registerCallback below, since it finds the views
        // and creates callbackManager.
        init();
        listner();
        mPrefrence = new MyPreference(this);
        SessionStore.restore(mFacebook, this);
        // Only the email permission is requested; the Graph request in RequestData asks for email
        // alongside public profile fields.
        facebookLoginbutton.setReadPermissions(Arrays.asList("email"));

        // Results reach this callback only because onActivityResult forwards them to
        // callbackManager; cancel and error both end in the same "login fail" dialog.
        facebookLoginbutton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                RequestData();
            }

            @Override
            public void onCancel() {
                try {
                    Utills.dialogValidation(WelcomeActivity.this, "login fail");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(FacebookException exception) {
                exception.printStackTrace();
                try {
                    Utills.dialogValidation(WelcomeActivity.this, "login fail");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds a Graph "me" request for the current access token, limited to id, name, link, email
     * and gender, and runs it asynchronously. The callback reads response.getJSONObject rather
     * than its object parameter. When that JSON is null, the flow stops without any message to the
     * user.
     */
    public void RequestData() {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        JSONObject json = response.getJSONObject();
                        if (json != null) {
                            Log.d(TAG, "onCompleted: " + json.toString());
                            callLoginWebService(json);
                        }
                    }
                });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,link,email,gender");
        request.setParameters(parameters);
        request.executeAsync();

    }

    /**
     * Request code 12 asks for external-storage write access, which storeImage needs later. When
     * the permission is denied, the callback does nothing, so the login silently stops.
     */
    private void callLoginWebService(final JSONObject json) {
        PermissionEverywhere.getPermission(WelcomeActivity.this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 12).enqueue(new PermissionResultCallback() {
            @Override
            public void onComplete(PermissionResponse permissionResponse) {
                if (permissionResponse.isAllGranted()) {
                    String url = null;
                    String gender = null;
                    try {
                        // "male" maps to "M" and "female" to "F"; any other value leaves gender
                        // null. A missing key makes get throw, which is caught, so gender also
                        // stays null.
                        if (json.get("gender").toString().equalsIgnoreCase("male")) {
                            gender = "M";
                        } else if (json.get("gender").toString().equalsIgnoreCase("female")) {
                            gender = "F";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        url = "https://graph.facebook.com/" + json.get("id") + "/picture?type=large";
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        // A missing email makes get throw here, but the exception is only logged;
                        // the branch below uses opt, which returns null instead of throwing.
                        Log.d(TAG, "onComplete: " + gender + "  " + url + " " + json.get("email"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (json.opt("email") != null) {
                            try {
                                // Logging out clears the current Facebook access token once the
                                // profile is in hand; the app's own login continues through the
                                // server call.
                                LoginManager.getInstance().logOut();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.d(TAG, "onComplete: name" + json.getString("name") + "email" + json.get("email").toString());
                            // The full Facebook name goes in as firstName and lastName is empty;
                            // DownloadImage receives the picture URL as its only argument.
                            new DownloadImage(json.get("email").toString(), json.getString("name"), "", gender).execute(url);
                        } else {
                            Utills.dialogValidation(WelcomeActivity.this, getResources().getString(R.string.required_email_address));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This runs whether or not an email was present; DownloadImage.onPostExecute
                    // writes the same key again with the local file path.
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_profile_path), url);
                }
            }
        });
    }

    /**
     * Downloads and decodes on the calling thread, so it must run off the main thread. Any failure
     * returns null, including a null bitmap, because toString on null throws. On success it
     * returns the path from storeImage.
     */
    public String getBitmap(String url) {
        Bitmap remote_picture = null;
        try {
            remote_picture = BitmapFactory.decodeStream(new URL(url).openStream());
            Log.e("bitmap", remote_picture.toString());
            return storeImage(remote_picture, "fb_profile");
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes the bitmap as <external storage>/<app_name>/<filename>.png, creating the directory if
     * needed. The path is returned even when writing fails. For a null bitmap, FileOutputStream
     * has already created an empty file before compress throws. The bitmap is recycled after
     * writing, so callers must not use it afterwards. PNG is lossless, so the quality value 90 has
     * no effect.
     */
    public String storeImage(Bitmap imageData, String filename) {
        //get path to external storage (SD card)
        String iconsStoragePath = Environment.getExternalStorageDirectory() + "";
        File sdIconStorageDir = new File(iconsStoragePath, getResources().getString(R.string.app_name));

        //create storage directories, if they don't exist
        sdIconStorageDir.mkdirs();

        File myImage = new File(sdIconStorageDir, filename + ".png");

        // Any earlier picture of the same name is removed so the new download replaces it.
        if (myImage.exists()) {
            myImage.delete();

        }
        try {
            FileOutputStream out = new FileOutputStream(myImage);

            imageData.compress(Bitmap.CompressFormat.PNG, 90, out);

            out.close();
            imageData.recycle();

        } catch (Exception e) {

            e.printStackTrace();

        }
        return myImage.getPath();
    }

    private void init() {

        // Created here and consumed both by registerCallback in onCreate and by onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        btnSignUp = (Button) findViewById(R.id.welcomescreen_btn_signup);
        btnSignIn = (Button) findViewById(R.id.welcomescreen_btn_signin);
        facebookLoginbutton = (LoginButton) findViewById(R.id.welcomescreen_btn_facebook_login);
        layoutSkip = (LinearLayout) findViewById(R.id.welcomescreen_linear_skip);
        linearForgot = (TextView) findViewById(R.id.welcomescreen_linear_forgot);
        loginButtonView = (Button) findViewById(R.id.welcomescreen_btn_facebook_view);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Utills.registerID is static and shared, so registration is attempted on every resume
        // until one attempt succeeds.
        if (Utills.registerID.length() == 0) {
            //Now a new registration ID is required.
            registerInBackground();
        } else {
            //Registration Id Available.
            Log.d("TAG", "Registration ID : " + Utills.registerID);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the FacebookCallback registered in onCreate would never receive
        // the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    private void listner() {
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startAct(WelcomeActivity.this, Login.class);

            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.startAct(WelcomeActivity.this, Register.class);

            }
        });
        facebookLoginbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This listener only shows a dialog when offline; it does not stop or replace
                // anything else the button does.
                if (!Utills.hasConnection(WelcomeActivity.this)) {
                    Utills.dialogValidation(WelcomeActivity.this, getResources().getString(R.string.internet_required_text));
                }
            }
        });
        layoutSkip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.startAct(WelcomeActivity.this, TabMainActivity.class);
            }
        });
        linearForgot.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Utility.startAct(WelcomeActivity.this, ForgotPasswordActivity.class);

            }
        });
        loginButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A separately styled button that forwards its clicks to the LoginButton, so the
                // same listener and login run.
                facebookLoginbutton.performClick();
            }
        });
    }

    /**
     * Fetches the profile picture off the main thread, then saves it and calls the server on the
     * main thread. The constructor keeps the user fields until onPostExecute needs them.
     */
    private class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        private String email, firstName, lastName, gender;

        public DownloadImage(String email, String firstName, String lastName, String gender) {
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.gender = gender;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... URL) {

            // Only the first argument is used; a null URL, as from a missing id, throws inside the
            // try and yields a null bitmap.
            String imageURL = URL[0];

            Bitmap bitmap = null;
            try {
                // Download Image from URL
                InputStream input = new java.net.URL(imageURL).openStream();
                // Decode Bitmap
                bitmap = BitmapFactory.decodeStream(input);
                input.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // Save the bitmap to storage
            String path = storeImage(result, "fb_profile");
            // Replaces the remote URL stored earlier with the local path, which is non-empty even
            // if saving failed.
            mPrefrence.setStringPrefrence(getString(R.string.pref_mother_profile_path), path);
            if (!TextUtils.isEmpty(path)) {
                Log.e("imagepath", path);
            }
            // Connectivity is checked again before the server call. Email and the current date
            // pass through Utills.encryptDecrypt, and the empty strings fill FBLoginTask's
            // remaining positional fields.
            if (Utills.hasConnection(WelcomeActivity.this)) {
                if (this.email != null && !this.email.isEmpty()) {
                    Log.d(TAG, "onPostExecute: firstnammmme" + firstName);
                    new FBLoginTask(loginListener, WelcomeActivity.this,
                            Utills.encryptDecrypt(email),
                            firstName,
                            lastName,
                            gender,
                            "",
                            path,
                            "",
                            "",
                            Utills.encryptDecrypt(Utills.getCurrentDate())).execute("");
                } else {
                    Utills.dialogValidation(WelcomeActivity.this, getResources().getString(R.string.required_email_address));
                }
            } else {
                Utills.dialogValidation(WelcomeActivity.this, getResources().getString(R.string.internet_required_text));
            }
        }
    }

    /**
     * error_code 0 means success; any other code shows the server's error_message. Any missing key
     * throws JSONException partway through, leaving earlier preferences written and no navigation.
     * A null reply does nothing.
     */
    @Override
    public void onLogin(JSONObject json) {
        if (json != null) {
            try {
                if (json.getInt("error_code") == 0) {

                    // The display name is "firstname lastname" only when both names are non-empty
                    // and neither is the literal text "null". For example, firstname "Ann" with
                    // lastname "null" falls back to username.
                    if (!json.getString("firstname").matches("null") && !json.getString("lastname").matches("null")
                            && !TextUtils.isEmpty(json.getString("firstname")) && !TextUtils.isEmpty(json.getString("lastname"))) {
                        mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_name),
                                json.getString("firstname") + " " + json.get("lastname"));
                    } else {

                        mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_name),
                                json.getString("username"));

                    }
                    // Copies the name stored just above, so it must come after that if/else.
                    mPrefrence.setStringPrefrence(getString(R.string.pref_signin_mother_name), mPrefrence.getStringPrefrence(getString(R.string.pref_mother_name)));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_firstname_text), json.getString("firstname"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_lastname_text), json.getString("lastname"));
                    mPrefrence.setBooleanPrefrence("facebooklogin", true);
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_email), json.getString("email"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_accesstoken), json.getString("token"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_gender), json.getString("gender"));
                    mPrefrence.setStringPrefrence("username", json.getString("username"));
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_push), "true");
                    checkPlayServices();
                    startActivity(new Intent(WelcomeActivity.this, TabMainActivity.class));
                    // finish removes this screen, so Back from TabMainActivity does not return to
                    // the welcome page.
                    finish();

                } else {
                    Log.d(TAG, "onLogin: email required");
                    Utills.dialogValidation(WelcomeActivity.this, json.getString("error_message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns "" when no ID is stored or when it was stored under another versionCode. For
     * example, stored 5 against current 6 gives "". The Integer.MIN_VALUE default keeps a missing
     * version from matching a real one.
     */
    private String getRegistrationId(final Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        if (registrationId.length() == 0) {
            return "";
        }
        // a registration ID stored for another app version is not used
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    private SharedPreferences getGCMPreferences(final Context context) {
        // The preference file is named after the Login class rather than this activity, and it is
        // opened through this activity.
        return getSharedPreferences(Login.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    private static int getAppVersion(final Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // versionCode is the number storeRegistrationId saves and getRegistrationId compares.
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Registers with GCM on a background thread because register blocks on the network. The
     * GoogleCloudMessaging instance is created once and reused. Success writes the static
     * Utills.registerID that onResume checks. An IOException leaves that value unchanged, so the
     * next resume tries again; the outcome is only logged.
     */
    private void registerInBackground() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging.getInstance(WelcomeActivity.this);
                    }
                    Utills.registerID = gcm
                            .register("YOUR_GCM_SENDER_ID");
                    msg = "Registration ID : " + Utills.registerID;

                } catch (IOException ex) {
                    msg = "Error : " + ex.getMessage();
                }
                return msg;
            }


            @Override
            protected void onPostExecute(String msg) {
                Log.d("TAG", "Message : " + msg);
            }
        }.execute(null, null, null);
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context application's context.
     * @param regId   registration ID
     */
    private void storeRegistrationId(final Context context, final String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        // Storing the current versionCode with the ID lets getRegistrationId reject it after an
        // app update; commit writes synchronously.
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        editor.commit();
    }

    private boolean checkPlayServices() {
        return true;
    }
}
