/*
 * Edits the mother's profile: a name, a gender, a birth date picked on three wheels, and a
 * circular profile photo from the camera or gallery, all kept in MyPreference. onActivityCreated
 * builds the wheels, binds the views, fills them from stored preferences and finds the earliest
 * child birth date from DaoHelper. saveClick checks the chosen birth date against today and
 * against that child date, then writes the preferences and leaves. Photo picks are started on the
 * host activity; their results arrive through motherActivityResult into onActivityResult, which
 * shows the image and stores its path at once. Dates pass between methods as "MMMM dd yyyy"
 * strings in US English.
 */
package com.dalrino.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.dalrino.view.CircleTransform;
import com.dalrino.wheel.OnWheelChangedListener;
import com.dalrino.wheel.WheelView;
import com.dalrino.wheel.adapters.ArrayWheelAdapter;
import com.dalrino.wheel.adapters.NumericWheelAdapter;
import com.squareup.picasso.Picasso;
import com.nornelio.Util.Utility;
import com.vinay.utillib.permissionutils.PermissionEverywhere;
import com.vinay.utillib.permissionutils.PermissionResponse;
import com.vinay.utillib.permissionutils.PermissionResultCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registered as TabMainActivity.motherActivity in onActivityCreated so the host can hand picker
 * results to motherActivityResult; clicks on the back bar, save text, photo, wheel area and main
 * layout all go to onClick.
 */
public class MotherInfoEditFragment extends Fragment implements View.OnClickListener, TabMainActivity.MotherActivityResult {


    private ImageView profileImage;
    private EditText etMotherInfo;

    private LinearLayout topLinearBack;
    private TextView toptvSave, toptvScreenName;

    private View view;

    private LinearLayout wheelLayout;
    private WheelView wheeldays, wheelmonth, wheelyear;

    private RadioGroup rgGender;
    private RadioButton rbMale, rbFemale;
    private String gender, identity;

    /**
     * Parsed form of finalDate; stays null when no child exists, which makes saveClick treat the
     * age gap as exactly 16.
     */
    private Date finalDateChild;

    private List<BabyInfo> mBabyInfo;

    /**
     * All hold "MMMM dd yyyy" strings; finalDate ends as the earliest child birth date found by
     * childDate, or null when there are no children.
     */
    private String mMaxBirth, currentBirth, finalDate, mBirthDate;

    private Date maxBirthParse, currentBirthParse;

    private LinearLayout llMain;

    private TextView btnPickPhotoCamera;
    private TextView btnPickPhotoGallery;
    private Uri selectedImageUri;
    private Dialog myDialog;

    /**
     * Whole weeks from the wheel date to now, recomputed on each wheel change; negative for a date
     * in the future.
     */
    protected long babyWeeks = 0;

    Calendar dateandtime;
    Calendar calendar = Calendar.getInstance();
    int curMonth = calendar.get(Calendar.MONTH);
    int curYear = calendar.get(Calendar.YEAR);
    /**
     * Year and curYear both hold the current year; with NoOfYear the year wheel spans Year - 100
     * to Year + 100, so index 100 is this year.
     */
    int Year = calendar.get(Calendar.YEAR);
    private int NoOfYear = 100;
    private DaoHelper db;
    /**
     * Name of the camera output file, chosen when a capture starts and read again in
     * onActivityResult to find the photo.
     */
    protected String FILE_NM;
    /**
     * Request codes passed to the activity's startActivityForResult and matched again in
     * onActivityResult.
     */
    private int PICK_CAMERA_REQ = 10;
    private int PICK_IMAGE_REQ = 11;

    /**
     * Birth date shown on the wheels as "MMMM dd yyyy"; this is the string saved to, and compared
     * with, the birthdate preference.
     */
    private String dateSelected;
    private Date motherSelected;
    private String FILE_NAME = "baby_photos.jpg";
    /**
     * Empty until a photo is picked in this session; a non-empty value tells the back and save
     * logic that a new picture exists.
     */
    private String imagePath = "";
    private String PRO_FILENAME = "lady_photo.jpg";
    private MyPreference mPrefrence;
    private Date currentdate;
    private int yearDiff;
    /**
     * Set once childDate has started comparing, so mMaxBirth is seeded from the first child only
     * on the first pass of the loop.
     */
    private boolean isMax = false;
    private boolean picFlag;

