/*
 * Drives the Child tab of TabMainActivity as a guest: adding, editing, activating and deleting
 * children, and recording growth measurements with their checks and percentiles. It also covers
 * drawing the growth charts. guest() and childTab() reach the tab, and helpers click views in the
 * fragment currently shown in the tab's container, running the main looper with Screens.idle after
 * each step. Results are read from screen text, from the rows DaoHelper loads from the database,
 * and from the active-child index in MyPreference. childTab must run before any helper that calls
 * shown(), because it sets tabs.
 */
package com.dalrino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.graph.GraphicalView;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.dalrino.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The Child tab's jobs: children, growth records, percentile bands and charts (J19-J25, J29). */
@RunWith(RobolectricTestRunner.class)
public class ChildJobsTest {

    /**
     * Null until childTab runs; shown(), click(int) and activeIndex() all read it.
     */
    private TabMainActivity tabs;

    // Utills.dialogValidation shows nothing while its last alert is showing, also in later tests.
    @After
    public void dismissDialogs() {
        // Closing every shown dialog lets the next test's validation alert appear.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    @Test
    public void childListOpensItsScreens() throws Exception {
        childTab(guest());
        ListView list = shown().getView().findViewById(R.id.frag_child_listview);
        // The order matches the rows of the child list: row i must open screens[i].
        Class<?>[] screens = {ChildGrowthChartListFragment.class, ChildImmuziationListFragment.class,
                FunActivitiesFragment.class, MyPhotosChildListingFragment.class, NewsInWebFragment.class};
        for (int i = 0; i < screens.length; i++) {
            row(list, i);
            assertEquals(screens[i], shown().getClass());
            // Back returns to the child list before the next row is tapped.
            tabs.onBackPressed();
            Screens.idle();
        }
        click(R.id.lay_top_btn_panic);
        // The panic button, tapped as a guest, asks the user to log in.
        assertEquals(tabs.getString(R.string.need_To_login_text), alert());
    }

    @Test
    public void addChildFromTheNoActiveChildDialog() throws Exception {
        // With no child stored, the growth list asks for a child; yes() accepts and opens the
        // add-child form.
        growthList();
        yes();
        // Camera and storage permissions are granted so both photo choices go on to start their
        // intents.
        shadowOf(tabs.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The gallery lists the photos in external storage.
        click(R.id.add_child_ivImage);
        click(ShadowDialog.getLatestDialog(), R.id.btnPhotoFromGallery);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(tabs).getNextStartedActivityForResult().intent.getData());
        click(R.id.add_child_ivImage);
        click(ShadowDialog.getLatestDialog(), R.id.btnPhotoFromCamera);
        Intent camera = shadowOf(tabs).getNextStartedActivityForResult().intent;
        // The camera result has no data; the asserts below show the photo path still ends in
        // baby_photos.jpg.
        shadowOf(tabs).receiveResult(camera, Activity.RESULT_OK, null);
        // A girl born one year before today, as fillChild picks the year.
        fillChild("Ana", true, 1);
        click(R.id.add_child_tvSave);

        // The growth list is back and reads the child from BabyDetail.db.
        assertTrue(Screens.texts(shown().getView()).contains("Ana"));
        BabyInfo ana = new DaoHelper(tabs).getBabyInfo().get(0);
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -1);
        // The birthdate is stored as US "MMMM dd yyyy" text, and one year of age is stored as week
        // "52".
        assertEquals(new SimpleDateFormat("MMMM dd yyyy", Locale.US).format(born.getTime()), ana.getDob());
        assertEquals("Female", ana.getGender());
        assertEquals("52", ana.getWeek());
        assertTrue(ana.getBaby_photo().contains("baby_photos.jpg"));
        // The first child added becomes the active one, at index "0".
        assertEquals("0", activeIndex());
    }

