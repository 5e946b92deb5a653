/*
 * Drives the Child tab's immunization screens through their views under Robolectric. openList
 * walks from the welcome screen to the Child tab and taps its second row. Records are either
 * entered through the add form or written straight into the database with record(), and assertions
 * read back list rows, grid cells and form fields as text. shown(), click(), rows() and
 * longPress() all read the tabs field, so each test reaches openList (directly or through addChild
 * or openGrid) before using them. shown() idles the main looper first, so every lookup sees the
 * screen left by the last click.
 */
package com.dalrino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** J26 record and edit a vaccination, J27 the vaccination list, J28 the schedule grid, and their rules. */
@RunWith(RobolectricTestRunner.class)
public class ImmunizationTest {

    /**
     * The three patterns match the form's date text and stored dates (05-Jan-2024), the list rows
     * (January 05,2024) and the grid cells (5/1/2024); Locale.US keeps month names English
     * whatever the default locale is.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
    private static final SimpleDateFormat ROW_DAY = new SimpleDateFormat("MMMM dd,yyyy", Locale.US);
    private static final SimpleDateFormat CELL_DAY = new SimpleDateFormat("d/M/yyyy", Locale.US);
    /**
     * Built on the application context; the records it adds appear in the screens the tests open,
     * as the list and grid assertions show.
     */
    private final DaoHelper dao = new DaoHelper(RuntimeEnvironment.getApplication());
    /**
     * Set by openList and null before it, so the helpers that read it fail if called first.
     */
    private TabMainActivity tabs;

    @Test
    public void recordsAVaccinationThenEditsIt() throws Exception {
        addChild();
        // The plus button opens the add form, which the next assertion expects to be dated today.
        View form = click(R.id.child_top_plus_image);
        Calendar today = Calendar.getInstance();
        assertEquals(DAY.format(today.getTime()), text(form, R.id.child_add_immunization_date_text));
        tick(form, R.id.child_add_immunization_cb_dtap);
        tick(form, R.id.child_add_immunization_cb_polio);
        ((EditText) form.findViewById(R.id.child_add_immunization_note_edit)).setText("left arm");
        click(R.id.child_immunization_detail_done_text);
        // A row holds its number, the date, then the vaccines joined by commas and the note, one
        // per line.
        String row = "1 . \n" + ROW_DAY.format(today.getTime()) + "\n";
        assertEquals(Arrays.asList(row + "DTaP,Polio\nleft arm"), rows());

        form = longPress(0, R.string.edit_text);
        assertTrue(((CheckBox) form.findViewById(R.id.child_add_immunization_cb_polio)).isChecked());
        assertEquals("left arm", text(form, R.id.child_add_immunization_note_edit));
        // toggle flips the box, so Polio, ticked when the record was saved, is cleared here.
        tick(form, R.id.child_add_immunization_cb_polio);
        tick(form, R.id.child_add_immunization_cb_hepatitis);
        click(R.id.child_immunization_detail_done_text);
        // Hepatitis B is listed before DTaP although it was ticked after it, so the order does not
        // follow the ticking.
        assertEquals(Arrays.asList(row + "Hepatitis B,DTaP\nleft arm"), rows());
    }

