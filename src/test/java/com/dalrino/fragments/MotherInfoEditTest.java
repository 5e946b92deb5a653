/*
 * Opens the mother's edit screen from the Home tab's mother card, fills its name, gender and date
 * wheels, then saves or backs out, checking what lands in preferences and which alert comes up.
 * open() creates the tabs activity only on its first call in a test and re-reads the edit view
 * each time, so date() and saveRefused() act on the screen opened last. Refused saves are answered
 * through the alert's positive button, and dismissDialogs clears every shown dialog after each
 * test.
 */
package com.dalrino.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.R;
import com.dalrino.Screens;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.gui.HomeFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.wheel.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Calendar;

/** J10 the mother's own information, opened from the Home tab's mother card; its date rules. */
@RunWith(RobolectricTestRunner.class)
public class MotherInfoEditTest {

    // Utills.dialogValidation shows nothing while its last alert is showing, also in later tests.
    @After
    public void dismissDialogs() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
    }

    private TabMainActivity tabs;
    private View edit;

    private void open() throws Exception {
        // The activity is kept across calls, so a second open() in one test returns to the same
        // Home tab.
        if (tabs == null) {
            tabs = Screens.tabs();
        }
        Screens.shown(tabs).getView().findViewById(R.id.frag_home_linear_mother).performClick();
        assertEquals(MotherInfoEditFragment.class, Screens.shown(tabs).getClass());
        edit = Screens.shown(tabs).getView();
    }

    /** Turns the wheels to the given day, month (0-11) and year. */
    private void date(int day, int month, int year) {
        ((WheelView) edit.findViewById(R.id.frag_setting_wheel_month)).setCurrentItem(month);
        ((WheelView) edit.findViewById(R.id.frag_setting_wheel_day)).setCurrentItem(day - 1);
        ((WheelView) edit.findViewById(R.id.frag_setting_wheel_year)).setCurrentItem(year - Calendar.getInstance().get(Calendar.YEAR) + 100);
    }

    private String str(int id) {
        return tabs.getString(id);
    }

    /** Saves, and answers the alert that comes up with its message. */
    private String saveRefused() {
        // The message is read after OK is pressed; the shadow still returns it once the alert has
        // been answered.
        edit.findViewById(R.id.add_child_tvSave).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        return shadowOf(alert).getMessage().toString();
    }

    @Test
    public void nameGenderBirthDateAndCameraPhotoAreSaved() throws Exception {
        // Granting camera and storage permissions up front lets the photo buttons go straight to
        // the camera and gallery intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        open();
        ((EditText) edit.findViewById(R.id.add_mother_info_tvName)).setText("Alex");
        edit.findViewById(R.id.add_mother_info_tvName_rbMale).performClick();
        // Month item 4 is May; on the year wheel item 100 is the current year, so 1990 sits 100
        // minus the years since 1990.
        date(10, 4, 1990);

        edit.findViewById(R.id.add_mother_info_ivImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromCamera).performClick();
        Screens.idle();
        // The camera intent names its output file in EXTRA_OUTPUT; the test writes a small PNG at
        // that name, under external storage when mounted and the cache directory otherwise, before
        // returning RESULT_OK with no data.
        ShadowActivity.IntentForResult camera = shadowOf(tabs).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : tabs.getCacheDir();
        try (OutputStream out = new FileOutputStream(new File(dir, output.getLastPathSegment()))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(tabs).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The gallery offers the user's photos; an item without a file path keeps the photo taken.
        edit.findViewById(R.id.add_mother_info_ivImage).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPhotoFromGallery).performClick();
        Screens.idle();
        ShadowActivity.IntentForResult gallery = shadowOf(tabs).getNextStartedActivityForResult();
        // The gallery intent points at the media store's external images, and its answer is item 1
        // of that collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.intent.getData());
        shadowOf(tabs).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(gallery.intent.getData(), "1")));

        edit.findViewById(R.id.add_child_tvSave).performClick();
        assertEquals(HomeFragment.class, Screens.shown(tabs).getClass());
        assertEquals("Alex", ((TextView) Screens.shown(tabs).getView().findViewById(R.id.frag_home_tv_mother_name)).getText().toString());
        assertEquals("Male", Screens.prefs().getStringPrefrence(str(R.string.pref_mother_gender)));
        // Month item 4 gives May, so the stored birth date reads May 10 1990.
        assertEquals("May 10 1990", Screens.prefs().getStringPrefrence(str(R.string.pref_mother_birthdate)));
        String photo = Screens.prefs().getStringPrefrence(str(R.string.pref_mother_profile_path));
        // The saved photo path ends in the camera file's name and the file is not empty, so the
        // camera photo was kept after the gallery pick.
        assertEquals(output.getLastPathSegment(), new File(photo).getName());
        assertTrue(new File(photo).length() > 0);
    }

    @Test
    public void birthDateMustBePastAndSixteenYearsBeforeTheOldestChildAndBackAsksToSave() throws Exception {
        // Dan, born June 10 2020, is the oldest child, so the mother's birth date must fall on or
        // before June 10 2004.
        new DaoHelper(RuntimeEnvironment.getApplication()).addBabyInfo(new BabyInfo(null, "Ana", "null", "Female", "March 01 2024", "3", 1));
        new DaoHelper(RuntimeEnvironment.getApplication()).addBabyInfo(new BabyInfo(null, "Dan", "null", "Male", "June 10 2020", "9", 2));
        open();
        ((EditText) edit.findViewById(R.id.add_mother_info_tvName)).setText("Maria");
        // January 1 of next year is in the future and is refused with the age message.
        date(1, 0, Calendar.getInstance().get(Calendar.YEAR) + 1);
        assertEquals(str(R.string.mother_age_val_text), saveRefused());
        // Month item 5 is June: June 11 2004 is one day short of sixteen years before Dan's birth
        // and gets the child message, while June 10 2004 passes.
        date(11, 5, 2004);
        assertEquals(str(R.string.mother_child_val_text), saveRefused());
        date(10, 5, 2004);

        edit.findViewById(R.id.lay_top_linear_back).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(str(R.string.back_alert_text), shadowOf(ask).getMessage().toString());
        // Answering no to the save question leaves for the Home tab without saving, so the birth
        // date preference stays empty.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(HomeFragment.class, Screens.shown(tabs).getClass());
        assertEquals("", Screens.prefs().getStringPrefrence(str(R.string.pref_mother_birthdate)));

        open();
        ((EditText) edit.findViewById(R.id.add_mother_info_tvName)).setText("Maria");
        date(10, 5, 2004);
        edit.findViewById(R.id.lay_top_linear_back).performClick();
        // Answering yes saves the valid date and returns to Home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertEquals("June 10 2004", Screens.prefs().getStringPrefrence(str(R.string.pref_mother_birthdate)));
        assertEquals(HomeFragment.class, Screens.shown(tabs).getClass());
    }
}