    @Test
    public void childIsAtMost104WeeksOldAndNotBornInTheFuture() throws Exception {
        growthList();
        yes();
        // Three years back is older than the limit, so no week is available; the -1 below selects
        // next year, which is in the future.
        fillChild("Ana", false, 3);
        click(R.id.add_child_tvSave);
        assertEquals(tabs.getString(R.string.no_week_Avaliable_text), alert());
        fillChild("Ana", false, -1);
        click(R.id.add_child_tvSave);
        assertEquals(tabs.getString(R.string.child_futuredate_text), alert());
        // Neither rejected child is stored.
        assertEquals(0, new DaoHelper(tabs).getBabyInfo().size());
    }

    @Test
    public void editChildFromThePicker() throws Exception {
        growthList();
        firstChild("Ana", true);
        // Edit on row 0 opens the add-child form already filled with that child.
        pick(0, R.id.dialog_child_edit_tv_edit);
        assertEquals("Ana", ((EditText) shown().getView().findViewById(R.id.add_child_tvName)).getText().toString());
        ((EditText) shown().getView().findViewById(R.id.add_child_tvName)).setText("Ana Maria");
        // Switches the child to male before saving over the same row.
        click(R.id.add_child_tvName__rbMale);
        click(R.id.add_child_tvSave);

        List<BabyInfo> babies = new DaoHelper(tabs).getBabyInfo();
        assertEquals(1, babies.size());
        assertEquals("Ana Maria", babies.get(0).getName());
        assertEquals("Male", babies.get(0).getGender());
        // A birth on the 31st keeps its day whatever the length of the current month.
        assertEquals("December 31 " + (Calendar.getInstance().get(Calendar.YEAR) - 1), babies.get(0).getDob());
    }

    @Test
    public void makeChildActiveFromThePicker() throws Exception {
        growthList();
        firstChild("Ana", true);
        addChild("Bogdan");
        // The active index is stored as a string; making the child at position 1 active changes it
        // to "1".
        assertEquals("0", activeIndex());
        pick(1, R.id.dialog_child_edit_tv_active);
        assertEquals("1", activeIndex());
        assertTrue(Screens.texts(shown().getView()).contains("Bogdan"));
    }

    @Test
    public void deletingAChildKeepsTheActiveChild() throws Exception {
        growthList();
        firstChild("Ana", true);
        addChild("Bogdan");
        addChild("Cora");
        // The third child, at index 2, becomes active before the deletions.
        pick(2, R.id.dialog_child_edit_tv_active);
        // A child before the active one: the active index follows Cora down the list.
        pick(0, R.id.dialog_child_edit_tv_delete);
        // Deleting row 0 moves the active child from index 2 to 1.
        assertEquals("1", activeIndex());
        assertTrue(Screens.texts(shown().getView()).contains("Cora"));
        // The active child itself: the one left becomes active.
        pick(1, R.id.dialog_child_edit_tv_delete);
        // Deleting the active child at 1 leaves the only other child active at 0.
        assertEquals("0", activeIndex());
        assertTrue(Screens.texts(shown().getView()).contains("Bogdan"));
    }

    @Test
    public void recordGrowthMeasurement() throws Exception {
        growthList();
        firstChild("Dan", false);
        // Age row 4 is three months old, stored as age 3 below.
        record(4, "58.8", "6.4", "42.5");

        // Boys at 3 months: 58.8 cm is P10, 6.4 kg is P50, 42.5 cm is P95.
        String list = Screens.texts(shown().getView());
        // The list shows each value with its percentile in brackets, spaced exactly as rendered.
        assertTrue(list, list.contains("58.8 cm ( 10  )") && list.contains("6.4 kg ( 50 )")
                && list.contains("42.5 cm ( 95  )"));
        ChildGrowthInfo stored = new DaoHelper(tabs).getGrowthInfo().get(0);
        assertEquals(3, (int) stored.getAge());
        // Each record keeps the active child's database id as a string.
        assertEquals(String.valueOf(new DaoHelper(tabs).getBabyInfo().get(0).getId()), stored.getActiveChildId());

        // Leaving while the save still runs keeps the growth list shown.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        click(R.id.child_top_plus_image);
        measure("", "6.4", "");
        click(R.id.child_growth_detail_done_text);
        tabs.onBackPressed();
        Screens.idle();
        background.runAll();
        Screens.idle();
        // The late end of the save must not replace the growth list already shown.
        assertEquals(ChildGrowthChartListFragment.class, shown().getClass());
    }

