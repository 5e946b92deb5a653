package com.dalrino;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalrino.activity.TabMainActivity;
import com.dalrino.utility.MyPreference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helper: drives the app from its launcher activity the way a user would. */
public final class Screens {

    private Screens() {
    }

    /**
     * TabHost and TabSpec run their own code (robolectric.properties): Robolectric's shadows add no
     * tab views, which TabMainActivity colours.
     */
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Starts the manifest's launcher activity, lets the splash timer run and opens the next screen. */
    public static Activity start() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return follow(splash);
    }

    /** Opens the activity that the given one started last. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, next).setup().get();
        idle();
        return activity;
    }

    /** Launcher → Welcome → Skip → tabs, once the Home tab has fetched the 53 weeks. */
    public static TabMainActivity tabs() throws Exception {
        backend.BackendServer.start();
        Activity welcome = start();
        welcome.findViewById(R.id.welcomescreen_linear_skip).performClick();
        final TabMainActivity tabs = (TabMainActivity) follow(welcome);
        waitFor(() -> tabs.db.getProduct().size() == 53);
        return tabs;
    }

    /** The screen shown in the current tab. */
    public static Fragment shown(TabMainActivity tabs) {
        idle();
        Fragment container = tabs.getSupportFragmentManager().findFragmentByTag(TabMainActivity.mTabHost.getCurrentTabTag());
        return container.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    public static MyPreference prefs() {
        return new MyPreference(RuntimeEnvironment.getApplication());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            Thread.sleep(20);
        }
    }

    /** The texts of the visible text views below root, one a line. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
