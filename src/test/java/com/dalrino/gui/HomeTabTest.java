/*
 * Robolectric tests of TabMainActivity's tab screen. Most tests build it through Screens.tabs();
 * the rotation test builds its own controller. The first test walks every tab and then Back: a
 * pushed screen pops to the Home root with no dialog, and Back on a root raises the exit alert.
 * Two tests read the week rows in tabs.db for their order, and check that a later fetch overwrites
 * a stale title without adding rows. The last test seeds three children and drives the Home list
 * of children, where the active child is kept in preferences as a row position.
 */
package com.dalrino.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.fragments.CommunityMainFragment;
import com.dalrino.fragments.HomeMoreFragment;
import com.dalrino.fragments.WeeklyInformationFragment;
import com.dalrino.utility.DaoHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J40 tabs and Back, J18 weekly content download, the Home tab's children strip. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void tabsOpenTheirRootsBackPopsThenAsksToExit() throws Exception {
        TabMainActivity tabs = Screens.tabs();
        // The tags and roots arrays pair up by index, and Home comes last so the loop leaves the
        // Home root showing for the click on its weekly info view.
        String[] tags = {tabs.getString(R.string.child_text), tabs.getString(R.string.community_text),
                tabs.getString(R.string.setting_text), tabs.getString(R.string.home_text)};
        Class<?>[] roots = {ChildFragment.class, CommunityMainFragment.class, SettingFragment.class, HomeFragment.class};
        for (int i = 0; i < tags.length; i++) {
            TabMainActivity.mTabHost.setCurrentTabByTag(tags[i]);
            assertEquals(roots[i], Screens.shown(tabs).getClass());
        }
        Screens.shown(tabs).getView().findViewById(R.id.frag_home_tv_weekly_info).performClick();
        assertEquals(WeeklyInformationFragment.class, Screens.shown(tabs).getClass());
        // The latest alert is taken before Back; assertSame afterwards proves that popping
        // WeeklyInformationFragment showed no new dialog.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tabs.onBackPressed();
        assertEquals(HomeFragment.class, Screens.shown(tabs).getClass());
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        tabs.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(tabs.getString(R.string.exit_text), shadowOf(exit).getMessage().toString());
        // The negative button must leave the activity running; only the positive button, pressed
        // after a second Back, finishes it.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void weeksAreStoredInWeekOrderAndARefetchUpdatesThemInPlace() throws Exception {
        TabMainActivity tabs = Screens.tabs();
        // Index 0 must carry week "100" and indices 1 to 52 their own index as week number, 53
        // rows in all, a count checked again after the refetch.
        List<WeekInfo> weeks = tabs.db.getProduct();
        assertEquals("100", weeks.get(0).getWeekNo());
        for (int i = 1; i < 53; i++) {
            assertEquals(String.valueOf(i), weeks.get(i).getWeekNo());
        }
        final String title5 = weeks.get(5).getTitle();
        // Saving the edited row leaves a stale title stored for week 5, which the refetch must put
        // back to title5.
        weeks.get(5).setTitle("stale");
        tabs.db.add(weeks.get(5));

        // HomeMoreFragment's back arrow makes a new Home root, which fetches again.
        Screens.shown(tabs).getView().findViewById(R.id.frag_home_linear_week).performClick();
        assertEquals(HomeMoreFragment.class, Screens.shown(tabs).getClass());
        Screens.shown(tabs).getView().findViewById(R.id.lay_top_linear_back).performClick();
        assertEquals(HomeFragment.class, Screens.shown(tabs).getClass());
        // getProduct("5") looks the week up by its number, so this passes only once week 5 has its
        // fetched title again.
        Screens.waitFor(() -> title5.equals(tabs.db.getProduct("5").get(0).getTitle()));
        assertEquals(53, tabs.db.getProduct().size());
    }

    @Test
    public void aRotatedTabsScreenStoresWeekZeroAgain() throws Exception {
        // This test builds the activity through its own controller instead of Screens.tabs(), so
        // it starts the backend server first.
        backend.BackendServer.start();
        ActivityController<TabMainActivity> controller = Robolectric.buildActivity(TabMainActivity.class).setup();
        Screens.waitFor(() -> controller.get().db.getProduct().size() == 53);
        WeekInfo zero = controller.get().db.getProduct().get(0);
        final String title = zero.getTitle();
        zero.setTitle("stale");
        controller.get().db.add(zero);
        // recreate() rebuilds the activity as a rotation does; the new instance has to fetch and
        // store the row at index 0 again.
        controller.recreate();
        Screens.waitFor(() -> title.equals(controller.get().db.getProduct().get(0).getTitle()));
    }

    @Test
    public void childrenStripSetsTheActiveChildEditsAndRemoves() throws Exception {
        DaoHelper dao = new DaoHelper(RuntimeEnvironment.getApplication());
        // The last string argument ("10" for the second child) is what BabyWeek and the row's
        // month view show once that child is selected.
        dao.addBabyInfo(new BabyInfo(null, "Ana", "null", "Female", "March 01 2025", "3", 1));
        dao.addBabyInfo(new BabyInfo(null, "Dan", "null", "Male", "January 01 2025", "10", 3));
        dao.addBabyInfo(new BabyInfo(null, "Ion", "null", "Male", "May 01 2025", "1", 0));
        Screens.prefs().setStringPrefrence("ActiveBaby", "2");
        TabMainActivity tabs = Screens.tabs();
        View home = Screens.shown(tabs).getView();
        ListView babies = (ListView) home.findViewById(R.id.frag_home_lv_babies);
        assertEquals(3, babies.getAdapter().getCount());

        // Clicking row 1 stores "1" as ActiveBaby, replacing the "2" set above, and the child's
        // "10" as BabyWeek.
        babies.performItemClick(null, 1, 1);
        assertEquals("1", Screens.prefs().getStringPrefrence("ActiveBaby"));
        assertEquals("10", Screens.prefs().getStringPrefrence("BabyWeek"));
        View row = babies.getAdapter().getView(1, null, babies);
        assertEquals("10", ((TextView) row.findViewById(R.id.inflater_baby_photos_tvMonth)).getText().toString());
        // The week strip shows week 10 with the title of row 10 of tabs.db, which the ordering
        // test shows holds week "10".
        assertEquals("Week 10\n" + tabs.db.getProduct().get(10).getTitle(),
                Screens.texts(home.findViewById(R.id.frag_home_linear_week)).trim());

        home.findViewById(R.id.frag_home_tv_edit).performClick();
        assertEquals(View.VISIBLE, babies.getAdapter().getView(0, null, babies)
                .findViewById(R.id.inflater_baby_photos_ivRemove).getVisibility());
        // Leaving edit mode stops the wobble of a row bound again.
        View wobbling = babies.getAdapter().getView(0, null, babies);
        home.findViewById(R.id.frag_home_tv_edit).performClick();
        // The view bound in edit mode comes back as the view to reuse, so the animation must be
        // cleared on recycled views too.
        assertNull(babies.getAdapter().getView(0, wobbling, babies).findViewById(R.id.inflater_baby_photos_layoutmain).getAnimation());
        home.findViewById(R.id.frag_home_tv_edit).performClick();
        // Edit mode is on again, so clicking row 0 opens the child dialog instead of selecting the
        // child.
        babies.performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_child_edit_tv_delete).performClick();
        assertEquals(2, dao.getBabyInfo().size());
        assertEquals("Dan", dao.getBabyInfo().get(0).getName());
        // Dan moved up a row and stays the active child.
        assertEquals("0", Screens.prefs().getStringPrefrence("ActiveBaby"));

        // The former third child is now row 1; its edit button must open AddChildFragment with
        // tabs.editId set to that child's id.
        babies.performItemClick(null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_child_edit_tv_edit).performClick();
        assertEquals(com.dalrino.fragments.AddChildFragment.class, Screens.shown(tabs).getClass());
        assertEquals((long) dao.getBabyInfo().get(1).getId(), tabs.editId);
    }
}