    @Test
    public void listShowsTheChildsRecordsDeletesOneAndOpensTheInfoPage() throws Exception {
        String child = "" + addChild();
        Calendar day = Calendar.getInstance();
        record(DAY.format(day.getTime()), "Polio", child);
        // The second record is two months older, so it sorts above the first.
        day.add(Calendar.MONTH, -2);
        record(DAY.format(day.getTime()), "Hib", child);
        click(R.id.child_top_list_layout);
        assertEquals(2, rows().size());
        assertTrue(rows().get(0).endsWith("Hib"));

        // Deleting row 0 removes the older Hib record and leaves Polio.
        longPress(0, R.string.delete_text);
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).endsWith("Polio"));

        click(R.id.child_top_ll_info);
        Dialog info = ShadowDialog.getLatestDialog();
        assertEquals(tabs.getString(R.string.immu_info_title_text),
                ((TextView) info.findViewById(R.id.dialog_immu_info_tv_title)).getText().toString());
        // Read more replaces the list with GraphInfoFragment in the same container.
        info.findViewById(R.id.dialog_immu_info_btn_readmore).performClick();
        assertEquals(GraphInfoFragment.class, shown().getClass());
    }

    @Test
    public void deletingAChildBeforeTheActiveOneKeepsItsRecordsShown() throws Exception {
        dao.addBabyInfo(new BabyInfo(null, "Ana", "null", "Female", "March 01 2025", "3", 2));
        dao.addBabyInfo(new BabyInfo(null, "Dan", "null", "Male", "January 01 2025", "10", 0));
        dao.addBabyInfo(new BabyInfo(null, "Cora", "null", "Female", "May 01 2025", "1", 4));
        // The preference holds the active child as a position in the stored list, not an id: "2"
        // is the third child, Cora, whose id keys the record below.
        new MyPreference(RuntimeEnvironment.getApplication()).setStringPrefrence(
                RuntimeEnvironment.getApplication().getString(R.string.pref_active_baby), "2");
        record("02-May-2025", "Polio", "" + dao.getBabyInfo().get(2).getId());
        openList();
        click(R.id.child_growth_iv_other_child);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_child_add_edit_lv)).performItemClick(null, 0, 0);
        // Item 0 of the other-child dialog is opened for editing and deleted, removing a child
        // ahead of the active one.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_child_edit_tv_delete).performClick();
        // The active position moves down by one, from 2 to 1, so it still names Cora and her Polio
        // record stays listed.
        assertEquals("1", new MyPreference(tabs).getStringPrefrence(tabs.getString(R.string.pref_active_baby)));
        assertEquals(Arrays.asList("1 . \nMay 02,2025\nPolio"), rows());
    }

    @Test
    public void gridRecordsAtTheCellsAgeAndOffersTheDatesOfAFullCell() throws Exception {
        String child = "" + addChild();
        click(R.id.child_top_graph_layout);
        // addChild sets the birth a year before today, so the 2-month cell opens a form dated a
        // year back plus two months: with today at 15-Jun-2025, birth is 15-Jun-2024 and the form
        // shows 15-Aug-2024.
        View form = click(R.id.tv_hepatitis_2m);
        Calendar due = Calendar.getInstance();
        due.add(Calendar.YEAR, -1);
        due.add(Calendar.MONTH, 2);
        assertEquals(DAY.format(due.getTime()), text(form, R.id.child_add_immunization_date_text));
        tick(form, R.id.child_add_immunization_cb_hepatitis);
        // Done returns to the grid, where the cell now shows the date in d/M/yyyy form.
        View grid = click(R.id.child_immunization_detail_done_text);
        assertEquals(CELL_DAY.format(due.getTime()), text(grid, R.id.tv_hepatitis_2m));

        // A second hepatitis record one day later falls in the same 2-month cell, so tapping the
        // cell now opens a dialog listing both dates instead of the form.
        due.add(Calendar.DAY_OF_MONTH, 1);
        record(DAY.format(due.getTime()), "Hepatitis B", child);
        click(R.id.child_top_graph_layout);
        click(R.id.tv_hepatitis_2m);
        LinearLayout dates = (LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.edit_immu_dialog_ll_view);
        assertEquals(2, dates.getChildCount());
        // The dialog's order is not relied on; the entry is picked by its text, and tapping it
        // opens the form for that record.
        for (int i = 0; i < 2; i++) {
            if (CELL_DAY.format(due.getTime()).equals(((TextView) dates.getChildAt(i)).getText().toString())) {
                dates.getChildAt(i).performClick();
            }
        }
        assertEquals(DAY.format(due.getTime()), text(shown().getView(), R.id.child_add_immunization_date_text));

        // Back from the form returns to the grid, whose list button brings back
        // ChildImmuziationListFragment.
        click(R.id.child_immunization_detail_top_back_linear);
        click(R.id.child_top_list_layout);
        assertEquals(ChildImmuziationListFragment.class, shown().getClass());
    }

    @Test
    public void listKeepsRecordsFromTheBirthDayInDateOrderOneRowEach() throws Exception {
        // Born March 10 2023: the 09-Mar record falls before the birth day and is left out, while
        // 10-Mar, the birth day itself, is kept, so six records give five rows sorted by date
        // whatever the order they were added in.
        String child = childBorn("March 10 2023", 2);
        record("05-Jan-2024", "Polio", child);
        record("28-Mar-2023", "Hib", child);
        record("12-Dec-2023", "DTaP", child);
        record("12-Dec-2023", "Measles", child);
        record("09-Mar-2023", "Rotavirus", child);
        record("10-Mar-2023", "Hepatitis B", child);
        openList();
        List<String> rows = rows();
        assertEquals(5, rows.size());
        assertEquals("1 . \nMarch 10,2023\nHepatitis B", rows.get(0));
        assertEquals("2 . \nMarch 28,2023\nHib", rows.get(1));
        // Two records on one date: a row each.
        assertTrue(rows.get(2).startsWith("3 . \nDecember 12,2023\n") && rows.get(3).startsWith("4 . \nDecember 12,2023\n"));
        // The two same-day rows may come in either order, so their vaccines are compared as a set.
        assertEquals(new HashSet<>(Arrays.asList("DTaP", "Measles")),
                new HashSet<>(Arrays.asList(rows.get(2).split("\n")[2], rows.get(3).split("\n")[2])));
        assertEquals("5 . \nJanuary 05,2024\nPolio", rows.get(4));
    }

    @Test
    public void gridPlacesEachDateInItsAgeColumnCountedFromTheBirthDay() throws Exception {
        String child = childBorn("January 31 2023", 0);
        record("31-Jan-2023", "Hepatitis B", child);
        record("01-Feb-2023", "Polio", child);
        record("02-Feb-2023", "DTaP", child);
        record("08-Feb-2023", "Hib", child);
        record("01-May-2023", "Rotavirus", child);
        record("31-Jan-2027", "Varicella", child);
        record("29-Jan-2023", "Measles", child);
        View grid = openGrid();
        // From a January 31 2023 birth the expected columns are: birth for that day and the day
        // after, 7 days for two days on, 2 months for eight days on, 4 months for May 1, and 4
        // years for January 31 2027; January 29, before the birth, appears in no cell.
        assertEquals("31/1/2023", text(grid, R.id.tv_hepatitis_birth));
        assertEquals("1/2/2023", text(grid, R.id.tv_polio_birth));
        assertEquals("2/2/2023", text(grid, R.id.tv_dtap_7days));
        assertEquals("8/2/2023", text(grid, R.id.tv_hib_2m));
        assertEquals("1/5/2023", text(grid, R.id.tv_rotavirus_4m));
        assertEquals("31/1/2027", text(grid, R.id.tv_varicella_4y));
        assertFalse(Screens.texts(grid).contains("29/1/2023"));
    }

    @Test
    public void aDateInTheSevenDayColumnOpensItsOwnRecord() throws Exception {
        // Clocks go back between the birth day and the next day, so that day is 25 hours on: the
        // 7-day column. The change is put hours away from the time of day the grid's dates keep.
        TimeZone zone = TimeZone.getDefault();
        // The zone has zero offset and a one-hour daylight period from January 1 at midnight to
        // October 2 at midnight, so October 1 lasts 25 hours.
        TimeZone clock = new SimpleTimeZone(0, "clock change", Calendar.JANUARY, 1, 0, 0, Calendar.OCTOBER, 2, 0, 3600000);
        // When the current hour in that zone is before 11, the change moves to 13:00 on October 1
        // instead; October 1 is still 25 hours long.
        if (Calendar.getInstance(clock).get(Calendar.HOUR_OF_DAY) < 11) {
            clock = new SimpleTimeZone(0, "clock change", Calendar.JANUARY, 1, 0, 0, Calendar.OCTOBER, 1, 0, 13 * 3600000);
        }
        // Setting the JVM default makes Calendar.getInstance() in the screens use this zone; the
        // finally block restores it so later tests run in the usual zone.
        TimeZone.setDefault(clock);
        try {
            String child = childBorn("October 01 2023", 9);
            record("02-Oct-2023", "Polio", child);
            View grid = openGrid();
            // Though only one calendar day after the birth, the date is expected in the 7-day
            // column, where the previous test's day-after date sat in the birth column.
            assertEquals("2/10/2023", text(grid, R.id.tv_polio_7days));
            // A cell holding a single date opens that record's form directly, with its date and
            // its vaccine ticked.
            grid.findViewById(R.id.tv_polio_7days).performClick();
            View form = shown().getView();
            assertEquals("02-Oct-2023", text(form, R.id.child_add_immunization_date_text));
            assertTrue(((CheckBox) form.findViewById(R.id.child_add_immunization_cb_polio)).isChecked());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Welcome → Skip → tabs → Child → Immunization. */
    private void openList() throws Exception {
        // The backend server is started before the welcome activity is launched.
        backend.BackendServer.start();
        Activity welcome = Screens.start();
        welcome.findViewById(R.id.welcomescreen_linear_skip).performClick();
        tabs = (TabMainActivity) Screens.follow(welcome);
        // mTabHost is static, so the tab is switched through the class once the activity exists;
        // position 1 of the child list is then tapped to reach the immunization screen.
        TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(R.string.child_text));
        ((ListView) shown().getView().findViewById(R.id.frag_child_listview)).performItemClick(null, 1, 1);
        // Idling lets the fragment change from that tap finish before shown() is used.
        Screens.idle();
    }

    private View openGrid() throws Exception {
        openList();
        return click(R.id.child_top_graph_layout);
    }

    /** Immunization with no child → "no active child" → add a child born a year ago today. */
    private long addChild() throws Exception {
        openList();
        // With no child stored, the immunization screen shows an alert whose positive button leads
        // to the add-child form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        View form = shown().getView();
        ((EditText) form.findViewById(R.id.add_child_tvName)).setText("Ana");
        WheelView year = (WheelView) form.findViewById(R.id.frag_setting_wheel_year);
        // One item back on the year wheel sets the birth year to last year.
        year.setCurrentItem(year.getCurrentItem() - 1);
        click(R.id.add_child_tvSave);
        // Returns the id of the first stored child, which is this one since none existed before.
        return dao.getBabyInfo().get(0).getId();
    }

    /** A child stored as AddChildFragment stores one, made the active child. */
    private String childBorn(String dob, int month) {
        // Writes the child through DaoHelper without opening any screen, so openList is still
        // needed afterwards.
        dao.addBabyInfo(new BabyInfo(null, "Ion", "null", "Male", dob, "10", month));
        // "0" makes the first stored child active, the preference holding a position in the child
        // list.
        new MyPreference(RuntimeEnvironment.getApplication()).setStringPrefrence(
                RuntimeEnvironment.getApplication().getString(R.string.pref_active_baby), "0");
        // The id is returned as a string, the form record() keys records by.
        return "" + dao.getBabyInfo().get(0).getId();
    }

    private void record(String date, String vaccines, String child) {
        // The id is null and the fourth field empty; the child is referenced by its id as a
        // string.
        dao.addChildImmunizationDetail(new ChildImmunizationsInfo(null, date, vaccines, "", child));
    }

    private Fragment shown() {
        Screens.idle();
        // The Child tab's fragment is found by its tag, and the visible screen is the child
        // fragment in its container_framelayout.
        Fragment container = tabs.getSupportFragmentManager().findFragmentByTag(tabs.getString(R.string.child_text));
        return container.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    private View click(int id) {
        // The view is looked up again after the click because the click may have replaced the
        // fragment.
        shown().getView().findViewById(id).performClick();
        return shown().getView();
    }

    /** The list's rows as shown: number, date, vaccines and note. */
    private List<String> rows() {
        ListView list = (ListView) shown().getView().findViewById(R.id.child_growth_listview);
        List<String> rows = new ArrayList<>();
        // getView with a null convertView builds every row fresh, so rows outside the visible area
        // are read too; trim removes whitespace around the joined texts.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(Screens.texts(list.getAdapter().getView(i, null, list)).trim());
        }
        return rows;
    }

    /** Long-presses a list row and picks an entry of its menu. */
    private View longPress(int row, int entry) {
        ListView list = (ListView) shown().getView().findViewById(R.id.child_growth_listview);
        // getChildAt counts laid-out rows only, so the row must be on screen.
        list.getChildAt(row).performLongClick();
        ListView menu = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < menu.getCount(); i++) {
            // The menu entry is matched by its string resource, so its position in the menu does
            // not matter.
            if (menu.getAdapter().getItem(i).toString().equals(tabs.getString(entry))) {
                menu.performItemClick(null, i, i);
            }
        }
        return shown().getView();
    }

    /**
     * toggle flips the state, so the same call ticks an empty box and clears a ticked one.
     */
    private static void tick(View form, int id) {
        ((CheckBox) form.findViewById(id)).toggle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
