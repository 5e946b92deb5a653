/*
 * Drives the account screens reached from Welcome through Robolectric: e-mail sign-up, sign-in by
 * e-mail or user name, remember-me, Facebook sign-in, forgot password, and the silent sign-in
 * again when the access token is stale. Each test starts the local backend and the launcher
 * through welcome(). It then types into fields, taps views and polls with Screens.waitFor until
 * the backend's answer shows as a dialog or the screen finishes. Checks read the next started
 * activity and the values left in MyPreference under the app's own resource keys. The @After step
 * dismisses each shown dialog and clears the Facebook account so neither carries into the next
 * test.
 */
package com.dalrino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dalrino.MyFirebaseMessagingService;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.events.BusProvider;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.facebook.login.LoginManager;
import com.google.firebase.FirebaseApp;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;

/** J2-J6 and J39: the account screens from Welcome, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Built on the Robolectric application, so it reads the same preference store the screens
     * write through their own context.
     */
    private final MyPreference prefs = new MyPreference(RuntimeEnvironment.getApplication());

    /**
     * The backend starts before the launcher because the first screens can call it as soon as they
     * open. The result is whichever screen the launcher settles on: Welcome, or the tabs when a
     * token is already stored.
     */
    private static Activity welcome() throws Exception {
        backend.BackendServer.start();
        return Screens.start();
    }

    /**
     * Preference keys come from string resources, so the asserts use exactly the keys the app
     * writes.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * Sets the field's text in one step rather than by key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A shown dialog holds the text. */
    private static boolean says(String text) {
        // Only dialogs still showing count, so an error dialog dismissed earlier no longer
        // matches. The text test is a substring match over the texts under the decor view, so a
        // short phrase matches a longer server message.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && Screens.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return true;
            }
        }
        return false;
    }

    private static String opened(Activity from) {
        // Robolectric's getNextStartedActivity consumes the intent it returns, so each call sees
        // the next start. With nothing started it returns null and this line throws.
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static void signIn(Activity login, String name, String password) {
        type(login, R.id.login_etUserName, name);
        type(login, R.id.login_etPassword, password);
        // Taps Sign in after both fields are filled; the screen validates them before calling the
        // backend.
        login.findViewById(R.id.login_layoutSignIn).performClick();
    }

    // Utills.dialogValidation shows nothing while its last alert is showing, also in later tests.
    @After
    public void dismissDialogs() {
        // Without this, a validation alert left open would keep the next test's alert from
        // appearing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        // Clears the account set by the Facebook test so no later Facebook tap signs in with it.
        LoginManager.setAccount(null);
    }

    @Test
    public void signUpWithEmailOpensTheTabs() throws Exception {
        Activity welcome = welcome();
        welcome.findViewById(R.id.welcomescreen_btn_signup).performClick();
        Activity register = Screens.follow(welcome);
        // Sign up with every field empty stays on the screen; the assert checks that the
        // first-name field was given an animation as the empty-field cue.
        register.findViewById(R.id.register_layoutSignUp).performClick();
        assertNotNull(register.findViewById(R.id.register_etFirstName).getAnimation());

        type(register, R.id.register_etFirstName, "Dana");
        type(register, R.id.register_etLastName, "Pop");
        type(register, R.id.register_etEmail, "dana@example.com");
        type(register, R.id.register_etUserName, "mama");
        type(register, R.id.register_etPassword, "dana2024");
        type(register, R.id.register_etIntrest, "yoga");
        // Tapping the birthdate field opens a DatePickerDialog, which is then the latest dialog.
        register.findViewById(R.id.register_etBirthdate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from zero, so the 4 set here becomes month 05 in the
        // stored birthdate asserted below.
        picker.updateDate(1992, 4, 17);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the pending main-looper work so the chosen date reaches the form before the photo
        // step.
        Screens.idle();
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // Registers a three-byte stream under the URI so that, when the picked photo is read, the
        // resolver has data to return.
        shadowOf(register.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        register.findViewById(R.id.register_ivPhoto).performClick();
        // Answers the picker intent the photo tap started with RESULT_OK and the registered URI,
        // as if that image had been chosen.
        shadowOf(register).receiveResult(shadowOf(register).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(photo));

        // The first attempt uses the user name the backend already holds (the one the sign-in test
        // uses), so it must fail with the taken-name message.
        register.findViewById(R.id.register_layoutSignUp).performClick();
        Screens.waitFor(() -> says("This user name is already taken."));
        // The error dialog is dismissed before the retry so that the next validation alert can
        // show.
        ShadowDialog.getLatestDialog().dismiss();
        type(register, R.id.register_etUserName, "dana");
        register.findViewById(R.id.register_layoutSignUp).performClick();
        // The screen finishes only after the backend accepts the account, so this waits for the
        // server's answer.
        Screens.waitFor(register::isFinishing);
        assertEquals(TabMainActivity.class.getName(), opened(register));
        assertNotEquals("", prefs.getStringPrefrence(str(R.string.pref_accesstoken)));
        assertEquals("dana@example.com", prefs.getStringPrefrence(str(R.string.pref_signin_email)));
        assertEquals("1992-05-17", prefs.getStringPrefrence(str(R.string.pref_sigin_birthdate)));
        // The stored profile path points under /uploads/, which shows the photo went to the
        // backend and its returned path was kept.
        assertTrue(prefs.getStringPrefrence(str(R.string.pref_mother_profile_path)).contains("/uploads/"));
    }

    @Test
    public void signInWithEmailOrUserName() throws Exception {
        // Starts from a stored Facebook flag so the last assert shows that an ordinary sign-in
        // clears it.
        prefs.setBooleanPrefrence("facebooklogin", true); // a Facebook user signed in before (#13)
        Activity welcome = welcome();
        welcome.findViewById(R.id.welcomescreen_btn_signin).performClick();
        Activity login = Screens.follow(welcome);
        login.findViewById(R.id.login_layoutSignIn).performClick();
        // An empty sign-in stays on the screen and animates the user-name field.
        assertNotNull(login.findViewById(R.id.login_etUserName).getAnimation());

        signIn(login, "mama", "wrong");
        // The wrong password gets the backend's error, shown in a dialog, not a screen change.
        Screens.waitFor(() -> says("Wrong user name or password."));
        ShadowDialog.getLatestDialog().dismiss();
        // Signs in with the e-mail of the account whose user name the backend returns as mama and
        // whose id is 1.
        signIn(login, "mama@example.com", "parola123");
        Screens.waitFor(login::isFinishing);
        assertEquals(TabMainActivity.class.getName(), opened(login));
        assertNotEquals("", prefs.getStringPrefrence(str(R.string.pref_accesstoken)));
        assertEquals("mama", prefs.getStringPrefrence(str(R.string.pref_signin_mother_name)));
        assertEquals(1, prefs.getIntPrefrence(str(R.string.pref_userid)));
        // What the user typed is stored as "username", and the password is stored after
        // Utills.encryptDecrypt. The token test seeds exactly this form.
        assertEquals("mama@example.com", prefs.getStringPrefrence("username"));
        assertEquals(Utills.encryptDecrypt("parola123"), prefs.getStringPrefrence("password"));
        assertFalse(prefs.getBooleanPrefrence("facebooklogin"));
    }

    @Test
    public void rememberMeFillsTheNextSignInUntilUnticked() throws Exception {
        Activity welcome = welcome();
        welcome.findViewById(R.id.welcomescreen_btn_signin).performClick();
        Activity login = Screens.follow(welcome);
        ((CheckBox) login.findViewById(R.id.login_check_remember)).setChecked(true);
        signIn(login, "tata", "secret77");
        Screens.waitFor(login::isFinishing);

        // A fresh Login activity reads the remembered user name and password into its fields on
        // setup.
        Activity again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("tata", ((EditText) again.findViewById(R.id.login_etUserName)).getText().toString());
        assertEquals("secret77", ((EditText) again.findViewById(R.id.login_etPassword)).getText().toString());
        ((CheckBox) again.findViewById(R.id.login_check_remember)).setChecked(false);
        Activity third = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("", ((EditText) third.findViewById(R.id.login_etUserName)).getText().toString());
    }

    @Test
    public void signInWithFacebookNeedsTheEmail() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity welcome = welcome();
        // The first account the Facebook button receives has no e-mail, so the app must stop with
        // the required-e-mail dialog.
        LoginManager.setAccount(new JSONObject("{id: '4711', name: 'Elena Dobre', gender: 'female'}"));
        welcome.findViewById(R.id.welcomescreen_btn_facebook_view).performClick();
        Screens.waitFor(() -> says(str(R.string.required_email_address)));
        ShadowDialog.getLatestDialog().dismiss();

        // The same account with an e-mail completes the sign-in and opens the tabs.
        LoginManager.setAccount(new JSONObject("{id: '4711', name: 'Elena Dobre', gender: 'female', email: 'elena.dobre@example.com'}"));
        welcome.findViewById(R.id.welcomescreen_btn_facebook_view).performClick();
        Screens.waitFor(welcome::isFinishing);
        assertEquals(TabMainActivity.class.getName(), opened(welcome));
        assertTrue(prefs.getBooleanPrefrence("facebooklogin"));
        assertNotEquals("", prefs.getStringPrefrence(str(R.string.pref_accesstoken)));
        assertEquals("elena.dobre@example.com", prefs.getStringPrefrence(str(R.string.pref_signin_email)));
        // The full Facebook name is kept under the first-name key, and the gender under its own
        // key.
        assertEquals("Elena Dobre", prefs.getStringPrefrence(str(R.string.pref_firstname_text)));
        assertEquals("female", prefs.getStringPrefrence(str(R.string.pref_signin_gender)));
    }

    @Test
    public void forgotPasswordShowsTheServersAnswer() throws Exception {
        Activity welcome = welcome();
        welcome.findViewById(R.id.welcomescreen_linear_forgot).performClick();
        Activity forgot = Screens.follow(welcome);
        type(forgot, R.id.forgot_password_etEmail, "mama@example.com");
        forgot.findViewById(R.id.forgot_password_layoutSend).performClick();
        // The dialog shows the backend's own answer, which names the address the mail went to.
        Screens.waitFor(() -> says("sent to mama@example.com"));
        BusProvider.getInstance().unregister(forgot); // as onPause does when the screen is left
    }

    @Test
    public void firstStartOfTheTabsSignsInAgainWithTheDeviceIds() throws Exception {
        // Seeds a token the backend will not accept, plus saved credentials in the form a
        // remembered sign-in stores.
        prefs.setStringPrefrence(str(R.string.pref_accesstoken), "expired");
        prefs.setStringPrefrence("username", "mama");
        prefs.setStringPrefrence("password", Utills.encryptDecrypt("parola123"));
        // Because a token is stored, the launcher goes straight to the tabs.
        assertEquals(TabMainActivity.class, welcome().getClass());
        // The tabs sign in again with the saved user name and password and register the device
        // ids; IsTokenRegistered turns true once that is done.
        Screens.waitFor(() -> prefs.getBooleanPrefrence("IsTokenRegistered"));
        assertNotEquals("expired", prefs.getStringPrefrence(str(R.string.pref_accesstoken)));
        // The fresh sign-in replaces the stale token and stores the user id the backend returns.
        assertEquals(1, prefs.getIntPrefrence(str(R.string.pref_userid)));
    }

    @Test
    public void aNewTokenSignsAFacebookUserInAgainWithNoDialog() throws Exception {
        // No screen is opened here, so the backend is started directly.
        backend.BackendServer.start();
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication()); // as the app's start does
        prefs.setStringPrefrence(str(R.string.pref_accesstoken), "expired");
        prefs.setBooleanPrefrence("facebooklogin", true);
        prefs.setStringPrefrence(str(R.string.pref_signin_email), "tata@example.com");
        // A new FCM token with the Facebook flag and a stored e-mail makes the service sign in
        // again as a Facebook user.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("t1");
        Screens.waitFor(() -> prefs.getBooleanPrefrence("IsTokenRegistered"));
        assertNotEquals("expired", prefs.getStringPrefrence(str(R.string.pref_accesstoken)));
        // The whole re-sign-in runs in the background without showing any dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
