package com.lanrolix.tmtapp.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalrino.R;
import com.dalrino.activity.NotificationViewActivity;
import com.dalrino.utility.MyPreference;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** J38's GCM worker when started: plain messages without target_url become a notification, while pushes are on. */
@RunWith(RobolectricTestRunner.class)
public class GcmIntentServiceTest {

    private static final String TEXT = "New article: http://www.kids-portal.example/news/12.htm";

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    private Notification handle(String... extras) {
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.setupService(GcmIntentService.class).onHandleIntent(intent);
        List<Notification> all = shadowOf(manager).getAllNotifications();
        manager.cancelAll();
        return all.isEmpty() ? null : all.get(0);
    }

    @Test
    public void startedWithAPlainMessageItNotifiesItsLink() {
        MyPreference preference = new MyPreference(app);
        preference.setStringPrefrence(app.getString(R.string.pref_push), "true");
        assertNull(handle("message", TEXT, "target_url", "https://www.kids-portal.example/news/12.htm"));
        assertNull(handle("message", TEXT, "message_type", GoogleCloudMessaging.MESSAGE_TYPE_DELETED));

        Notification notification = handle("message", TEXT);
        assertEquals("Notification", notification.getChannelId());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationViewActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("http://www.kids-portal.example/news/12.htm", tapped.getStringExtra("NotificationURL"));

        preference.setStringPrefrence(app.getString(R.string.pref_push), "false");
        assertNull(handle("message", TEXT));
    }
}
