/*
 * Robolectric tests of TabMainActivity's Community tab: news categories and articles, member-only
 * pages, the panic button, file uploads from a web page and ads. community() starts the stub
 * backend, stores sign-in preferences for a named user or takes Welcome's Skip for a guest, and
 * selects the Community tab. shown() idles the looper and returns the fragment in the current
 * tab's container, so every check after a tap reads the screen that tap opened. page() plays a web
 * screen's silent sign-in: the PostingWebView shadow keeps the posted form's answer, and calling
 * onPageFinished for the sign-in address makes the screen load its target.
 */
package com.dalrino.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.PostingWebView;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.gui.CommunityFragment;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.dalrino.view.RefreshablePinedListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;

/** The Community tab: news by category, the community web pages, the panic button, uploads, ads. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class CommunityMainFragmentTest {

    /**
     * Query suffix carried by the web pages loaded after sign-in.
     */
    private static final String PAGE = "?mobile=1&mobiapp=1&language=en";
    /**
     * Set by community(); shown() reads it.
     */
    private TabMainActivity tabs;

    @Test
    public void newsOfACategoryOpenAnArticle() throws Exception {
        // Row 0 of the main list opens the news categories.
        tap(list(community(null)), 0);
        ListView categories = categories(shown());
        Screens.waitFor(() -> categories.getAdapter() != null);
        assertEquals("Bebelusul 0-3 luni\nBebelusul 4-6 luni\nBebelusul 7-12 luni\nNews\nAlimentația copilului\n"
                + "Sănătate\n", rows(categories));
        // Position 5 is the last category listed above.
        tap(categories, 5);
        Fragment news = shown();
        assertEquals("Sănătate", ((TextView) news.getView().findViewById(R.id.lay_top_tv_screenname)).getText());
        ListView articles = news.getView().findViewById(R.id.frg_news_detail_lstNewsDetail);
        Screens.waitFor(() -> articles.getAdapter() != null);
        assertEquals("Febra la bebeluși\nSub 3 luni, orice febră se discută cu medicul.\n", rows(articles));
        tap(articles, 0);
        assertTrue(shown() instanceof NewsInWebFragment);
        // The activity keeps the chosen article's address for NewsInWebFragment.
        assertEquals("https://community.kids-portal.example/stiri/2201", tabs.getNewsURL());
    }

    // A row reused for an article without a picture shows the news drawable, not the last article's picture.
    @Test
    public void reusedRowOfAnArticleWithoutPictureShowsTheNewsDrawable() throws Exception {
        tap(list(community(null)), 0);
        ListView categories = categories(shown());
        Screens.waitFor(() -> categories.getAdapter() != null);
        tap(categories, 0);
        ListView articles = shown().getView().findViewById(R.id.frg_news_detail_lstNewsDetail);
        Screens.waitFor(() -> articles.getAdapter() != null);
        // The first row view starts loading article 0's picture.
        ImageView loaded = articles.getAdapter().getView(0, null, articles).findViewById(R.id.inflater_message_ivImage);
        // A second view of row 0 is passed as convertView for article 2, which has no picture.
        View reused = articles.getAdapter().getView(2, articles.getAdapter().getView(0, null, articles), articles);
        // Waiting until row 0's picture has loaded lets any load still pending for the reused view
        // finish before its image is checked.
        Screens.waitFor(() -> shadowOf(loaded.getDrawable()).getCreatedFromResId() != R.drawable.news);
        ImageView image = reused.findViewById(R.id.inflater_message_ivImage);
        assertEquals(R.drawable.news, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    // Visited again, the categories come from Volley's cache; a pull asks the network; a null answer keeps the rows.
    @Test
    public void categoriesComeFromTheCacheUntilPulled() throws Exception {
        tap(list(community(null)), 0);
        ListView first = categories(shown());
        Screens.waitFor(() -> first.getAdapter() != null);
        // A temporary data folder with a changed news.json, pointed to through the backend.data
        // property and cleared in finally so later tests see the default data.
        Path changed = Files.createTempDirectory("news");
        Files.writeString(changed.resolve("news.json"),
                "{\"categories\": {\"BEBELUSUL\": [{\"id\": \"31\", \"name\": \"Updated\"}]}}");
        System.setProperty("backend.data", changed.toString());
        try {
            tabs.onBackPressed();
            // Back, then row 0 again: the old rows still show, so they came from the cache.
            tap(list(shown()), 0);
            CommunityFragment again = (CommunityFragment) shown();
            ListView categories = categories(again);
            assertTrue(rows(categories).contains("Sănătate"));
            pull(again);
            // Only the pull reaches the network and brings the changed categories.
            Screens.waitFor(() -> rows(categories).equals("News\nUpdated\n"));
        } finally {
            System.clearProperty("backend.data");
        }
    }

    // Opened offline, the categories screen says so; a pull once back online loads them.
    @Test
    public void categoriesOpenedOfflineLoadOnAPull() throws Exception {
        Fragment main = community(null);
        ConnectivityManager manager = (ConnectivityManager) tabs.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // Active, Wi-Fi and mobile info are all cleared so the app sees no network.
        shadowOf(manager).setActiveNetworkInfo(null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        tap(list(main), 0);
        CommunityFragment news = (CommunityFragment) shown();
        assertEquals(tabs.getString(R.string.internet_required_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The saved info is restored before the pull so the reload can reach the backend.
        shadowOf(manager).setActiveNetworkInfo(online);
        pull(news);
        Screens.waitFor(() -> rows(categories(news)).contains("Sănătate"));
    }

    @Test
    public void memberPageSignsInThenOpens() throws Exception {
        tap(list(community("mama")), 4);
        assertEquals(Utills.MY_GROUP_URL + PAGE, page(tabs.getString(R.string.my_group_text)));
    }

    @Test
    public void guestIsAskedToSignInForMemberPagesAndPanic() throws Exception {
        Fragment main = community(null);
        // Rows 1 and 3 to 7 are member-only; -1 stands for the panic button rather than a list
        // row.
        for (int row : new int[] {1, 3, 4, 5, 6, 7, -1}) {
            if (row < 0) {
                main.getView().findViewById(R.id.lay_top_btn_panic).performClick();
            } else {
                tap(list(main), row);
            }
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(tabs.getString(R.string.need_To_login_text), shadowOf(alert).getMessage().toString());
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // After the alert's positive button the main screen is still shown.
            assertSame(main, shown());
        }
        // Row 2 is open to guests and opens a web screen.
        tap(list(main), 2);
        assertTrue(shown() instanceof UrlWebFragment);
    }

    @Test
    public void panicButtonsOfChildAndCommunityOpenThePanicPage() throws Exception {
        community("mama");
        // The top bars of both tabs carry a panic button, and each opens the panic page after
        // sign-in.
        for (int name : new int[] {R.string.child_text, R.string.community_text}) {
            TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(name));
            shown().getView().findViewById(R.id.lay_top_btn_panic).performClick();
            assertEquals(Utills.PANIC_URL + PAGE, page(tabs.getString(R.string.panic_text)));
        }
    }

    @Test
    @Config(shadows = ChooserResult.class)
    public void fileChosenForAPageReachesThePage() throws Exception {
        tap(list(community(null)), 2);
        WebView web = shown().getView().findViewById(R.id.web_url);
        // A one-slot array lets the lambda hand back the uris the callback receives.
        Uri[][] received = new Uri[1][];
        web.getWebChromeClient().onShowFileChooser(web, uris -> received[0] = uris, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[] {"*/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        });
        ShadowActivity.IntentForResult chooser = shadowOf(tabs).getNextStartedActivityForResult();
        // The activity starts the chooser with request code 500; the result is turned into uris by
        // the ChooserResult shadow.
        assertEquals(500, chooser.requestCode);
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(tabs).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[] {file}, received[0]);
    }

    // Banner and an interstitial every 4th tap of the Community list; none of either once ads are removed.
    @Test
    public void adsShowUntilRemoved() throws Exception {
        Fragment main = community(null);
        ViewGroup ads = main.getView().findViewById(R.id.ad_layout);
        assertEquals("Ad\n", Screens.texts(ads));
        // Eight round trips; ads are removed just before the fifth.
        for (int taps = 1; taps <= 8; taps++) {
            if (taps == 5) {
                new MyPreference(tabs).setBooleanPrefrence(tabs.getString(R.string.pref_remove_ads), true);
            }
            tap(list(main), 2);
            shown();
            tabs.onBackPressed();
            shown();
            // The interstitial stand-in is a plain dialog; alerts and progress dialogs are not counted.
            assertEquals(taps < 4 ? 0 : 1, ShadowDialog.getShownDialogs().stream().filter(d -> !(d instanceof AlertDialog)).count());
        }
        // The first banner went with the first view.
        assertEquals("", ((TextView) ads.getChildAt(0)).getText().toString());
        // Switching away and back rebuilds the Community view, which then hides the ad layout.
        TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(R.string.child_text));
        TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(R.string.community_text));
        assertEquals(View.GONE, shown().getView().findViewById(R.id.ad_layout).getVisibility());
    }

    /** Stands in for the device's WebView provider, which reads a file chooser's result. */
    @Implements(WebChromeClient.FileChooserParams.class)
    public static class ChooserResult {
        @Implementation
        protected static Uri[] parseResult(int resultCode, Intent data) {
            // Mirrors the provider: RESULT_OK with data gives its uri, anything else null.
            return resultCode == Activity.RESULT_OK && data != null ? new Uri[] {data.getData()} : null;
        }
    }

    // Starts the app signed in as the seed user, or as a guest through Welcome's Skip, and opens the Community tab.
    private Fragment community(String user) throws Exception {
        backend.BackendServer.start();
        if (user != null) {
            MyPreference preference = new MyPreference(RuntimeEnvironment.getApplication());
            preference.setStringPrefrence(RuntimeEnvironment.getApplication().getString(R.string.pref_accesstoken), "signed-in");
            preference.setStringPrefrence("username", user);
            preference.setStringPrefrence("password", Utills.encryptDecrypt("parola123"));
        }
        Activity reached = Screens.start();
        if (user == null) {
            reached.findViewById(R.id.welcomescreen_linear_skip).performClick();
            // Skip leaves Welcome, and follow moves on to the activity it started.
            reached = Screens.follow(reached);
        }
        tabs = (TabMainActivity) reached;
        TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(R.string.community_text));
        return shown();
    }

    private Fragment shown() {
        Screens.idle();
        return tabs.getSupportFragmentManager().findFragmentByTag(TabMainActivity.mTabHost.getCurrentTabTag())
                .getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    // The web screen's title, checked; its silent sign-in, a form posted to the backend; the page it loads after.
    private String page(String title) throws Exception {
        View screen = shown().getView();
        assertEquals(title, ((TextView) screen.findViewById(R.id.lay_web_tv_title)).getText());
        WebView web = screen.findViewById(R.id.web_url);
        String signIn = shadowOf(web).getLastLoadedUrl();
        assertEquals(Utills.SIGNIN_URL, signIn);
        assertTrue(PostingWebView.answer(web).contains("Signed in as mama."));
        // Finishing the sign-in page triggers the load of the screen's own page.
        web.getWebViewClient().onPageFinished(web, signIn);
        return shadowOf(web).getLastLoadedUrl();
    }

    private static void pull(Fragment news) {
        View pulled = news.getView().findViewById(R.id.frag_community_listview);
        // A synthetic downward drag at x 10: down at y 10, moves to 100 and 300, up at 300, all
        // stamped with one time.
        long t = SystemClock.uptimeMillis();
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}}) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
        }
    }

    private static ListView list(Fragment main) {
        return main.getView().findViewById(R.id.frg_community_main_lv_category);
    }

    private static ListView categories(Fragment news) {
        // The refreshable view wraps a plain ListView that holds the rows.
        return ((RefreshablePinedListView) news.getView().findViewById(R.id.frag_community_listview)).getListView();
    }

    private static void tap(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static String rows(ListView list) {
        StringBuilder rows = new StringBuilder();
        // A missing adapter gives an empty string, so waitFor checks can run before the rows load.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            rows.append(Screens.texts(list.getAdapter().getView(i, null, list)));
        }
        return rows.toString();
    }
}
