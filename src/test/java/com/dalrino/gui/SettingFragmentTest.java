/*
 * Robolectric tests of TabMainActivity's Setting tab and the screens its rows open, checked
 * against the backend server where a request leaves a trace: feedback, password changes and
 * uploaded photos. Each test first sets tabs, through Screens.tabs() or through signIn(), which
 * goes from the welcome screen through login. row() selects the Setting tab, scans its list for
 * the row whose title contains a string, clicks it and returns the fragment then shown; rowView()
 * returns such a row without clicking. alert() waits for a non-progress alert, dismisses it and
 * returns its message, so each call reads a new one.
 */
package com.dalrino.gui;

import static com.dalrino.Screens.prefs;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrino.DaoModel.Recommendation;
import com.dalrino.DaoModel.TermsAndCondition;
import com.dalrino.MyFirebaseMessagingService;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.activity.WelcomeActivity;
import com.dalrino.facebook.android.Facebook;
import com.dalrino.fragments.ChangePasswordFragment;
import com.dalrino.fragments.EditProfileFragment;
import com.dalrino.fragments.FeedbackFragment;
import com.dalrino.fragments.LogoutFragment;
import com.dalrino.fragments.MotherInfoEditFragment;
import com.dalrino.fragments.RecommendationFragment;
import com.dalrino.fragments.TermsFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.SessionStore;
import com.dalrino.utility.Utills;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The Setting tab: its rows and the jobs behind them (J7-J9, J11-J15) with the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    /**
     * Set at the start of each test, directly or by signIn(); row(), rowView(), settingList(),
     * pushed() and offline() all read it, so none may run before it is set.
     */
    private TabMainActivity tabs;

    @Test
    public void rowsOpenWhatTheyName() throws Exception {
        tabs = Screens.tabs();
        // With no network connection every row must still open its screen; the loop checks only
        // the fragment class.
        offline();
        int[] rows = {R.string.edit_profile_text, R.string.change_password_text, R.string.parent_info_text,
                R.string.terms_text, R.string.feedback_text, R.string.recommendation_text, R.string.logout_text};
        Class<?>[] screens = {EditProfileFragment.class, ChangePasswordFragment.class, MotherInfoEditFragment.class,
                TermsFragment.class, FeedbackFragment.class, RecommendationFragment.class, LogoutFragment.class};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(screens[i], row(rows[i]).getClass());
            tabs.onBackPressed();
        }
        // The update row starts an activity instead of pushing a fragment, so the fragment row()
        // returns is ignored and the started intent is checked.
        row(R.string.update_app_text);
        Intent store = shadowOf(tabs).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.dalrino"), store.getData());
    }

    @Test
    public void logOutOpensWelcome() throws Exception {
        signIn("mama", "parola123");
        // The logout row's title ends with the signed-in user name in brackets and a space;
        // position() still finds it because it matches with contains().
        assertTrue(title(rowView(R.string.logout_text)).endsWith("[ mama ] "));
        String token = prefs().getStringPrefrence(tabs.getString(R.string.pref_accesstoken));
        // changeWith() sends only the token, so a live session passes the token check in
        // Accounts.change() and fails on the missing old password; this proves the token works
        // before logout.
        assertTrue(changeWith(token).contains("The old password is not correct."));
        row(R.string.logout_text).getView().findViewById(R.id.btn_logout).performClick();
        Screens.waitFor(tabs::isFinishing);
        // After logout the backend has removed the token, so the same request now fails on the
        // session check.
        assertTrue(changeWith(token).contains("Your session has expired."));
        assertEquals("", prefs().getStringPrefrence(tabs.getString(R.string.pref_accesstoken)));
        assertEquals("", prefs().getStringPrefrence("password"));
        assertTrue(tabs.isFinishing());
        assertEquals(WelcomeActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutEndsTheOldFacebookSession() throws Exception {
        tabs = Screens.tabs();
        Facebook session = new Facebook("app");
        // A saved session with a token and the facebooklogin flag set; logout must clear both, so
        // restore() gives false afterwards.
        session.setAccessToken("fb-token");
        SessionStore.save(session, tabs);
        prefs().setBooleanPrefrence("facebooklogin", true);
        row(R.string.logout_text).getView().findViewById(R.id.btn_logout).performClick();
        Screens.waitFor(tabs::isFinishing);
        assertFalse(SessionStore.restore(session, tabs));
        assertFalse(prefs().getBooleanPrefrence("facebooklogin"));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editProfileWithACameraPhoto() throws Exception {
        signIn("ioana", "ioana2024");
        View screen = row(R.string.edit_profile_text).getView();
        assertEquals("Ioana", text(screen, R.id.ep_etfirstname));
        assertEquals("14/07/1992", text(screen, R.id.ep_etBirthdate));
        // Mounted external storage and granted camera and storage permissions let the camera
        // choice go on to start the capture intent.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.ep_ivProfilePic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromCamera).performClick();
        Intent camera = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Three bytes are written, in the external storage directory, at the file name the capture
        // intent gave, so the RESULT_OK that follows has a file; their count is checked again
        // after the upload.
        Files.write(new File(Environment.getExternalStorageDirectory(), output.getLastPathSegment()).toPath(), new byte[]{1, 2, 3});
        shadowOf(tabs).receiveResult(camera, Activity.RESULT_OK, null);
        // The gallery offers the user's photos; an item without a file path, and the camera
        // opened again and cancelled, keep the photo taken.
        screen.findViewById(R.id.ep_ivProfilePic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromGallery).performClick();
        Intent gallery = shadowOf(tabs).getNextStartedActivity();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getData());
        // The gallery answer is a content URI for an item with no file path; it must leave the
        // camera photo in place.
        shadowOf(tabs).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(gallery.getData(), "1")));
        screen.findViewById(R.id.ep_ivProfilePic).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromCamera).performClick();
        // A cancelled camera result must not replace the photo either.
        shadowOf(tabs).receiveResult(shadowOf(tabs).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ((EditText) screen.findViewById(R.id.ep_etintrest)).setText("swimming");
        screen.findViewById(R.id.ep_ivCalander).performClick();
        Screens.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 is March. The field then shows 5/3/1990 without
        // zero padding, and the preference keeps 1990-03-05.
        picker.updateDate(1990, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("5/3/1990", text(screen, R.id.ep_etBirthdate));
        screen.findViewById(R.id.ep_layoutEdit).performClick();
        assertEquals(tabs.getString(R.string.profile_edit_successfully), alert());
        assertEquals("1990-03-05", prefs().getStringPrefrence(tabs.getString(R.string.pref_sigin_birthdate)));
        assertEquals("swimming", prefs().getStringPrefrence(tabs.getString(R.string.pref_intrest_text)));
        String photo = prefs().getStringPrefrence(tabs.getString(R.string.pref_mother_profile_path));
        // Accounts.storeImage() names an upload as the user id, a dash and a running number, so
        // the "3-" prefix ties the photo to the signed-in account.
        assertTrue(photo.startsWith("https://community.kids-portal.example/uploads/3-"));
        // The uploaded file still holds the three bytes the camera wrote, so neither the gallery
        // pick nor the cancelled camera replaced it.
        assertEquals(3, new java.net.URL(photo).openStream().readAllBytes().length);
    }

    @Test
    public void changePasswordKeepsTheNewOneForSilentSignIns() throws Exception {
        signIn("radu", "radu2024");
        View screen = row(R.string.change_password_text).getView();
        type(screen, "radu2024", "Radu-2025", "Radu-2025");
        assertEquals("Your password has been changed.", alert());
        // The password kept for silent sign-ins is the encryptDecrypt() form of the new one, not
        // the plain text.
        assertEquals(Utills.encryptDecrypt("Radu-2025"), prefs().getStringPrefrence("password"));
        // No log line may hold the new password in plain text.
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> ("" + log.msg).contains("Radu-2025")));
        // The server now holds the new password, so the old one is refused and the stored password
        // stays as it was.
        type(screen, "radu2024", "Radu-2026", "Radu-2026");
        assertEquals("The old password is not correct.", alert());
        assertEquals(Utills.encryptDecrypt("Radu-2025"), prefs().getStringPrefrence("password"));
    }

    @Test
    public void passwordRules() throws Exception {
        tabs = Screens.tabs();
        View screen = row(R.string.change_password_text).getView();
        // An empty old password stops the form with no alert at all.
        type(screen, "", "abcdef", "abcdef");
        assertFalse(alertShown());
        // A three-character new password gives the length error.
        type(screen, "old-pass", "abc", "abc");
        assertEquals(tabs.getString(R.string.error_password_length), alert());
        // The two new passwords differ only in letter case and still give password_same_text, so
        // the comparison is case-sensitive.
        type(screen, "old-pass", "Abc123", "abc123");
        assertEquals(tabs.getString(R.string.password_same_text), alert());
    }

    @Test
    public void notificationsSwitchStopsBothPushPaths() throws Exception {
        tabs = Screens.tabs();
        ToggleButton notify = rowView(R.string.notify_text).findViewById(R.id.frag_setting_list_row_tb_notify);
        assertTrue(notify.isChecked());
        notify.performClick();
        assertEquals("false", prefs().getStringPrefrence(tabs.getString(R.string.pref_push)));
        // Switched off, neither push path posts a notification.
        assertEquals(0, pushed());
        notify.performClick();
        assertEquals("true", prefs().getStringPrefrence(tabs.getString(R.string.pref_push)));
        // Switched on again, each path posts one notification, two in all.
        assertEquals(2, pushed());
    }

    @Test
    public void sendFeedback() throws Exception {
        tabs = Screens.tabs();
        View screen = row(R.string.feedback_text).getView();
        ((Spinner) screen.findViewById(R.id.feedback_spinner_cat)).setSelection(2);
        // The category chosen at position 2 reaches the backend as "Problem report".
        feedback(screen, "mama@example.com", "Aplicația e foarte utilă");
        assertEquals(tabs.getString(R.string.feedback_send_successfully), alert());
        // After a sent message the message field is emptied and the category goes back to position
        // 0.
        assertEquals("", text(screen, R.id.feedback_et_message));
        assertEquals(0, ((Spinner) screen.findViewById(R.id.feedback_spinner_cat)).getSelectedItemPosition());
        List<Map<String, String>> received = backend.BackendServer.feedback();
        Map<String, String> last = received.get(received.size() - 1);
        assertEquals("Aplicația e foarte utilă", last.get("message"));
        assertEquals("Problem report", last.get("cat"));
        assertEquals("mama@example.com", last.get("email"));
    }

    @Test
    public void feedbackEmailRuleSkippedOnlyForAFacebookUserWithoutToken() throws Exception {
        tabs = Screens.tabs();
        View screen = row(R.string.feedback_text).getView();
        int sent = backend.BackendServer.feedback().size();
        // An address whose domain has no dot fails the format check, and the e-mail field is
        // emptied.
        feedback(screen, "mama@example", "Salut");
        assertEquals(tabs.getString(R.string.error_email_format), alert());
        assertEquals("", text(screen, R.id.feedback_et_email));
        // Only with the facebooklogin flag set does an empty e-mail pass; exactly one more message
        // must reach the backend.
        prefs().setBooleanPrefrence("facebooklogin", true);
        feedback(screen, "", "Salut");
        assertEquals(tabs.getString(R.string.feedback_send_successfully), alert());
        assertEquals(sent + 1, backend.BackendServer.feedback().size());
    }

    @Test
    public void termsAreStoredForOfflineReading() throws Exception {
        tabs = Screens.tabs();
        TextView terms = row(R.string.terms_text).getView().findViewById(R.id.textView1);
        // The terms read online here are what the offline opening below must show.
        Screens.waitFor(() -> terms.getText().toString().contains("The information in this app is general"));
        tabs.onBackPressed();
        offline();
        TextView stored = row(R.string.terms_text).getView().findViewById(R.id.textView1);
        assertTrue(stored.getText().toString().contains("The information in this app is general"));
        // The stored terms need no network, so no alert comes up.
        assertFalse(alertShown());
    }

    @Test
    @Config(qualifiers = "ro")
    public void termsFollowTheDeviceLanguage() throws Exception {
        tabs = Screens.tabs();
        TextView terms = row(R.string.terms_text).getView().findViewById(R.id.textView1);
        Screens.waitFor(() -> terms.getText().toString().contains("Informațiile din aplicație sunt generale"));
        assertEquals("2", new DaoHelper(tabs).getTermsROData().get(0).getVersion_no());
    }

    @Test
    public void changedTermsAreAnnouncedOnceAndTheNewTextShown() throws Exception {
        tabs = Screens.tabs();
        // Terms of version "1" are stored as Base64 of HTML; opening the row must announce the
        // change and show the fetched text.
        String old = Base64.getEncoder().encodeToString("<p>Old terms</p>".getBytes(UTF_8));
        new DaoHelper(tabs).addTermsData(new TermsAndCondition(null, "1", "Terms", old));
        TextView terms = row(R.string.terms_text).getView().findViewById(R.id.textView1);
        assertEquals(tabs.getString(R.string.terms_change_Text), alert());
        assertTrue(terms.getText().toString().contains("The information in this app is general"));
        tabs.onBackPressed();
        TextView again = row(R.string.terms_text).getView().findViewById(R.id.textView1);
        Screens.waitFor(() -> again.getText().toString().contains("The information in this app is general"));
        // Opening the row again after the stored terms were replaced gives no second announcement.
        assertFalse(alertShown());
    }

    @Test
    public void recommendationsShowTheSponsors() throws Exception {
        tabs = Screens.tabs();
        ListView list = row(R.string.recommendation_text).getView().findViewById(R.id.frag_recommendation_lv);
        Screens.waitFor(() -> list.getAdapter() != null);
        // rows() joins the texts of each row: for each sponsor a title, a description and a link.
        assertEquals("Baby Steps Diary\nWrite down the first steps, words and teeth.\nhttps://www.kids-portal.example/apps/baby-steps\n"
                + "Lullaby Box\nSoft songs for bedtime.\nhttps://www.kids-portal.example/apps/lullaby-box\n", rows(list));
        assertEquals("5", prefs().getStringPrefrence(tabs.getString(R.string.pref_recommendation_verison)));
    }

    @Test
    public void recommendationsRefreshOnlyOnANewVersion() throws Exception {
        tabs = Screens.tabs();
        // A stored row together with a kept version of "4", lower than the fetched "5", makes the
        // screen replace the stored rows.
        new DaoHelper(tabs).addRecommendationData(new Recommendation(null, "Old sponsor", "", "", "", ""));
        prefs().setStringPrefrence(tabs.getString(R.string.pref_recommendation_verison), "4");
        ListView list = row(R.string.recommendation_text).getView().findViewById(R.id.frag_recommendation_lv);
        Screens.waitFor(() -> list.getAdapter() != null);
        assertFalse(rows(list).contains("Old sponsor"));
        tabs.onBackPressed();
        // The kept version now equals the backend's, so the stored list is shown unchanged, with
        // the re-added row after the fetched ones.
        new DaoHelper(tabs).addRecommendationData(new Recommendation(null, "Old sponsor", "", "", "", ""));
        ListView same = row(R.string.recommendation_text).getView().findViewById(R.id.frag_recommendation_lv);
        Screens.waitFor(() -> same.getAdapter() != null);
        assertTrue(rows(same).startsWith("Baby Steps Diary") && rows(same).contains("Old sponsor"));
        // A row reused for the old sponsor, which has no description or link, shows none of the first sponsor's.
        assertEquals("Old sponsor\n", Screens.texts(same.getAdapter().getView(2, same.getAdapter().getView(0, null, same), same)));
    }

    @Test
    public void noRecommendationsOfflineShowNoData() throws Exception {
        tabs = Screens.tabs();
        // Offline with nothing stored, the screen alerts that internet is required, shows the
        // no-data text and hides the list.
        offline();
        View screen = row(R.string.recommendation_text).getView();
        assertEquals(tabs.getString(R.string.internet_required_text), alert());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.frag_recommendation_tv_no_data).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.frag_recommendation_lv).getVisibility());
    }

    @After
    public void closeDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    // Welcome → Sign in → Login → tabs, once the tabs' own device registration (a silent sign-in) is done.
    private void signIn(String user, String password) throws Exception {
        backend.BackendServer.start();
        Activity welcome = Screens.start();
        welcome.findViewById(R.id.welcomescreen_btn_signin).performClick();
        Activity login = Screens.follow(welcome);
        ((EditText) login.findViewById(R.id.login_etUserName)).setText(user);
        ((EditText) login.findViewById(R.id.login_etPassword)).setText(password);
        login.findViewById(R.id.login_layoutSignIn).performClick();
        // The tab screen is taken only after the login screen is finishing.
        Screens.waitFor(login::isFinishing);
        tabs = (TabMainActivity) Screens.follow(login);
        Screens.waitFor(() -> prefs().getBooleanPrefrence("IsTokenRegistered"));
    }

    // What the backend answers a password change sent with the token.
    private static String changeWith(String token) throws Exception {
        // Only the token is sent. A live token gets to the old password check and fails there, and
        // an ended one fails on the session check.
        return new String(new java.net.URL(Utills.CHANGE_PASSWORD_URL + "?token=" + token).openStream().readAllBytes(), UTF_8);
    }

    // Setting tab → the row holding the string → the screen it opened.
    private Fragment row(int text) {
        ListView list = settingList();
        int position = position(list, text);
        // The row is clicked with a freshly bound view for its position, and that position also
        // serves as the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return Screens.shown(tabs);
    }

    private View rowView(int text) {
        ListView list = settingList();
        return list.getAdapter().getView(position(list, text), null, list);
    }

    private ListView settingList() {
        // The Setting tab is selected again on every lookup, so a row can be found even after
        // another screen was opened.
        TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(R.string.setting_text));
        return Screens.shown(tabs).getView().findViewById(R.id.frag_setting_listview);
    }

    private int position(ListView list, int text) {
        int position = 0;
        // The scan matches with contains(), so the logout row, whose title adds the user name,
        // still matches its string.
        while (!title(list.getAdapter().getView(position, null, list)).contains(tabs.getString(text))) {
            position++;
        }
        return position;
    }

    private static String title(View row) {
        return text(row, R.id.frag_setting_list_row_tv_title);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void type(View screen, String old, String password, String retype) {
        ((EditText) screen.findViewById(R.id.change_password_et_old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.change_password_et_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.change_password_et_retype_new_password)).setText(retype);
        screen.findViewById(R.id.btn_changepassword).performClick();
    }

    private static void feedback(View screen, String email, String message) {
        ((EditText) screen.findViewById(R.id.feedback_et_email)).setText(email);
        ((EditText) screen.findViewById(R.id.feedback_et_message)).setText(message);
        screen.findViewById(R.id.feedback_btn).performClick();
    }

    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.append(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }

    // A plain GCM message to the manifest's receiver and an FCM message with a link to the messaging service.
    private int pushed() {
        NotificationManager manager = (NotificationManager) tabs.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are cleared before each path, so each count covers only that path.
        manager.cancelAll();
        // The receive action with the app's category goes to the receiver declared in the
        // manifest, and the message holds a week link without a scheme.
        tabs.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.dalrino")
                .putExtra("message", "Week 12: //www.kids-portal.example/week-12"));
        Screens.idle();
        int count = shadowOf(manager).size();
        manager.cancelAll();
        // The FCM path calls onMessageReceived() on a service set up directly, with target_url in
        // the data.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("sender", null,
                Collections.singletonMap("target_url", "https://www.kids-portal.example/week-12"), null));
        return count + shadowOf(manager).size();
    }

    private void offline() {
        ConnectivityManager manager = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network and the Wi-Fi and mobile infos are all cleared, so a check through
        // any of them finds no connection.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
    }

    private static boolean alertShown() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A ProgressDialog is also an AlertDialog, so it is excluded to keep a loading spinner
        // from being taken for the answer.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog);
    }

    // The message of the alert that comes up (after a network answer if need be); the alert is closed.
    private static String alert() throws InterruptedException {
        Screens.waitFor(SettingFragmentTest::alertShown);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing the alert makes alertShown() false again, so the next alert() waits for a new
        // dialog.
        dialog.dismiss();
        // String.valueOf gives "null" instead of throwing when the alert has no message.
        return String.valueOf(shadowOf(dialog).getMessage());
    }
}
