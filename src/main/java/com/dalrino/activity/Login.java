/*
 * Runs the sign-in screen. It checks that both fields are non-empty and that a connection exists,
 * then sends the credentials and device identifiers through a SignIn task that calls back into
 * asyncResponse. The same success handling also arrives as a LoginModel through the Otto bus in
 * answerAvailable, which only receives while the activity is registered between onResume and
 * onPause. On error code 0 both paths copy the profile into MyPreference, save or clear the
 * remembered credentials, open TabMainActivity and finish. The "rememberCheck" flag is saved as
 * soon as the checkbox changes, and onCreate reads it to refill the fields. A second private
 * preferences file keeps a registration ID together with the app version code that stored it.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.dalrino.R;
import com.dalrino.beans.LoginModel;
import com.dalrino.events.BusProvider;
import com.dalrino.task.SignIn;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.squareup.otto.Subscribe;
import com.nornelio.Util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Login extends Activity implements SignIn.OnAsyncRequestComplete {
    private String TAG = Login.class.getSimpleName();
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Key under which storeRegistrationId saves the version code beside the ID, so
     * getRegistrationId can tell whether the ID came from the current build.
     */
    private static final String PROPERTY_APP_VERSION = "appVersion";
    /**
     * Key of the registration ID inside the preferences file returned by getGCMPreferences.
     */
    public static final String PROPERTY_REG_ID = "registration_id";


    private MyPreference mPrefrence;
    private TextView topScreenName;
    private LinearLayout topLinearBack;
    private EditText etUserName;
    private EditText etPassword;
    private LinearLayout btnSignIn;
    private LinearLayout topLlPanic;
    /**
     * Always this activity; assigned in onCreate and handed to SignIn, so the task's result comes
     * back through asyncResponse.
     */
    private SignIn.OnAsyncRequestComplete asynListener;
    private TextView tvError;
    /**
     * Loaded in init and played on whichever field fails the non-empty check.
     */
    private Animation shake;
    private CheckBox cbRemember;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The crash-reporting session starts before the layout is inflated, so failures during
        // setup are also covered.
        BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
        setContentView(R.layout.act_login);
        mPrefrence = new MyPreference(this);
        asynListener = this;
        // Keeps the soft keyboard closed when the screen opens, even though an EditText could take
        // focus.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // init must come before listner and the restore block below, because both use the views
        // that init looks up.
        init();
        listner();

        // listner() has already attached the checkbox listener, so a state change caused by
        // setChecked writes the same value back to "rememberCheck".
        if (mPrefrence.getBooleanPrefrence("rememberCheck")) {
            cbRemember.setChecked(mPrefrence
                    .getBooleanPrefrence("rememberCheck"));
            etUserName.setText(mPrefrence
                    .getStringPrefrence("RememberUsername"));
            etPassword.setText(mPrefrence
                    .getStringPrefrence("RememberPassword"));
        } else {
            cbRemember.setChecked(mPrefrence
                    .getBooleanPrefrence("rememberCheck"));
            // When remember is off, the stored credentials are not read at all and both fields
            // start empty.
            etUserName.setText("");
            etPassword.setText("");
        }
    }

    /**
     * Attaches the three handlers: sign-in validation and request, header back navigation, and
     * saving the remember flag.
     */
    private void listner() {
        btnSignIn.setOnClickListener(new View.OnClickListener() {
            private String username;
            private String password;

            @Override
            public void onClick(View v) {
                // The raw text is what gets sent; trimming is used only for the emptiness tests,
                // so " a " is sent with its spaces while "   " is rejected.
                username = etUserName.getText().toString();
                password = etPassword.getText().toString();

                // Username is checked before password, so only the first empty field shakes and
                // takes focus.
                if (etUserName.getText().toString().trim().length() > 0)
                {
                    if (etPassword.getText().toString().trim().length() > 0) {
                        if (Utills.hasConnection(Login.this)) {
                            // Logs the registration ID at error level each time a request is
                            // built.
                            Log.e("signin regid", Utills.registerID);
                            // Every value, including the constants "android" and "1", goes through
                            // Utills.encryptDecrypt before it is added as a POST parameter.
                            ArrayList<NameValuePair> paramsSignIn = new ArrayList<NameValuePair>();
                            paramsSignIn.add(new BasicNameValuePair("email",
                                    Utills.encryptDecrypt(username)));
                            paramsSignIn.add(new BasicNameValuePair("password",
                                    Utills.encryptDecrypt(password)));
                            paramsSignIn.add(new BasicNameValuePair(
                                    "sdeviceid", Utills
                                            .encryptDecrypt(Utills.registerID)));
                            paramsSignIn.add(new BasicNameValuePair(
                                    "sdeviceidFCM", Utills
                                            .encryptDecrypt(Utills.registerIDFcm)));
                            paramsSignIn.add(new BasicNameValuePair(
                                    "splatform", Utills
                                            .encryptDecrypt("android")));
                            paramsSignIn.add(new BasicNameValuePair("appname",
                                    Utills.encryptDecrypt("1")));

                            SignIn task = new SignIn(Login.this, "POST",
                                    paramsSignIn, asynListener);
                            // The task is told to show its dialog while the request runs.
                            task.setShowDialog(true);
                            // A "?" is appended to the sign-in URL before the task runs.
                            task.execute(Utills.SIGNIN_URL + "?");
                        } else {
                            Utills.dialogValidation(
                                    Login.this,
                                    getResources().getString(
                                            R.string.internet_required_text));
                        }
                    } else {
                        etPassword.startAnimation(shake);
                        etPassword.requestFocus();
                        // Clearing the field also removes whitespace-only input that made the
                        // check fail.
                        etPassword.setText("");
                    }
                } else {
                    etUserName.startAnimation(shake);
                    etUserName.requestFocus();
                    etUserName.setText("");
                }

            }
        });
        // The header back button does the same thing as the hardware back key in onBackPressed.
        topLinearBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Utility.startAct(Login.this, WelcomeActivity.class);
            }
        });
        cbRemember
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        // The flag is saved at once, whether or not sign-in later succeeds; the
                        // remembered username and password change only on a successful response.
                        if (isChecked) {
                            mPrefrence.setBooleanPrefrence("rememberCheck",
                                    true);
                        } else {
                            mPrefrence.setBooleanPrefrence("rememberCheck",
                                    false);
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called, so the default finish is skipped; this activity's
        // fate depends on what Utility.startAct does.
        Utility.startAct(Login.this, WelcomeActivity.class);
    }

    /**
     * Looks up the views and sets the shared header: panic button hidden, back button shown, title
     * set to the sign-in string.
     */
    private void init() {
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        topScreenName = (TextView) findViewById(R.id.lay_top_tv_screenname);
        topLinearBack = (LinearLayout) findViewById(R.id.lay_top_linear_back);
        etUserName = (EditText) findViewById(R.id.login_etUserName);
        etPassword = (EditText) findViewById(R.id.login_etPassword);
        btnSignIn = (LinearLayout) findViewById(R.id.login_layoutSignIn);
        cbRemember = (CheckBox) findViewById(R.id.login_check_remember);
        topLlPanic = (LinearLayout) findViewById(R.id.lay_top_linear_panic);
        tvError = (TextView) findViewById(R.id.login_tvError);
        topLlPanic.setVisibility(View.GONE);
        topScreenName.setText(R.string.signin);
        topLinearBack.setVisibility(View.VISIBLE);
    }

    /**
     * Shows msg, then hides it after 3000 ms. INVISIBLE keeps the view's space in the layout. Each
     * call schedules its own hide, so a timer from an earlier call can hide a newer message before
     * its 3000 ms are up.
     */
    public void setError(String msg) {
        tvError.setText(msg);
        tvError.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the UI thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                tvError.setVisibility(View.INVISIBLE);
            }
        }, 3000);
    }


    /**
     * Otto subscriber for LoginModel posts. It handles code 0 the same way asyncResponse does,
     * except that it does not write "facebooklogin" and it sets a launch flag on the intent. A
     * null model, or any code other than 0 or 1, is ignored.
     */
    @Subscribe
    public void answerAvailable(LoginModel loginModel) {
        if (loginModel != null) {

            if (loginModel.getErrorCode() == 0) {

                mPrefrence.setStringPrefrence(
                        getResources().getString(R.string.pref_accesstoken),
                        loginModel.getToken());

                mPrefrence.setStringPrefrence(
                        getResources().getString(
                                R.string.pref_signin_mother_name),
                        loginModel.getUsername());
                mPrefrence
                        .setStringPrefrence(
                                getResources().getString(
                                        R.string.pref_signin_email),
                                loginModel.getEmail());
                // Copies the value just stored under pref_signin_mother_name, so this line has to
                // stay after the write above.
                mPrefrence.setStringPrefrence(
                        getResources().getString(R.string.pref_mother_name),
                        mPrefrence.getStringPrefrence(getResources().getString(
                                R.string.pref_signin_mother_name)));
                mPrefrence.setStringPrefrence(
                        getResources().getString(
                                R.string.pref_mother_profile_path),
                        loginModel.getImage());

                mPrefrence
                        .setStringPrefrence(
                                getResources().getString(
                                        R.string.pref_firstname_text),
                                loginModel.getFirstname());
                mPrefrence
                        .setStringPrefrence(
                                getResources().getString(
                                        R.string.pref_lastname_text),
                                loginModel.getLastname());

                mPrefrence
                        .setStringPrefrence(
                                getResources().getString(
                                        R.string.pref_intrest_text),
                                loginModel.getInterests());

                mPrefrence
                        .setStringPrefrence(
                                getResources().getString(
                                        R.string.pref_signin_gender),
                                loginModel.getGender());
                mPrefrence.setIntPrefrence(
                        getResources().getString(R.string.pref_userid),
                        loginModel.getUserid());

                mPrefrence.setStringPrefrence(
                        getResources().getString(R.string.pref_sigin_birthdate),
                        loginModel.getBirthdate());

                // The remembered credentials are the text typed in the fields, not the response
                // data, and they are stored as typed. Only the "password" entry below passes
                // through encryptDecrypt.
                if (mPrefrence.getBooleanPrefrence("rememberCheck")) {
                    mPrefrence.setStringPrefrence("RememberUsername",
                            etUserName.getText().toString());
                    mPrefrence.setStringPrefrence("RememberPassword",
                            etPassword.getText().toString());
                } else {
                    mPrefrence.setStringPrefrence("RememberUsername", "");
                    mPrefrence.setStringPrefrence("RememberPassword", "");
                }

                mPrefrence.setStringPrefrence("username", etUserName.getText()
                        .toString());
                mPrefrence.setStringPrefrence("password", Utills.encryptDecrypt(etPassword.getText()
                        .toString()));

                mPrefrence.setStringPrefrence(
                        getResources().getString(R.string.pref_push), "true");

                // The main tabs open and this activity finishes, so back from the tabs does not
                // return to the sign-in screen.
                Intent i = new Intent(this, TabMainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);// put flags
                startActivity(i);// after login start activity
                finish();// finish current

            } else if (loginModel.getErrorCode() == 1) {
                // Code 1 shows the server's message in a dialog; any other code leaves the screen
                // unchanged.
                Utills.dialogValidation(Login.this,
                        loginModel.getErrorMessage());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is paired with the unregister in onPause, so answerAvailable only runs
        // while the screen is in the foreground.
        BusProvider.getInstance().register(this);
        checkPlayServices();
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    private boolean checkPlayServices() {
        return true;
    }


    /**
     * Gets the current registration ID for application on GCM service.
     * <p>
     * If result is empty, the registration has failed.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    private String getRegistrationId(Context context) {
        final SharedPreferences prefs = getGCMPreferences(context);
        String registrationId = prefs.getString(PROPERTY_REG_ID, "");
        // An empty string covers both a missing ID and an ID that was stored empty.
        if (registrationId.length() == 0) {
            return "";
        }
        // An ID stored by a different app version is treated as missing,
        // since it is not guaranteed to work with the new app version.
        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION,
                Integer.MIN_VALUE);
        // Example: an ID stored under versionCode 5 reads back as "" once the app runs as
        // versionCode 6. A missing version defaults to Integer.MIN_VALUE, which no valid
        // versionCode equals.
        int currentVersion = getAppVersion(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    private SharedPreferences getGCMPreferences(Context context) {
        // A private file named after this class's simple name, "Login", kept apart from whatever
        // MyPreference stores.
        return getSharedPreferences(Login.class.getSimpleName(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion(Context context) {
        try {
            // Flags 0 ask for basic package info, which is enough for versionCode.
            // NameNotFoundException for the app's own package is turned into an unchecked
            // RuntimeException.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    private void registerInBackground() {
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param context
     *            application's context.
     * @param regId
     *            registration ID
     */
    private void storeRegistrationId(Context context, String regId) {
        final SharedPreferences prefs = getGCMPreferences(context);
        int appVersion = getAppVersion(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PROPERTY_REG_ID, regId);
        // The ID and the version that wrote it are saved in one edit, so getRegistrationId always
        // compares against the matching version.
        editor.putInt(PROPERTY_APP_VERSION, appVersion);
        // commit() writes synchronously; its boolean result is not checked.
        editor.commit();
    }

    /**
     * Called by SignIn with the response body; a null or empty body is ignored. Every key is read
     * with a strict getter, so a missing or mistyped field throws partway through. Preferences
     * written before that point stay written, and the screen does not navigate.
     */
    @Override
    public void asyncResponse(String response) {

        if (!TextUtils.isEmpty(response)) {
            try {
                JSONObject signinobj = new JSONObject(response);

                // The code is read twice, once for the success test and again for the code-1 test.
                if (signinobj.getInt("error_code") == 0) {
                    mPrefrence.setStringPrefrence(
                            getResources().getString(R.string.pref_accesstoken),
                            signinobj.getString("token"));

                    mPrefrence
                            .setStringPrefrence(
                                    getResources().getString(
                                            R.string.pref_signin_mother_name),
                                    signinobj.getString("username"));
                    mPrefrence
                            .setStringPrefrence(getResources().getString(
                                    R.string.pref_signin_email), signinobj
                                    .getString("email"));
                    mPrefrence.setStringPrefrence(
                            getResources().getString(R.string.pref_mother_name),
                            mPrefrence.getStringPrefrence(getResources()
                                    .getString(
                                            R.string.pref_signin_mother_name)));
                    mPrefrence.setStringPrefrence(
                            getResources().getString(
                                    R.string.pref_mother_profile_path),
                            signinobj.getString("image"));

                    mPrefrence.setStringPrefrence(
                            getResources().getString(
                                    R.string.pref_firstname_text),
                            signinobj.getString("firstname"));
                    mPrefrence
                            .setStringPrefrence(
                                    getResources().getString(
                                            R.string.pref_lastname_text),
                                    signinobj.getString("lastname"));

                    mPrefrence
                            .setStringPrefrence(
                                    getResources().getString(
                                            R.string.pref_intrest_text),
                                    signinobj.getString("interests"));

                    mPrefrence.setStringPrefrence(
                            getResources().getString(R.string.pref_signin_gender),
                            signinobj.getString("gender"));
                    mPrefrence.setIntPrefrence(
                            getResources().getString(R.string.pref_userid),
                            signinobj.getInt("userid"));

                    mPrefrence.setStringPrefrence(
                            getResources().getString(
                                    R.string.pref_sigin_birthdate),
                            signinobj.getString("birthdate"));

                    if (mPrefrence.getBooleanPrefrence("rememberCheck")) {
                        mPrefrence.setStringPrefrence("RememberUsername",
                                etUserName.getText().toString());
                        mPrefrence.setStringPrefrence("RememberPassword",
                                etPassword.getText().toString());
                    } else {
                        mPrefrence.setStringPrefrence("RememberUsername", "");
                        mPrefrence.setStringPrefrence("RememberPassword", "");
                    }

                    // Marks this as a normal sign-in rather than a Facebook one; answerAvailable
                    // does not write this key.
                    mPrefrence.setBooleanPrefrence("facebooklogin", false);
                    mPrefrence.setStringPrefrence("username", etUserName
                            .getText().toString());
                    mPrefrence.setStringPrefrence("password", Utills.encryptDecrypt(etPassword
                            .getText().toString()));

                    mPrefrence.setStringPrefrence(
                            getResources().getString(R.string.pref_push),
                            "true");

                    // Unlike answerAvailable, this intent carries no flags.
                    startActivity(new Intent(Login.this, TabMainActivity.class));
                    finish();

                } else if (signinobj.getInt("error_code") == 1) {
                    Utills.dialogValidation(Login.this,
                            signinobj.getString("error_message"));
                }
            } catch (Exception e) {
                // Every parsing or preference failure ends here. It is only printed, so the user
                // sees no error.
                e.printStackTrace();
            }
        }
    }
}
