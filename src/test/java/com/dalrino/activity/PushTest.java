/*
 * Hands push messages to the app the two ways they can arrive, then checks the notification posted
 * and the screens its tap opens. One way is an FCM data message passed to
 * MyFirebaseMessagingService.onMessageReceived on a worker thread; the other is a GCM RECEIVE
 * broadcast to the manifest's receiver. The @Before step starts the backend and switches the push
 * preference on for every test. posted() cancels all notifications after reading them, so each
 * message is checked alone.
 */
package com.dalrino.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dalrino.MyFirebaseMessagingService;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.utility.MyPreference;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** J37 (rich push), J38 (text push) and the rules they rest on, with pushes handed in as the host would. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * A rich push carries an image URL and a target page URL; the text push carries its link
     * inside the message text.
     */
    private static final String IMAGE = "https://www.kids-portal.example/images/push/week12.png";
    private static final String PAGE = "https://www.kids-portal.example/news/week12.htm";
    private static final String TEXT = "New article: http://www.kids-portal.example/news/12.htm";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The notification manager that both paths post to; its shadow lists what was posted.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void signedInWithPushOn() {
        backend.BackendServer.start();
        push("true");
    }

    private void push(String on) {
        // The push setting is stored as a string, "true" or "false", not as a boolean preference.
        new MyPreference(app).setStringPrefrence(app.getString(R.string.pref_push), on);
    }

    /** A data message handed to the app's FCM service on a worker thread; the notification it posted. */
    private Notification fcm(String type, String... pairs) throws Exception {
        Map<String, String> data = new HashMap<>();
        // The arguments are read as key, value pairs; an odd count throws on the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            data.put(pairs[i], pairs[i + 1]);
        }
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The service is called off the main thread, as FCM calls it, and join waits for it to
        // finish before the notification is read.
        Thread worker = new Thread(() -> service.onMessageReceived(new RemoteMessage("324210956109", type, data, null)));
        worker.start();
        worker.join();
        return posted();
    }

    /** A GCM broadcast through the manifest's receiver; the notification it posted. */
    private Notification gcm(String... extras) {
        // The category is the app's package name, so the broadcast is routed to this app's
        // receiver.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName());
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // The SEND permission is granted before the broadcast so that it is delivered to the
        // receiver.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND");
        app.sendBroadcast(intent);
        // Runs the receiver's work queued on the main looper before the notification is read.
        Screens.idle();
        return posted();
    }

    private Notification posted() {
        // Only the first notification is returned, or null when the message was ignored, which is
        // what the path tests rely on.
        List<Notification> all = shadowOf(manager).getAllNotifications();
        manager.cancelAll();
        return all.isEmpty() ? null : all.get(0);
    }

    private static Intent tapped(Notification notification) {
        // The intent saved in the notification's PendingIntent is what a tap would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static Activity tap(Notification notification) throws Exception {
        Intent intent = tapped(notification);
        // Builds the activity the intent names, with that intent, as a tap on the notification
        // would launch it.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    private static void assertOpensTabs(Activity from) {
        assertEquals(TabMainActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRichPushShowsItsMessageAndOpensItsPage() throws Exception {
        // A rich push arrives as an FCM message with no message type.
        Notification notification = fcm(null, "title", "Week 12", "description", "Your baby can hear you now.",
                "date", "12 May 2024", "image_url", IMAGE, "target_url", PAGE);
        assertEquals("1", notification.getChannelId());
        // The large icon comes from the downloaded image.
        assertNotNull(notification.getLargeIcon());

        // The tap opens the tabs, which forward to the message screen and finish themselves.
        Activity tabs = tap(notification);
        Activity view = Screens.follow(tabs);
        assertTrue(tabs.isFinishing());
        String shown = Screens.texts(view.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Week 12") && shown.contains("12 May 2024")
                && shown.contains("Your baby can hear you now."));
        ImageView image = view.findViewById(R.id.firebase_view_ivImage);
        // The image loads in the background, so the test waits for it.
        Screens.waitFor(() -> image.getDrawable() != null);

        view.findViewById(R.id.firebase_view_tvLink).performClick();
        Activity page = Screens.follow(view);
        // The link on the message screen opens a web screen that loads the target page.
        assertEquals(PAGE, shadowOf((WebView) page.findViewById(R.id.web_url)).getLastLoadedUrl());
    }

    @Test
    public void aTextPushOpensItsLinkAndBackReturnsToTheTabs() throws Exception {
        // A GCM message carrying only text opens a web screen on the link found in that text.
        Activity page = tap(gcm("message", TEXT));
        assertEquals("http://www.kids-portal.example/news/12.htm",
                shadowOf((WebView) page.findViewById(R.id.web_url)).getLastLoadedUrl());
        page.onBackPressed();
        // Back from that page starts the tabs rather than just closing.
        assertOpensTabs(page);
    }

    @Test
    public void eachPathTakesOnlyItsOwnMessages() throws Exception {
        // The GCM path ignores messages that carry an image or a target URL; those belong to the
        // FCM path.
        assertNull(gcm("message", TEXT, "image_url", IMAGE));
        assertNull(gcm("message", TEXT, "target_url", PAGE));
        // The FCM path ignores data with neither an image nor a target URL, and any message typed
        // "gcm".
        assertNull(fcm(null, "title", "Week 12", "description", "Plain data"));
        assertNull(fcm("gcm", "title", "Week 12", "description", "Legacy", "image_url", IMAGE));
    }

    @Test
    public void onlyATargetUrlGivesTheMessageALink() throws Exception {
        Notification linkOnly = fcm(null, "title", "Week 12", "description", "Read more", "target_url", PAGE);
        // With only a target URL there is no image to show as a large icon, but the intent flags
        // the link.
        assertNull(linkOnly.getLargeIcon());
        assertTrue(tapped(linkOnly).getBooleanExtra("isTargetUrl", false));

        Notification imageOnly = fcm(null, "title", "Week 12", "description", "Look", "image_url", IMAGE);
        // With only an image, the flag is false (the default given is true, so false must be
        // stored), and the link on the message screen is hidden.
        assertFalse(tapped(imageOnly).getBooleanExtra("isTargetUrl", true));
        Activity view = Screens.follow(tap(imageOnly));
        assertEquals(View.GONE, view.findViewById(R.id.firebase_view_tvLink).getVisibility());
        view.onBackPressed();
        // Back from the message screen starts the tabs.
        assertOpensTabs(view);
    }
}