    /**
     * Wraps a Date in a US-locale Calendar so yearDiffCalculation can read its year and day of
     * year.
     */
    public static Calendar getCalendar(final Date date) {
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(date);
        return cal;
    }

    /**
     * Picks the subsampling factor from the bounds in options: 1 when the image already fits,
     * otherwise the smaller of the rounded height and width ratios. A photo 3000 high and 4000
     * wide asked to fit 100 by 100 gives ratios 30 and 40, so 30; BitmapFactory itself rounds that
     * down to a power of two, 16, decoding about 250 by 188.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When neither side exceeds its target, for example a 90 by 60 image for 100 by 100, the
        // factor stays 1.
        if (height > reqHeight || width > reqWidth) {
            // Calculate ratios of height and width to requested height and width
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // Choose the smallest ratio as inSampleSize value, so that both dimensions
            // stay roughly at or above the requested height and width.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Decodes a file in two passes: the first, with inJustDecodeBounds, only reads the size into
     * options, and the second decodes the pixels with the factor from calculateInSampleSize. A
     * missing file is logged and the method returns null.
     */
    public static Bitmap getSampleBitmapFromFile(String path, int destWidth, int destHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeStream(new FileInputStream(new File(path)), null, options);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Calculate inSampleSize and decode bitmap again with fresh options
        BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
        sampleOptions.inSampleSize = calculateInSampleSize(options, destWidth, destHeight);
        try {
            return BitmapFactory.decodeStream(new FileInputStream(new File(path)), null, sampleOptions);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; every lookup waits for onActivityCreated, which reads the
        // stored view field.
        view = inflater.inflate(R.layout.frg_add_mother_info, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = new DaoHelper(getActivity());
        mPrefrence = new MyPreference(getActivity());
        // Registers this instance with the host, since pickers are started on the activity and
        // their results are delivered there rather than to this fragment.
        TabMainActivity.motherActivity = this;
        // The camera file's name outlives a recreation of the screen while the camera app is in front.
        if (savedInstanceState != null)
            FILE_NM = savedInstanceState.getString("FILE_NM");
        final Bundle b = getArguments();
        if (b != null) {
            identity = b.getString("Identity");
        }
        // Order matters: dateView builds the wheels and initUI binds the views before setView
        // fills them, and listener runs after setView, so restoring the saved gender does not fire
        // the gender listener and gender stays null until the user taps a button. childDate only
        // reads the database and can run last.
        dateView();
        initUI();
        setView();
        listener();
        childDate();
        // Without an access token and outside the facebook login, a name already in the field,
        // which setView may have taken from the sign-in name, is copied into the mother name
        // preference.
        if (TextUtils.isEmpty(mPrefrence.getStringPrefrence(getActivity().getResources().getString(R.string.pref_accesstoken))) && !mPrefrence.getBooleanPrefrence("facebooklogin")) {
            if (!TextUtils.isEmpty(etMotherInfo.getText().toString())) {
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_name), etMotherInfo.getText().toString());
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("FILE_NM", FILE_NM);
    }

    /**
     * Reads every BabyInfo and leaves the earliest birth date in finalDate, keeping a running
     * minimum in mMaxBirth that is seeded from the first record. With dobs "March 05 2015" then
     * "January 10 2012", the second is not after the first, so finalDate and mMaxBirth become
     * "January 10 2012". With one record finalDate is that dob; with none it stays null.
     */
    private void childDate() {
        mBabyInfo = db.getBabyInfo();
        if (mBabyInfo.size() > 0) {
            if (mBabyInfo.size() == 1) {
                mBirthDate = mBabyInfo.get(0).getDob();
                finalDate = mBirthDate;
            }
            for (int i = 0; i < mBabyInfo.size(); i++) {
                if (!isMax) {
                    mMaxBirth = mBabyInfo.get(0).getDob();
                }
                if (i > 0) {
                    currentBirth = mBabyInfo.get(i).getDob();
                    SimpleDateFormat destSdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
                    try {
                        currentBirthParse = destSdf.parse(currentBirth);
                        maxBirthParse = destSdf.parse(mMaxBirth);
                        Log.e("Current Birth", "" + currentBirthParse.toString());
                        Log.e("max Birth", "" + maxBirthParse.toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Keeps whichever of the two dates is earlier; equal dates take the else
                    // branch and give the same result.
                    if (currentBirthParse.after(maxBirthParse)) {
                        finalDate = mMaxBirth;
                        mMaxBirth = finalDate;
                        isMax = true;
                    } else {
                        finalDate = currentBirth;
                        mMaxBirth = finalDate;
                        isMax = true;
                    }
                }
            }
            Log.e("final date", finalDate);
        }
    }

    /**
     * Sets up the day, month and year wheels at today's date and attaches one listener to all
     * three, so any turn rebuilds the date through updateDays and rewrites dateSelected and
     * babyWeeks. It ends by formatting the initial wheel date into dateSelected, replacing the
     * Date.toString value set at the start.
     */
    private void dateView() {
        dateandtime = Calendar.getInstance(Locale.US);
        Date curentDate = dateandtime.getTime();
        dateSelected = curentDate.toString();

        wheeldays = (WheelView) view.findViewById(R.id.frag_setting_wheel_day);
        wheelmonth = (WheelView) view.findViewById(R.id.frag_setting_wheel_month);
        wheelyear = (WheelView) view.findViewById(R.id.frag_setting_wheel_year);

        OnWheelChangedListener listener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // updateDays also refreshes the day wheel, so a change of month or year trims the
                // day list before the date is read.
                Calendar cal = updateDays(wheelyear, wheelmonth, wheeldays);
                dateandtime.set(Calendar.YEAR, cal.get(Calendar.YEAR));
                dateandtime.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                dateandtime.set(Calendar.DATE, cal.get(Calendar.DATE));
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
                String dateString = sdf.format(cal.getTime());
                dateSelected = dateString;
                Log.e("Date selected function", dateSelected);
                Date today = new Date();
                Date enteredDate = new Date(cal.getTimeInMillis());
                // Whole weeks between now and the chosen day, truncated toward zero by long
                // division.
                babyWeeks = (today.getTime() - enteredDate.getTime()) / Utills.WEEK_MILLIS;
                Utility.log("Baby Week " + babyWeeks);
                if (babyWeeks > 0) {
                    babyWeeks = babyWeeks;
                }
            }
        };
        // The wheel index is used as Calendar.MONTH in updateDays, and today's month is the
        // highlighted entry.
        wheelmonth.setViewAdapter(new DateArrayAdapter(getActivity(), getResources().getStringArray(R.array.month_array), curMonth));
        wheelmonth.setCurrentItem(curMonth);
        wheelmonth.addChangingListener(listener);
        // 201 years, Year - 100 through Year + 100; index curYear - (Year - 100), which is 100,
        // selects the current year.
        wheelyear.setViewAdapter(new DateNumericAdapter(getActivity(), Year - NoOfYear, Year + NoOfYear, NoOfYear));
        wheelyear.setCurrentItem(curYear - (Year - NoOfYear));
        wheelyear.addChangingListener(listener);
        // Called first so the day wheel has an adapter before its current item is set; the second
        // call reads back the full date.
        updateDays(wheelyear, wheelmonth, wheeldays);
        wheeldays.setCurrentItem(calendar.get(Calendar.DATE) - 1);
        wheeldays.addChangingListener(listener);
        final Calendar cal = updateDays(wheelyear, wheelmonth, wheeldays);
        dateandtime.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        dateandtime.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        dateandtime.set(Calendar.DATE, cal.get(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
        String dateString = sdf.format(cal.getTime());
        dateSelected = dateString;

    }

    Calendar updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        // From day 1, so a month shorter than today's day of month does not roll into the next.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // The wheel index minus NoOfYear is the offset from the current year: index 100 is this
        // year, index 70 is thirty years ago.
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + (year.getCurrentItem() - NoOfYear));
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        // Days in the chosen month, for example 29 for February 2024 and 31 for January.
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day list is rebuilt on every call, with today's day of month highlighted.
        day.setViewAdapter(new DateNumericAdapter
                (getActivity(), 1, maxDays, Calendar.getInstance(Locale.US).get(Calendar.DAY_OF_MONTH) - 1));
        // Keeps the chosen day unless the month is shorter: day 31, index 30, moved into a 30-day
        // month becomes 30, index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);
        calendar.set(Calendar.DAY_OF_MONTH, curDay);
        return calendar;
    }

    /**
     * Fills the screen from preferences: the profile picture, the titles, a welcome dialog when no
     * mother name is stored, the name (the mother name first, then the sign-in name), the gender
     * buttons and the wheels moved to the stored birth date.
     */
    private void setView() {
        Utills.displayProfilePicture(profileImage, mPrefrence.getStringPrefrence(getString(R.string.pref_mother_profile_path)));
        toptvScreenName.setText(getResources().getString(R.string.edit_info_text));
        toptvSave.setText(getResources().getString(R.string.save_text));
        if (TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name)))) {
            new AlertDialog.Builder(getActivity())
                    .setMessage(getResources().getString(R.string.welcome_text))
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert).show();
        }
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name)))) {
            etMotherInfo.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name)));
        } else if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_mother_name)))) {
            etMotherInfo.setText(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_mother_name)));
        }
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_gender)))) {
            // Any stored value other than "Male", ignoring case, checks the female button.
            if (mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_gender)).equalsIgnoreCase("Male")) {
                rbMale.setChecked(true);
                rbFemale.setChecked(false);
            } else {
                rbMale.setChecked(false);
                rbFemale.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)))) {
            Calendar cal = converStringtoCalander(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)));
            wheelmonth.setCurrentItem(cal.get(Calendar.MONTH));
            // This is the inverse of the offset in updateDays: for 1988 with Year 2024 the index
            // is 1988 - 1924 = 64.
            wheelyear.setCurrentItem(cal.get(Calendar.YEAR) - (Year - NoOfYear));
            // The day goes last, once the day wheel holds the stored month's days.
            wheeldays.setCurrentItem(cal.get(Calendar.DATE) - 1);
        }
    }

    /**
     * Turns a stored "MMMM dd yyyy" string such as "July 04 1988" into a US-locale Calendar; a
     * parse failure is only logged and leaves dateObject null.
     */
    private Calendar converStringtoCalander(final String dateText) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
        Date dateObject = null;
        try {
            dateObject = sdf.parse(dateText);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        Calendar cal = Calendar.getInstance(Locale.US);
        cal.setTime(dateObject);
        return cal;
    }

    /**
     * Binds the views from the inflated layout and sends their clicks to onClick; the wheel area
     * and main layout are clickable only so that a tap can dismiss the keyboard.
     */
    private void initUI() {
        topLinearBack = (LinearLayout) view.findViewById(R.id.lay_top_linear_back);
        toptvScreenName = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
        toptvSave = (TextView) view.findViewById(R.id.add_child_tvSave);

        etMotherInfo = (EditText) view.findViewById(R.id.add_mother_info_tvName);
        profileImage = (ImageView) view.findViewById(R.id.add_mother_info_ivImage);

        rgGender = (RadioGroup) view.findViewById(R.id.add_mother_info_tvName_rgGender);
        rbMale = (RadioButton) view.findViewById(R.id.add_mother_info_tvName_rbMale);
        rbFemale = (RadioButton) view.findViewById(R.id.add_mother_info_tvName_rbFemale);

        wheelLayout = (LinearLayout) view.findViewById(R.id.frag_setting_wheel_layout);

        llMain = (LinearLayout) view.findViewById(R.id.setting_linear_lay_main);
        topLinearBack.setOnClickListener(this);
        toptvSave.setOnClickListener(this);
        profileImage.setOnClickListener(this);

        wheelLayout.setOnClickListener(this);
        llMain.setOnClickListener(this);
    }

    /**
     * Saves the gender preference as soon as a radio button is picked, not on save; any id other
     * than the male button counts as female.
     */
    private void listener() {

        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.add_mother_info_tvName_rbMale) {
                    gender = "Male";
                } else {
                    gender = "Female";
                }
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_gender), gender);
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Save validates and stores through saveClick, which also leaves the screen when it
            // succeeds.
            case R.id.add_child_tvSave:
                Log.e("Date selected", dateSelected);
                Log.e("edit name", etMotherInfo.getText().toString());
                saveClick();
                break;

            case R.id.frag_setting_wheel_layout:
                hideVirturalKeyboard();
                break;

            // Compares the stored preferences with the current screen: the name (only when not
            // logged in with a token or facebook), the birth date, the gender and, when a new
            // photo was picked, its path. When every listed check holds it leaves at once;
            // otherwise backPressed asks whether to save first.
            case R.id.lay_top_linear_back:
                hideVirturalKeyboard();
                if (TextUtils.isEmpty(mPrefrence.getStringPrefrence(getActivity().getResources().getString(R.string.pref_accesstoken)))
                        && !mPrefrence.getBooleanPrefrence("facebooklogin")) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name)).equalsIgnoreCase(etMotherInfo.getText().toString())
                                && mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)).equalsIgnoreCase(dateSelected)
                                && !mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_gender)).equalsIgnoreCase(gender)
                                && mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_profile_path)).equalsIgnoreCase(imagePath)) {
                            getActivity().onBackPressed();
                        } else {
                            backPressed();
                        }
                    } else {
                        if (mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name)).equalsIgnoreCase(etMotherInfo.getText().toString())
                                && mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)).equalsIgnoreCase(dateSelected)
                                && !mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_gender)).equalsIgnoreCase(gender)) {
                            getActivity().onBackPressed();
                        } else {
                            backPressed();
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(imagePath)) {
                        if (mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)).equalsIgnoreCase(dateSelected)
                                && !mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_gender)).equalsIgnoreCase(gender)
                                && mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_profile_path)).equalsIgnoreCase(imagePath)) {
                            getActivity().onBackPressed();
                        } else {
                            backPressed();
                        }
                    } else {
                        if (mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)).equalsIgnoreCase(dateSelected)
                                && !mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_gender)).equalsIgnoreCase(gender)) {
                            getActivity().onBackPressed();
                        } else {
                            backPressed();
                        }
                    }
                }
                break;
            case R.id.setting_linear_lay_main:
                hideVirturalKeyboard();
                break;

            case R.id.add_mother_info_ivImage:
                // Opens the camera or gallery chooser.
                setPhotoPickerDialog();
                break;
        }
    }

    /**
     * Validates and stores the form: an empty name, a birth date after today, or fewer than 16
     * whole years between the mother's and the earliest child's birth dates each show a dialog and
     * keep the screen open. For a mother born "June 01 1990" and a child born "March 10 2005", the
     * year gap of 15 drops to 14 because June 1 falls later in the year, so the second dialog
     * appears.
     */
    private void saveClick() {
        Log.e("mother name", etMotherInfo.getText().toString());
        if (!TextUtils.isEmpty(etMotherInfo.getText().toString())) {
            SimpleDateFormat destSdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
            try {
                motherSelected = destSdf.parse(dateSelected);
                SimpleDateFormat form = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
                // Formatting and reparsing today strips the time, so currentdate is today at
                // midnight and a birth date of today is not after it.
                String currentD = form.format(new Date());
                currentdate = form.parse(currentD);
                if(!TextUtils.isEmpty(finalDate)){
                    finalDateChild = destSdf.parse(finalDate);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (finalDateChild != null) {
                yearDiff = yearDiffCalculation(motherSelected, finalDateChild);
                Log.e("year diff", "" + yearDiff);
            } else {
                // With no child date the gap is set to 16 so the age check passes.
                yearDiff = 16;
            }
            if (motherSelected.after(currentdate)) {
                Utills.dialogValidation(getActivity(),
                        getResources().getString(R.string.mother_age_val_text));
            } else if (yearDiff < 16) {
                Utills.dialogValidation(getActivity(),
                        getResources().getString(R.string.mother_child_val_text));
            } else {
                // Writes the name back to whichever key it was loaded from: the mother name key
                // when that is set or no sign-in name exists, otherwise the sign-in name key.
                if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_mother_name))) || TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_mother_name)))) {
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_name), etMotherInfo.getText().toString());
                } else if (!TextUtils.isEmpty(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_mother_name)))) {
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_signin_mother_name), etMotherInfo.getText().toString());
                }
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_birthdate), dateSelected);
                // onActivityResult already stores the photo path when the photo is picked; this
                // writes it again only when a new photo was chosen in this session.
                if (!TextUtils.isEmpty(imagePath)) {
                    Log.e("edit imagepath", imagePath);
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_profile_path), imagePath);
                }
                hideVirturalKeyboard();
                // Leaving is the last step, done only after all preferences are written.
                getActivity().onBackPressed();
            }
        } else {
            Utills.dialogValidation(getActivity(),
                    getResources().getString(R.string.enter_mother_name_text));
        }

    }

    /**
     * Asks whether to keep the edits: yes runs saveClick, which may stop on a validation dialog
     * instead of leaving; no leaves without saving.
     */
    private void backPressed() {

        new AlertDialog.Builder(getActivity())
                .setMessage(getResources().getString(R.string.back_alert_text))
                .setTitle(getResources().getString(R.string.app_name))
                .setPositiveButton(getResources().getString(R.string.yes_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        saveClick();
                    }
                })
                .setNegativeButton(getResources().getString(R.string.no_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert).show();
    }

    /**
     * Numeric wheel items with a fixed text size of 20, drawing the item whose index equals
     * current in the highlight color.
     */
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            super(context, minValue, maxValue);
            currentValue = current;
            setTextSize(20);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF2F2F2F);
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            // The index is recorded before super.getItem builds the view, so configureTextView, if
            // called while this item is built, sees which index it is styling.
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Counts whole years from startDate to endDate as the year difference, less one when
     * startDate's day of year falls later than endDate's. June 01 1990 to June 01 2006 gives 16;
     * June 02 1990 to June 01 2006 gives 15.
     */
    private int yearDiffCalculation(final Date startDate, final Date endDate) {
        final Calendar cal1 = getCalendar(startDate);
        final Calendar cal2 = getCalendar(endDate);
        int diffYear = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
        if (cal1.get(Calendar.DAY_OF_YEAR) > cal2.get(Calendar.DAY_OF_YEAR)) {
            diffYear--;
        }
        return diffYear;
    }

    /**
     * Same highlighting as DateNumericAdapter, applied to the month names.
     */
    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            currentValue = current;
            setTextSize(20);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            if (currentItem == currentValue) {
                view.setTextColor(0xFF2F2F2F);
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    /**
     * Uses the name field's window token to close the soft keyboard.
     */
    private void hideVirturalKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMotherInfo.getWindowToken(), 0);
    }

    /**
     * Shows a chooser without a title; each button dismisses it and asks through
     * PermissionEverywhere for the permissions its source needs. Only when all of them are granted
     * does it start the picker on the host activity, so the result is delivered to the activity
     * rather than to this fragment.
     */
    private void setPhotoPickerDialog() {
        myDialog = new Dialog(getActivity());
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.choose_photo);
        myDialog.show();
        btnPickPhotoCamera = (TextView) myDialog.findViewById(R.id.btnPhotoFromCamera);
        btnPickPhotoGallery = (TextView) myDialog.findViewById(R.id.btnPhotoFromGallery);
        btnPickPhotoCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                PermissionEverywhere.getPermission(getActivity(),
                        new String[]{Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}
                        , 12)
                        .enqueue(new PermissionResultCallback() {
                            @Override
                            public void onComplete(PermissionResponse permissionResponse) {
                                if (permissionResponse.isAllGranted()) {
                                    Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // A new file name for each capture, kept in FILE_NM because
                                    // onActivityResult must rebuild the same path; the file goes
                                    // under external storage when it is mounted, otherwise into
                                    // the app cache.
                                    FILE_NM = PRO_FILENAME + Utility.getCurrentDate();
                                    File file = null;
                                    if (android.os.Environment.getExternalStorageState().equals(
                                            android.os.Environment.MEDIA_MOUNTED))
                                        file = new File(Environment.getExternalStorageDirectory(),
                                                FILE_NM);
                                    else
                                        file = new File(getActivity().getCacheDir(),
                                                FILE_NM);
                                    // The camera app gets a FileProvider content URI whose
                                    // authority is the package name plus ".provider", with read
                                    // access granted.
                                    selectedImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                                    it.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
                                    it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    getActivity().startActivityForResult(it,
                                            PICK_CAMERA_REQ);
                                }
                            }
                        });
            }
        });
        btnPickPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                PermissionEverywhere.getPermission(getActivity(),
                        new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE}
                        , 12)
                        .enqueue(new PermissionResultCallback() {
                            @Override
                            public void onComplete(PermissionResponse permissionResponse) {
                                // getActivity() is checked because the callback may arrive after
                                // the fragment has detached.
                                if (permissionResponse.isAllGranted() && getActivity() != null) {
                                    Intent gallaryintent = new Intent(Intent.ACTION_PICK,
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    getActivity().startActivityForResult(gallaryintent,
                                            PICK_IMAGE_REQ);
                                }

                            }
                        });

            }

        });
    }

    /**
     * Writes bmp as a PNG named fileNm plus ".png" into a folder named after the app on external
     * storage, replacing any older file; the quality value 90 has no effect for PNG. The bitmap is
     * recycled after writing, so callers must not use it afterward. Any failure, a null bmp
     * included, is logged and the path is returned anyway.
     */
    public String storeImage(Bitmap bmp, String fileNm) {
        File mFile = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.app_name));
        mFile.mkdirs();// create folder
        File imageFile = new File(mFile, fileNm + ".png");
        if (imageFile.exists())
            imageFile.delete();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imageFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            bmp.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imageFile.getPath();
    }

    /**
     * Entry point through which the host activity passes on the results of pickers started with
     * getActivity().startActivityForResult.
     */
    @Override
    public void motherActivityResult(int request, int result,
                                     Intent data) {
        onActivityResult(request, result,
                data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("TAG", "Result");
        // A cancelled or failed pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_REQ) {
                Log.d("TAG", "Image");

                // The gallery's content URI is resolved to a file path through the DATA column,
                // because Picasso and getSampleBitmapFromFile both read files here.
                Uri imageUri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(imageUri,
                        projection, null, null, null);
                int columnIndex = cursor == null || !cursor.moveToFirst() ? -1 : cursor.getColumnIndex(projection[0]);
                String picturePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
                if (cursor != null)
                    cursor.close();
                // An item without a file path (no row or no DATA value) leaves the photo as it was.
                if (picturePath == null)
                    return;

                try {
                    Bitmap bitmap = getSampleBitmapFromFile(picturePath, 100, 100);
                    Picasso.with(getActivity()).load(new File(picturePath)).transform(new CircleTransform()).resize(200, 200).skipMemoryCache().into(profileImage);
                    // The path is stored in preferences right away, before saveClick runs, and
                    // imagePath records that a new photo exists.
                    mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_profile_path), picturePath);
                    imagePath = picturePath;
                    // Saves the downsampled copy as PRO_FILENAME plus ".png"; the name is the same
                    // each time, so the copy replaces the previous one.
                    storeImage(bitmap, PRO_FILENAME);
                    selectedImageUri = Uri.parse(picturePath);
                    Log.e("inside gallery", selectedImageUri.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == PICK_CAMERA_REQ) {
                // Must make the same storage choice as the capture did, otherwise the path points
                // to a folder the photo was not written to.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED))
                    selectedImageUri = Uri.fromFile(new File(
                            Environment.getExternalStorageDirectory(), FILE_NM));
                else
                    selectedImageUri = Uri.fromFile(new File(
                            getActivity().getCacheDir(), FILE_NM));
                Bitmap bitmap = getSampleBitmapFromFile(selectedImageUri.getPath(), 100, 100);
                imagePath = selectedImageUri.getPath();
                // Unlike the gallery branch, no resize is applied before the circle transform.
                Picasso.with(getActivity()).load(new File(selectedImageUri.getPath())).transform(new CircleTransform()).into(profileImage);
                mPrefrence.setStringPrefrence(getResources().getString(R.string.pref_mother_profile_path), selectedImageUri.getPath());
                storeImage(bitmap, PRO_FILENAME);
                Log.d("TAG", "Camera.");
            }
        }
    }

}
