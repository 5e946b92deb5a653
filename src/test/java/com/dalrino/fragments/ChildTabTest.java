/*
 * Robolectric tests that drive the Child tab of TabMainActivity through its fun activities, weekly
 * photo album and baby-health web page. Each test stores sign-in preferences and starts the app
 * through childTabRow, taps a row of the Child list, then works on the fragment that shown() finds
 * in the tab's container. The tap, click and page helpers idle the main looper after each step, so
 * the next lookup sees the new screen. Album tests seed photo files in PHOTOS together with
 * GalleryMgt rows through DaoHelper. The camera is played by writing a PNG to the capture intent's
 * output uri.
 */
package com.dalrino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.GalleryMgt;
import com.dalrino.PostingWebView;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.beans.BedTimeModel;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStream;
import java.util.Arrays;

/** The Child tab's fun activities (J30), weekly photo album (J31) and baby-health pages (J32). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class ChildTabTest {

    /**
     * Folder the album reads and writes; files are named childId_week_W_N.png, as photo() builds
     * them.
     */
    private static final File PHOTOS = new File("/data/data/com.dalrino/BabyPhotos");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by childTabRow; shown() and every helper built on it read it, so childTabRow must run
     * first in each test.
     */
    private TabMainActivity tabs;

    /**
     * Runs both before and after each test so photo files cannot carry over and change another
     * test's counts; listFiles gives null while the folder is missing, which the loop condition
     * covers.
     */
    @Before
    @After
    public void clearPhotos() {
        File[] files = PHOTOS.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
    }

    @Test
    public void funActivitiesListEachKindAndOpenAnItem() throws Exception {
        // The fun grids are filled from the stub backend, so it is started before the app.
        backend.BackendServer.start();
        childTabRow(2);
        // The two arrays run in parallel: row i of the fun list opens grids[i], which is filled
        // from names[i].json.
        int[] grids = {R.id.bedtimeGrid, R.id.poetryGrid, R.id.outgamesGrid, R.id.insidegamesGrid, R.id.riddlesGrid};
        String[] names = {"stories", "poetry", "outsidegames", "insidegames", "riddles"};
        BedTimeModel data = null;
        for (int i = 0; i < 5; i++) {
            // From the second kind on, back returns to the fun list before the next row is tapped.
            if (i > 0) {
                tabs.onBackPressed();
                Screens.idle();
            }
            tap(R.id.frag_lv_fun_act, i);
            AdapterView<?> grid = shown().getView().findViewById(grids[i]);
            // The adapter is only set once the backend answers, so the test waits for it.
            Screens.waitFor(() -> grid.getAdapter() != null);
            // The expected items come from the same stub JSON the backend serves; after the loop
            // data holds the riddles, which the last check uses.
            data = new Gson().fromJson(new FileReader("stubs/backend/data/funtime/" + names[i] + ".json"), BedTimeModel.class);
            assertEquals(data.getItems().size(), grid.getAdapter().getCount());
            // Cell 1 is checked, so each stub file needs at least two items.
            View cell = grid.getAdapter().getView(1, null, grid);
            assertEquals(data.getItems().get(1).getTitle(), ((TextView) cell.findViewById(R.id.row_bedtime_tv_name)).getText().toString());
        }
        tap(R.id.riddlesGrid, 1);
        assertEquals(data.getItems().get(1).getUrl(), shadowOf((WebView) shown().getView().findViewById(R.id.web_url)).getLastLoadedUrl());
    }

    @Test
    public void photoAlbumAddsPagesSharesAndDeletes() throws Exception {
        // A child created with week "2" gets an album listing weeks 0 to 2, as the next assertion
        // shows.
        long child = addChild("Ana", "2");
        photo(child, 2, 0, "1");
        openAlbum(child);
        assertEquals("Week 0\nWeek 1\nWeek 2\n", texts(R.id.frag_my_photos_gv_main));
        // Week 1 holds no photo yet, so the first camera photo there is numbered 0.
        tap(R.id.frag_my_photos_gv_main, 1);
        addFromCamera();
        assertTrue(new File(PHOTOS, child + "_week_1_0.png").isFile());
        assertEquals("Week  1", title());
        assertEquals("1 out of 1", counter());
        // The gallery offers the user's photos; an item without a file path adds nothing.
        click(R.id.lay_galleryview_top_iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromGallery).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult gallery = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        shadowOf(tabs).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(gallery.intent.getData(), "1")));
        assertEquals("1 out of 1", counter());
        addFromCamera();
        assertEquals("Week  1", title());
        // The page shown is the new photo's: its place in the week, and the one that delete removes.
        String[] week = PHOTOS.list((folder, name) -> name.contains("_week_1_"));
        // indexOf is 0-based and the counter is 1-based; with a listing of [_0, _2], place is 2. A
        // missing file would give 0 and fail the check.
        int place = Arrays.asList(week).indexOf(child + "_week_1_2.png") + 1;
        assertEquals(place + " out of 2", counter());

        click(R.id.lay_galleryview_top_iv_share);
        // Share starts a chooser, and the real share intent rides in its EXTRA_INTENT.
        Intent share = shadowOf(tabs).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dalrino.provider", stream.getAuthority());
        // The shared picture is a copy under the cache's .tmp folder, served through the app's
        // provider authority; a non-zero length shows it was written.
        assertTrue(new File(app.getCacheDir(), ".tmp/" + stream.getLastPathSegment()).length() > 0);

        click(R.id.lay_galleryview_top_iv_delete);
        assertFalse(new File(PHOTOS, child + "_week_1_2.png").exists());
        // Left are week 1's _0 and week 2's _0.
        assertEquals(2, PHOTOS.list().length);
        assertEquals("1 out of 1", counter());
        // Files keep their numbers after a delete: with the week's first photo deleted, a photo
        // added later still gets a file of its own.
        addFromCamera();
        // Moves to the page of _0, mapping pages to files by listing order as above.
        page(Arrays.asList(PHOTOS.list((folder, name) -> name.contains("_week_1_"))).indexOf(child + "_week_1_0.png"));
        click(R.id.lay_galleryview_top_iv_delete);
        addFromCamera();
        // Two files prove the last add did not overwrite a file that was still kept.
        assertEquals(2, PHOTOS.list((folder, name) -> name.contains("_week_1_")).length);
        tabs.onBackPressed();
        Screens.idle();
        // Leaving the pager shows the same week list as before.
        assertEquals("Week 0\nWeek 1\nWeek 2\n", texts(R.id.frag_my_photos_gv_main));
    }

    // Paging back into a week without GalleryMgt rows (week 0 here) used to crash the counter.
    @Test
    public void counterFollowsPagingAcrossWeeks() throws Exception {
        long child = addChild("Ana", "2");
        // Numbers 0 and 2 with current values "1" and "2" leave a gap in the file numbers, so
        // pages must not be located by number alone.
        photo(child, 1, 0, "1");
        photo(child, 1, 2, "2");
        openAlbum(child);
        tap(R.id.frag_my_photos_gv_main, 1);
        assertEquals("1 out of 2", counter());
        // shown[i] is the counter expected after moving to pages[i]; for example page 2 shows "2
        // out of 2" and page 3 "1 out of 1".
        String[] shown = {"2 out of 2", "1 out of 1", "2 out of 2", "1 out of 2", "1 out of 1"};
        int[] pages = {2, 3, 2, 1, 0};
        for (int i = 0; i < pages.length; i++) {
            page(pages[i]);
            assertEquals(shown[i], counter());
        }
    }

    // A delete renumbers the rows of this child's week only; another child's rows of that week stay.
    @Test
    public void deleteRenumbersOnlyThisChildsWeek() throws Exception {
        // Created first with its own week-1 rows, so a renumbering not restricted to one child
        // would alter them.
        long other = addChild("Bob", "3");
        photo(other, 1, 0, "1");
        photo(other, 1, 2, "2");
        long child = addChild("Ana", "1");
        photo(child, 1, 0, "1");
        photo(child, 1, 2, "2");
        openAlbum(child);
        tap(R.id.frag_my_photos_gv_main, 1);
        // Deletes the page opened first, week 1's first photo.
        click(R.id.lay_galleryview_top_iv_delete);
        assertEquals("1 out of 1", counter());
        DaoHelper db = new DaoHelper(app);
        // The child's remaining row now reports 1 image in total.
        assertEquals("1", db.getGalleryDataIdWise("1", "" + child).get(0).getTotalImages());
        assertEquals(2, db.getGalleryDataIdWise("1", "" + other).size());
        assertEquals("2", db.getGalleryDataIdWise("1", "" + other).get(1).getCurrentImage());
    }

    @Test
    public void babyHealthOpensAfterSilentSignIn() throws Exception {
        backend.BackendServer.start();
        // Row 4 opens the baby-health web screen.
        WebView web = childTabRow(4).getView().findViewById(R.id.web_news);
        String signIn = shadowOf(web).getLastLoadedUrl();
        assertEquals(Utills.SIGNIN_URL, signIn);
        // PostingWebView answers the posted sign-in form, and the answer names the signed-in user.
        assertTrue(PostingWebView.answer(web).contains("Signed in as mama"));
        // Finishing the sign-in page is what makes the screen load its target page.
        shadowOf(web).getWebViewClient().onPageFinished(web, signIn);
        assertEquals(Utills.BABY_HEALTH_URL + "?mobile=1&mobiapp=1&language=en", shadowOf(web).getLastLoadedUrl());
    }

    /** Signed in as the backend's seed account mama, the app started, Child tab, list row tapped. */
    private Fragment childTabRow(int row) throws Exception {
        // Stores a token, a user name and the password passed through Utills.encryptDecrypt, so
        // the app starts signed in.
        MyPreference preference = new MyPreference(app);
        preference.setStringPrefrence(app.getString(R.string.pref_accesstoken), "token");
        preference.setStringPrefrence("username", "mama");
        preference.setStringPrefrence("password", Utills.encryptDecrypt("parola123"));
        // Camera and storage permissions are granted up front, so the album flows run without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tabs = (TabMainActivity) Screens.start();
        tabs.mTabHost.setCurrentTabByTag(app.getString(R.string.child_text));
        Screens.idle();
        tap(R.id.frag_child_listview, row);
        return shown();
    }

    private void openAlbum(long child) throws Exception {
        childTabRow(3);
        // Positions in the child list are matched with the getBabyInfo() entries of the same
        // index.
        AdapterView<?> children = shown().getView().findViewById(R.id.frag_child_listing_lv_main);
        for (int i = 0; i < children.getCount(); i++) {
            if (new DaoHelper(app).getBabyInfo().get(i).getId() == child) {
                tap(R.id.frag_child_listing_lv_main, i);
            }
        }
    }

    private Fragment shown() {
        // Each tab keeps a container fragment tagged with the tab's name; the screen on view sits
        // in its child manager's container_framelayout.
        Fragment container = tabs.getSupportFragmentManager().findFragmentByTag(app.getString(R.string.child_text));
        return container.getChildFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    private void tap(int list, int position) {
        AdapterView<?> view = shown().getView().findViewById(list);
        // A freshly built row view is passed, with the position doubling as the item id.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        Screens.idle();
    }

    private void click(int id) {
        shown().getView().findViewById(id).performClick();
        Screens.idle();
    }

    private void page(int page) {
        ((ViewPager) shown().getView().findViewById(R.id.pager)).setCurrentItem(page);
        Screens.idle();
    }

    private String title() {
        return ((TextView) shown().getView().findViewById(R.id.lay_galleryview_top_tv_screenname)).getText().toString();
    }

    private String counter() {
        return ((TextView) shown().getView().findViewById(R.id.lay_galleryview_tv_counter)).getText().toString();
    }

    private String texts(int list) {
        AdapterView<?> view = shown().getView().findViewById(list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            out.append(Screens.texts(view.getAdapter().getView(i, null, view)));
        }
        return out.toString();
    }

    /** The user picks the camera; the test stands in for the camera app and takes a picture. */
    private void addFromCamera() throws Exception {
        click(R.id.lay_galleryview_top_iv_add);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromCamera).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult camera = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri's first segment "cache_files" selects the app cache, anything else
        // external storage; the picture is written under its last segment so the activity finds it
        // on RESULT_OK with no data.
        File root = out.getPathSegments().get(0).equals("cache_files") ? app.getCacheDir() : Environment.getExternalStorageDirectory();
        write(new FileOutputStream(new File(root, out.getLastPathSegment())));
        shadowOf(tabs).receiveResult(camera.intent, Activity.RESULT_OK, null);
        Screens.idle();
    }

    private long addChild(String name, String week) {
        new DaoHelper(app).addBabyInfo(new BabyInfo(null, name, "null", app.getString(R.string.boy_text), "01-Jan-2024", week, 0));
        return childId(name);
    }

    private long childId(String name) {
        // Takes the id of the first child stored under that name.
        return new DaoHelper(app).getBabyInfoFromName(name).get(0).getId();
    }

    /** A stored photo as the gallery's add leaves it: the file and its GalleryMgt row. */
    private void photo(long child, int week, int number, String current) throws Exception {
        PHOTOS.mkdirs();
        write(new FileOutputStream(new File(PHOTOS, child + "_week_" + week + "_" + number + ".png")));
        new DaoHelper(app).addGalleryMgtData(new GalleryMgt(null, "" + week, "" + child, current, current));
    }

    private static void write(OutputStream out) throws Exception {
        // A solid 300 by 200 bitmap, saved as PNG; the stream is closed here.
        Bitmap picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