    @Test
    public void currentAgeOver24MonthsKeepsTheAgePicker() throws Exception {
        growthList();
        yes();
        // A child born two years back is past the 24-month range, so adding a measurement only
        // alerts.
        fillChild("Dan", false, 2);
        click(R.id.add_child_tvSave);
        click(R.id.child_top_plus_image);
        assertEquals(tabs.getString(R.string.monthval_text), alert());
        click(R.id.child_add_growth_chart_age_Selection_linear);
        row(shown().getView().findViewById(R.id.child_age_selection_listview), 0);
        // Choosing an age row for such a child alerts again and stays on the age picker.
        assertEquals(tabs.getString(R.string.monthval_text), alert());
        assertEquals(ChildAgeSelectionFragment.class, shown().getClass());
    }

    @Test
    public void measurementsMustBeInRangeAndAtLeastOneGiven() throws Exception {
        growthList();
        firstChild("Dan", false);
        click(R.id.child_top_plus_image);
        // Cases pair with messages by index: all empty, then length, weight and head circumference
        // each just below and just above its range.
        String[][] cases = {{"", "", ""}, {"34.9", "", ""}, {"110.1", "", ""}, {"", "0.9", ""},
                {"", "19.1", ""}, {"", "", "19.9"}, {"", "", "60.1"}};
        int[] messages = {R.string.enter_any_of_detail, R.string.length_lesser_validation,
                R.string.length_greater_validation, R.string.weight_lesser_validation,
                R.string.weight_greater_validation, R.string.hc_lesser_validation, R.string.hc_greater_validation};
        for (int i = 0; i < cases.length; i++) {
            measure(cases[i][0], cases[i][1], cases[i][2]);
            click(R.id.child_growth_detail_done_text);
            assertEquals(tabs.getString(messages[i]), alert());
        }
        // A lone point is no number: nothing is saved.
        measure("", ".", "");
        click(R.id.child_growth_detail_done_text);
        // 110, 19 and 60 are accepted, so the upper limits are inclusive.
        measure("110", "19", "60");
        click(R.id.child_growth_detail_done_text);
        Screens.waitFor(() -> shown() instanceof ChildGrowthChartListFragment);
        // One record in all, so the lone point saved nothing.
        assertEquals(1, new DaoHelper(tabs).getGrowthInfo().size());
    }

    @Test
    public void percentileBandFollowsSexAndAge() throws Exception {
        growthList();
        firstChild("Ana", true);
        record(4, "", "6.4", "");
        // Age row 1 is a new born; both records give only a weight.
        record(1, "", "6.4", "");

        // The list read back puts the new born's record first, although it was saved second.
        List<ChildGrowthInfo> stored = new DaoHelper(tabs).getGrowthInfo(
                String.valueOf(new DaoHelper(tabs).getBabyInfo().get(0).getId()));
        // Girls at 3 months: 6.4 kg is P75 (a boy's P50); new born: above P95.
        assertEquals("75", stored.get(1).getWeightPercentage());
        assertEquals(tabs.getString(R.string.above_text) + " 95 % ", stored.get(0).getWeightPercentage());
        // A missing length is stored as the string "null".
        assertEquals("null", stored.get(0).getLengthPercentage());
    }

    @Test
    public void growthChartsDrawTheChildsPoints() throws Exception {
        growthList();
        firstChild("Dan", false);
        record(4, "58.8", "6.4", "42.5");
        // The weight chart opens first; its curve for the child's month is drawn in green.
        click(R.id.child_top_graph_layout);
        assertPointOnCurve(ChildAddGrowthChartFinalFragment.class, Color.GREEN);
        click(R.id.growthchart_tv_length);
        assertPointOnCurve(ChildAddGrowthChartLengthFinalFragment.class, Color.CYAN);
        click(R.id.growthchart_tv_hc);
        assertPointOnCurve(ChildAddGrowthChartHcFinalFragment.class, Color.BLUE);
        click(R.id.chart_tv_legend);
        // The legend tap opens a dialog with a cancel view.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_legend_tv_cancel) != null);
    }

