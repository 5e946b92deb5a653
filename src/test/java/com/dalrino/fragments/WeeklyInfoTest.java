/*
 * Covers the week screens reached from the Home tab. week() stores the week number, opens the tabs
 * and taps the week card. Shown titles, sections and photos are checked against
 * tabs.db.getProduct(), where index n holds week n. The PostingWebView shadow lets the test read
 * the form a web view posts, and webTarget() finishes the sign-in page by hand to see which page
 * loads next.
 */
package com.dalrino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.PostingWebView;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.ImageFullScreenViewActivity;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.activity.WeeklyInfoFullScreenActivity;
import com.dalrino.utility.Utills;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** J16 this week's information, its week stepping, J17 all weeks with their photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WeeklyInfoTest {

    private TabMainActivity tabs;

    /** The Home tab's current week (the active child's "BabyWeek"), opened from its card. */
    private View week(String babyWeek) throws Exception {
        // The week is stored before the tabs open.
        Screens.prefs().setStringPrefrence("BabyWeek", babyWeek);
        tabs = Screens.tabs();
        Screens.shown(tabs).getView().findViewById(R.id.frag_home_linear_week).performClick();
        return Screens.shown(tabs).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The week screen's section list: headings and texts, one a line. */
    private static String sections(View more) {
        ListView list = (ListView) more.findViewById(R.id.home_more_lstDesc);
        // The list carries header views, so its adapter is a HeaderViewListAdapter; unwrapping it
        // leaves only the sections.
        ListAdapter sections = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < sections.getCount(); i++) {
            // Each row is built fresh with a null convertView and contributes its description text
            // plus a line break.
            shown.append(text(sections.getView(i, null, list), R.id.inflater_week_info_tvDesc)).append('\n');
        }
        return shown.toString();
    }

    /** Follows the web page that the shown HomeMoreWebFragment signs in to first. */
    private String webTarget() {
        WebView web = (WebView) Screens.shown(tabs).getView().findViewById(R.id.web_news);
        // The first load is the sign-in page; calling onPageFinished for it makes the fragment
        // load its target, whose address is returned.
        String signIn = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().onPageFinished(web, signIn);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void thisWeekShowsSectionsPhotosArticleAndForumSignedIn() throws Exception {
        Screens.prefs().setStringPrefrence("username", "ana");
        Screens.prefs().setStringPrefrence("password", Utills.encryptDecrypt("secret1"));
        View more = week("5");
        WeekInfo week = tabs.db.getProduct().get(5);
        assertEquals(week.getTitle(), text(more, R.id.frag_home_more_tv_main_title));
        String[] headings = tabs.getResources().getStringArray(R.array.heading_wekkinfo);
        assertEquals(headings[0] + "\n" + week.getSummary() + "\n" + headings[1] + "\n" + week.getBabyDevelopment() + "\n"
                + headings[2] + "\n" + week.getParentsLife() + "\n" + headings[3] + "\n" + week.getTips() + "\n"
                + headings[4] + "\n" + week.getExtraInfoUrl() + "\n", sections(more));

        // Tapping the third thumbnail makes it the main image, so the full-screen viewer gets all
        // three photos and opens at item 2.
        more.findViewById(R.id.frag_home_more_image_babythumb3).performClick();
        more.findViewById(R.id.frag_home_more_image_main).performClick();
        Intent full = shadowOf(tabs).peekNextStartedActivity();
        assertEquals(Arrays.asList(week.getWeekPhoto1(), week.getWeekPhoto2(), week.getWeekPhoto3()),
                full.getStringArrayListExtra("PhotoUrl"));
        Activity photos = Screens.follow(tabs);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
        assertEquals(ImageFullScreenViewActivity.class, photos.getClass());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertEquals("5 Week", text(photos.getWindow().getDecorView(), R.id.lay_home_more_top_tv_screenname));

        // The article and forum pages are both expected with this query appended.
        String language = "?mobile=1&mobiapp=1&language=en";
        more.findViewById(R.id.frag_home_more_tv_main_title_layout).performClick();
        WebView web = (WebView) Screens.shown(tabs).getView().findViewById(R.id.web_news);
        assertEquals(Utills.SIGNIN_URL, shadowOf(web).getLastLoadedUrl());
        // The posted form carries encryptDecrypt of the user name and of the plain password, each
        // URI-encoded.
        assertEquals("email=" + Uri.encode(Utills.encryptDecrypt("ana")) + "&password="
                + Uri.encode(Utills.encryptDecrypt("secret1")), PostingWebView.form(web));
        assertEquals(week.getSourceUrl() + language, webTarget());
        // Back closes the web page and returns to the week screen for the forum link.
        tabs.onBackPressed();
        Screens.shown(tabs).getView().findViewById(R.id.frag_home_more_forum_url_linear).performClick();
        assertEquals(Utills.FORUM_URL + language, webTarget());
    }

    @Test
    public void nextStopsAtTheLastWeekAndPreviousStepsBack() throws Exception {
        // 51 is the last week but one, the list holding weeks 0 to 52.
        View more = week("51");
        View next = more.findViewById(R.id.lay_top_ivNext);
        next.performClick();
        assertEquals(tabs.db.getProduct().get(52).getTitle(), text(more, R.id.frag_home_more_tv_main_title));
        assertEquals(tabs.db.getProduct().get(52).getSummary(), sections(more).split("\n")[1]);
        // At week 52 the next button is made unclickable, and the extra click leaves the week
        // unchanged, as the step back to 51 shows.
        assertFalse(next.isClickable());
        next.performClick();
        more.findViewById(R.id.lay_top_ivPrevious).performClick();
        assertEquals(tabs.db.getProduct().get(51).getTitle(), text(more, R.id.frag_home_more_tv_main_title));
        assertEquals(tabs.db.getProduct().get(51).getSummary(), sections(more).split("\n")[1]);
        more.findViewById(R.id.lay_top_ivPrevious).performClick();
        assertEquals(tabs.db.getProduct().get(50).getTitle(), text(more, R.id.frag_home_more_tv_main_title));
    }

    @Test
    public void allWeeksListTheirPhotosAndOpenTheWeek() throws Exception {
        tabs = Screens.tabs();
        Screens.shown(tabs).getView().findViewById(R.id.frag_home_tv_weekly_info).performClick();
        ListView weeks = (ListView) Screens.shown(tabs).getView().findViewById(R.id.frag_weekly_info_lv_main);
        // One row per week, week 0 through week 52.
        assertEquals(53, weeks.getAdapter().getCount());
        assertEquals("Week 0", text(weeks.getAdapter().getView(0, null, weeks), R.id.list_header_title));
        View row = weeks.getAdapter().getView(3, null, weeks);
        assertEquals("Week 3", text(row, R.id.list_header_title));

        // The second photo of week 3's row opens the full-screen pager at item 1.
        row.findViewById(R.id.frag_weekly_info_iv2).performClick();
        View full = Screens.shown(tabs).getView();
        assertEquals(WeeklyInfoFullScreenActivity.class, Screens.shown(tabs).getClass());
        ViewPager pager = (ViewPager) full.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("3 Week", text(full, R.id.lay_home_more_top_tv_screenname));

        // Tapping a page's image opens that week's screen with the previous and next buttons
        // hidden, and back returns to the full-screen pager.
        pager.getChildAt(0).findViewById(R.id.imgDisplay).performClick();
        View more = Screens.shown(tabs).getView();
        assertEquals(tabs.db.getProduct().get(3).getTitle(), text(more, R.id.frag_home_more_tv_main_title));
        assertEquals(View.GONE, more.findViewById(R.id.lay_top_linear_previous_next).getVisibility());
        more.findViewById(R.id.lay_top_linear_back).performClick();
        assertEquals(WeeklyInfoFullScreenActivity.class, Screens.shown(tabs).getClass());
    }
}