    @Test
    public void editAndDeleteGrowthRecord() throws Exception {
        growthList();
        firstChild("Dan", false);
        record(4, "", "6.4", "");
        // Tapping a record opens it for edit.
        row(shown().getView().findViewById(R.id.child_growth_listview), 0);
        // Into the age picker and back: still an edit of the same record.
        click(R.id.child_add_growth_chart_age_Selection_linear);
        click(R.id.lay_home_more_top_linear_back);
        measure("", "7.4", "");
        click(R.id.child_growth_detail_done_text);
        Screens.waitFor(() -> shown() instanceof ChildGrowthChartListFragment);
        List<ChildGrowthInfo> stored = new DaoHelper(tabs).getGrowthInfo();
        assertEquals(1, stored.size());
        assertEquals("7.4", stored.get(0).getWeight());
        // 7.4 kg for a boy at three months is P90.
        assertEquals("90", stored.get(0).getWeightPercentage());

        ((ListView) shown().getView().findViewById(R.id.child_growth_listview)).getChildAt(0).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.getListView().performItemClick(null, 0, 0);
        Screens.idle();
        assertEquals(0, new DaoHelper(tabs).getGrowthInfo().size());
    }

    @Test
    public void readMoreOpensTheGrowthChartInfoPage() throws Exception {
        growthList();
        firstChild("Dan", false);
        click(R.id.child_top_ll_info);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_immu_info_btn_readmore);
        WebView page = shown().getView().findViewById(R.id.web_news);
        // The read-more button loads the growth chart info page in the tab's web view.
        assertEquals("https://www.childinfo.example/grafice-crestere/", shadowOf(page).getLastLoadedUrl());
    }

    private static Activity guest() throws Exception {
        // Skip on Welcome enters the tabs as a guest.
        Activity welcome = Screens.start();
        welcome.findViewById(R.id.welcomescreen_linear_skip).performClick();
        return Screens.follow(welcome);
    }

    private void childTab(Activity main) {
        tabs = (TabMainActivity) main;
        // The tab host is static on TabMainActivity; the Child tab is picked by its tag, and idle
        // lets its fragment attach.
        TabMainActivity.mTabHost.setCurrentTabByTag(tabs.getString(R.string.child_text));
        Screens.idle();
    }

    private void growthList() throws Exception {
        childTab(guest());
        // Row 0 of the child list opens the growth chart list.
        row(shown().getView().findViewById(R.id.frag_child_listview), 0);
    }

    /** The first child, born on December 31 of last year, through the no-active-child dialog. */
    private void firstChild(String name, boolean girl) {
        yes();
        // The wheels count from zero: month item 11 is December and day item 30 is the 31st.
        fillChild(name, girl, 1);
        ((WheelView) shown().getView().findViewById(R.id.frag_setting_wheel_month)).setCurrentItem(11);
        ((WheelView) shown().getView().findViewById(R.id.frag_setting_wheel_day)).setCurrentItem(30);
        click(R.id.add_child_tvSave);
    }

    /** Another child, a boy born a year ago, through the picker's "Add". */
    private void addChild(String name) {
        click(R.id.child_growth_iv_other_child);
        // The picker's Add opens the add-child form for another child.
        click(ShadowDialog.getLatestDialog(), R.id.dialog_add_edit_tv_add);
        fillChild(name, false, 1);
        click(R.id.add_child_tvSave);
    }

    private void fillChild(String name, boolean girl, int yearsBack) {
        View screen = shown().getView();
        ((EditText) screen.findViewById(R.id.add_child_tvName)).setText(name);
        if (girl) {
            screen.findViewById(R.id.add_child_tvName__rbFemale).performClick();
        }
        ((WheelView) screen.findViewById(R.id.frag_setting_wheel_year)).setCurrentItem(100 - yearsBack);
    }

    /** Picker of the growth list → child at position → the given action. */
    private void pick(int position, int action) {
        click(R.id.child_growth_iv_other_child);
        // Opens the child picker, taps the row at position, then the chosen action in the dialog
        // that follows.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_child_add_edit_lv), position);
        click(ShadowDialog.getLatestDialog(), action);
    }

    /** Growth list "+" → age picker row → values → Done, back to the list once saved. */
    private void record(int ageRow, String length, String weight, String hc) throws Exception {
        click(R.id.child_top_plus_image);
        click(R.id.child_add_growth_chart_age_Selection_linear);
        row(shown().getView().findViewById(R.id.child_age_selection_listview), ageRow);
        measure(length, weight, hc);
        click(R.id.child_growth_detail_done_text);
        // Saving runs in the background, so the helper waits until the growth list is shown again.
        Screens.waitFor(() -> shown() instanceof ChildGrowthChartListFragment);
    }

    private void measure(String length, String weight, String hc) {
        // Each field is set even when empty, clearing what an earlier attempt typed.
        View screen = shown().getView();
        ((EditText) screen.findViewById(R.id.child_add_growth_chart_length_edit)).setText(length);
        ((EditText) screen.findViewById(R.id.child_add_growth_chart_weight_edit)).setText(weight);
        ((EditText) screen.findViewById(R.id.child_add_growth_chart_circumference_edit)).setText(hc);
    }

    /** Draws the shown chart: the child's one (red) point sits on the given curve's point of that month. */
    private void assertPointOnCurve(Class<?> screen, int curveColour) {
        assertEquals(screen, shown().getClass());
        View chart = ((ViewGroup) shown().getView().findViewById(R.id.chart_container)).getChildAt(0);
        assertTrue(chart instanceof GraphicalView);
        // Measures and lays out the chart at 800 by 800 so that it draws at a fixed size.
        chart.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 800, 800);
        List<String> points = new ArrayList<>();
        // The canvas subclass records each drawCircle as colour@x,y with rounded coordinates
        // instead of painting.
        chart.draw(new Canvas(Bitmap.createBitmap(800, 800, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float x, float y, float radius, Paint paint) {
                points.add(paint.getColor() + "@" + Math.round(x) + "," + Math.round(y));
            }
        });
        List<String> red = new ArrayList<>();
        for (String point : points) {
            if (point.startsWith(Color.RED + "@")) {
                red.add(point);
            }
        }
        // Exactly one red point must be drawn, the single measurement recorded.
        assertEquals(1, red.size());
        // The same coordinates must also appear in the curve's colour, so the point lies on that
        // curve's point for the month.
        assertTrue(points.contains(red.get(0).replace(Color.RED + "@", curveColour + "@")));
    }

    private Fragment shown() {
        // The Child tab's fragment is found by its tag, and the screen shown is its child fragment
        // in container_framelayout.
        Fragment container = tabs.getSupportFragmentManager().findFragmentByTag(tabs.getString(R.string.child_text));
        return container.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    private void click(int id) {
        shown().getView().findViewById(id).performClick();
        // Idle runs the fragment transactions and posted work the click queued.
        Screens.idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Screens.idle();
    }

    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static void row(ListView list, int position) {
        // The row view comes from the adapter, and the position is passed as the id too.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idle();
    }

    /** The message of the alert shown last, which is then closed. */
    private static String alert() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Dismissing before reading frees the way for the next alert; the shadow still holds the
        // message.
        dialog.dismiss();
        return shadowOf(dialog).getMessage().toString();
    }

    private String activeIndex() {
        // The active child's index in the stored list, kept as a string.
        return new MyPreference(tabs).getStringPrefrence(tabs.getString(R.string.pref_active_baby));
    }
}
