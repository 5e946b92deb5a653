/*
 * Presents a form for adding a child or editing a stored one: a name field, a boy/girl choice, a
 * photo and three wheels for the day, month and year of birth. onActivityCreated seeds a date
 * preference, then builds the wheels, binds the views (loading the record chosen on
 * TabMainActivity when its isEdit flag is set) and attaches listeners, in that order. Every wheel
 * change recomputes dateSelected, childMonth and babyWeeks, which the save handler validates and
 * writes through DaoHelper before going back. Photos come from the camera or gallery through
 * requests started on the activity; TabMainActivity hands their results back through
 * myActicityResult, which fills imagePath for the next save.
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
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Registers itself as TabMainActivity.onActivity so results of the camera and gallery requests,
 * which are started on the activity, come back through myActicityResult; also handles taps on the
 * main layout to hide the keyboard.
 */
public class AddChildFragment extends Fragment implements TabMainActivity.OnActivityResult, View.OnClickListener {

    private WheelView wheeldays, wheelyear, wheelmonth;
    /**
     * Captured when the fragment is created and not changed afterwards; its day of month sets the
     * initial day wheel position and the highlighted day, while updateDays and the wheel listener
     * work on their own local calendars.
     */
    Calendar calendar = Calendar.getInstance();
    int curMonth = calendar.get(calendar.MONTH); // current system month
    int curYear = calendar.get(Calendar.YEAR);   // current system year
    /**
     * Anchors the year wheel: index 0 is Year - NoOfYear, so with NoOfYear at 100 the current year
     * sits at index 100.
     */
    int Year = calendar.get(Calendar.YEAR);
    /**
     * Half the span of the year wheel, which runs from 100 years before to 100 years after the
     * current year; updateDays and editBaby convert between wheel index and year with it.
     */
    private int NoOfYear = 100;
    /**
     * Whole weeks from the selected birth date to now, set only by the wheel listener; it stays 0
     * until a wheel moves, which matches the initial selection of today.
     */
    protected long babyWeeks = 0;
    /**
     * Mirrors the year, month and day shown on the wheels; its time-of-day fields keep the moment
     * it was created.
     */
    Calendar dateandtime;
    /**
     * Birth date as text in the "MMMM dd yyyy" US pattern (full month name, two-digit day,
     * four-digit year); the save handler parses it with the same pattern and stores it in
     * BabyInfo.
     */
    private String dateSelected;
    private EditText etName;
    private ImageView profileImage;
    private RadioGroup rgGender;
    private RadioButton rbMale, rbFemale;
    /**
     * Request codes passed to the activity's startActivityForResult and matched again in
     * myActicityResult.
     */
    private int PICK_CAMERA_REQ = 1, PICK_IMAGE_REQ = 2;
    private String FILE_NAME = "baby_photos.jpg";
    /**
     * Full name of the camera output file, kept so myActicityResult can rebuild the same path
     * after the camera returns.
     */
    protected String FILE_NM;
    private Uri selectedImageUri;
    private Dialog myDialog;
    private TextView btnPickPhotoGallery, btnPickPhotoCamera, topScreenName, tvSave;
    private LinearLayout topLinearBack, llMain;
    /**
     * Path of a photo picked in this session; while it still holds its initial empty value, an
     * edit save keeps the photo already stored.
     */
    private String imagePath = "";
    private DaoHelper db;
    private View view;
    /**
     * Holds the localized boy or girl string from resources rather than a fixed code, and is
     * stored in the record as is.
     */
    protected String gender;
    /**
     * Set by init when TabMainActivity flagged an edit; it forces the save handler into its update
     * branch.
     */
    private boolean fromEdit = false;
    private String motherBirthdate;
    private boolean picFlag;
    /**
     * The mother's stored date plus a fixed day offset, in the same text pattern; computed in
     * onActivityCreated.
     */
    private String motherdateAdd;
    private MyPreference mPreference;
    /**
     * Zero-based month index from the month wheel (0 for the first month), stored with the baby
     * record.
     */
    private int childMonth;
    /**
     * Read from the "IsActive" argument; when true, an edit save also refreshes the BabyWeek and
     * enterdatetime preferences.
     */
    private boolean isActive = false;
    /**
     * Rows returned for TabMainActivity.editId; the edit save reuses the id of the first entry
     * and, when no new photo was picked, its photo path.
     */
    private List<BabyInfo> editBaby;

    public AddChildFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation is detached from its old parent before the field is
        // replaced by a fresh inflation.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the error is only printed and the field keeps its earlier value,
        // which may be null.
        try {
            view = inflater.inflate(R.layout.frg_add_child, container, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = new DaoHelper(getActivity());
        mPreference = new MyPreference(getActivity());
        // Static hook through which TabMainActivity forwards activity results; it is set before
        // any photo request can be started from this screen.
        TabMainActivity.onActivity = AddChildFragment.this;

        // Gender before any radio change; editBaby replaces it with the stored record's value.
        gender = getResources().getString(R.string.boy_text);

        Bundle bundle = getArguments();
        if (bundle != null) {
            isActive = bundle.getBoolean("IsActive");
        }

        // With no stored mother date, today's date is written in the "MMMM dd yyyy" pattern so the
        // next block has a value to parse.
        if(TextUtils.isEmpty(mPreference.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)))){
            DateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
            Date date = new Date();
            String currentDate = dateFormat.format(date);
            mPreference.setStringPrefrence(getResources().getString(R.string.pref_mother_birthdate), currentDate);
            Log.e("empty date", mPreference.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)));
        }

        if (!TextUtils.isEmpty(mPreference.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)))) {
            motherBirthdate = mPreference.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate));
            Log.e("full date", mPreference.getStringPrefrence(getResources().getString(R.string.pref_mother_birthdate)));

            String dateStr = motherBirthdate;
            SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
            Calendar calendar = Calendar.getInstance(Locale.US);
            try {
                // On a parse failure only the stack trace is printed and the calendar keeps the
                // current moment, so the offset is added to today.
                calendar.setTime(sdf.parse(dateStr));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // mother's stored date plus 5843 days
            calendar.add(Calendar.DATE, 5843);
            motherdateAdd = new SimpleDateFormat("MMMM dd yyyy", Locale.US).format(calendar.getTime());
            Log.e("motherdate add", motherdateAdd);
        }
        // Order matters: dateView binds the wheels and their adapters, init may then move them to
        // an edited record's date, and listner needs the views that init finds.
        dateView();
        init();
        listner();

    }

    /**
     * Binds the three wheels, gives them adapters that start at today's month, year and day, and
     * attaches one shared listener that turns the wheel positions into the selected date.
     */
    private void dateView() {
        dateandtime = Calendar.getInstance(Locale.US);
        dateSelected = dateandtime.getTime().toString();

        wheeldays = (WheelView) view.findViewById(R.id.frag_setting_wheel_day);
        wheelmonth = (WheelView) view.findViewById(R.id.frag_setting_wheel_month);
        wheelyear = (WheelView) view.findViewById(R.id.frag_setting_wheel_year);

        // Shared by all three wheels: any change rebuilds the date through updateDays, which also
        // clamps the day to the new month, then refreshes dateandtime, dateSelected, childMonth
        // and babyWeeks.
        OnWheelChangedListener listener = new OnWheelChangedListener() {
            private Date today;
            private Date enteredDate;

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                Calendar calendar = updateDays(wheelyear, wheelmonth, wheeldays);
                dateandtime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                dateandtime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                dateandtime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
                Date date = calendar.getTime();
                dateSelected = dateFormat.format(date);

                childMonth = wheelmonth.getCurrentItem();
                Log.e("Child month", childMonth + "");

                today = new Date();
                enteredDate = new Date(calendar.getTimeInMillis());
                // The millisecond difference is divided down to whole weeks with truncation. For a
                // date 10 days back, 864,000,000 ms becomes 10,000 after /60/60/24, then 1428
                // after /7 and 1 after /1000, so 1 week.
                babyWeeks = ((today.getTime() - enteredDate.getTime()) / 60 / 60 / 24 / 7 / 1000);
                Utility.log("Baby Week " + babyWeeks);
            }

        };

        // Items come from the month_array resource, and the listener uses the wheel index directly
        // as Calendar.MONTH, so the array order must follow the calendar months; the current month
        // index is highlighted.
        wheelmonth.setViewAdapter(new DateArrayAdapter(getActivity(), getResources().getStringArray(R.array.month_array), curMonth));
        wheelmonth.setCurrentItem(curMonth);
        wheelmonth.addChangingListener(listener);

        // year

        int curYear = Year;
        // Values run from Year - 100 to Year + 100; the last argument, 100, is the highlighted
        // index, which is the current year.
        wheelyear.setViewAdapter(new DateNumericAdapter(getActivity(), curYear - NoOfYear, curYear + NoOfYear, NoOfYear));
        // Both terms use the same current year, so this selects index 100.
        wheelyear.setCurrentItem(this.curYear - (Year - NoOfYear));
        wheelyear.addChangingListener(listener);

        // day
        updateDays(wheelyear, wheelmonth, wheeldays);
        // Today's day as an index, so the 14th becomes index 13.
        wheeldays.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        wheeldays.addChangingListener(listener);
        // Computes the initial date the same way the listener does, so dateSelected is already in
        // the "MMMM dd yyyy" pattern when no wheel is touched; babyWeeks stays 0 here.
        Calendar calendar = updateDays(wheelyear, wheelmonth, wheeldays);
        dateandtime.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        dateandtime.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        dateandtime.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
        DateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
        Date date = calendar.getTime();
        dateSelected = dateFormat.format(date);
        childMonth = wheelmonth.getCurrentItem();
        // The round-trip parse is only logged; a failure is printed and ignored.
        try {
            Date date1 = new SimpleDateFormat("MMMM dd yyyy", Locale.US).parse(dateSelected);
            long timeInMilliseconds = date1.getTime();
            Log.e("date selected", String.valueOf(timeInMilliseconds));
            Log.e("Child month", childMonth + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the date the wheels point at, starting from today's calendar: year = current year +
     * (year index - 100) and month = month index. It resizes the day wheel to 1..maxDays for that
     * month, moves it to the nearest valid day and returns a calendar with that day set; the time
     * of day stays the current one.
     */
    Calendar updateDays(WheelView year, WheelView month, WheelView day) {
        Calendar calendar = Calendar.getInstance(Locale.US);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR)
                + (year.getCurrentItem() - NoOfYear));
        // The day is set to the 1st and the month after it, before the day count is read, so the
        // maximum belongs to the chosen year and month (today's 31st would roll into the next one).
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month.getCurrentItem());

        // For example, February 2024 gives 29 and April gives 30. Today's day is highlighted.
        int maxDays = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
        // The highlight index comes from the field calendar, so today's day number stays
        // highlighted in every month.
        day.setViewAdapter(new DateNumericAdapter(getActivity(), 1, maxDays,
                this.calendar.get(Calendar.DAY_OF_MONTH) - 1));
        // Clamps a day that no longer exists: with day 31 selected (index 30) and April chosen,
        // min(30, 31) = 30, which is index 29.
        int curDay = Math.min(maxDays, day.getCurrentItem() + 1);
        day.setCurrentItem(curDay - 1, true);

        // The day is written last, after year and month are final, so the returned calendar holds
        // that exact date.
        calendar.set(Calendar.DAY_OF_MONTH, curDay);
        return calendar;
    }

    // number weel
    private class DateNumericAdapter extends NumericWheelAdapter {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * current is the item index drawn in the darker text colour; every item uses text size 20.
         */
        public DateNumericAdapter(Context context, int minValue, int maxValue,
                                  int current) {
            super(context, minValue, maxValue);
            this.currentValue = current;
            setTextSize(20);
        }

        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            // currentItem is the index last passed to getItem, so this compares the item being
            // drawn with the highlighted index.
            if (currentItem == currentValue) {
                view.setTextColor(0xFF2F2F2F);
            }
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // The index is recorded before the superclass builds the view, so configureTextView
            // can read it.
            currentItem = index;
            return super.getItem(index, cachedView, parent);
        }
    }

    // month weel

    private class DateArrayAdapter extends ArrayWheelAdapter<String> {
        // Index of current item
        int currentItem;
        // Index of item to be highlighted
        int currentValue;

        /**
         * Uses the same highlighting scheme as DateNumericAdapter, for the string items of the
         * month wheel.
         */
        public DateArrayAdapter(Context context, String[] items, int current) {
            super(context, items);
            this.currentValue = current;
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
     * Finds the views in the inflated layout, shows the header with its back control and title,
     * and switches to edit mode when TabMainActivity has its isEdit flag set.
     */
    private void init() {
        topScreenName = (TextView) view.findViewById(R.id.lay_top_tv_screenname);
        topLinearBack = (LinearLayout) view.findViewById(R.id.lay_top_linear_back);
        tvSave = (TextView) view.findViewById(R.id.add_child_tvSave);
        etName = (EditText) view.findViewById(R.id.add_child_tvName);
        profileImage = (ImageView) view.findViewById(R.id.add_child_ivImage);
        rgGender = (RadioGroup) view.findViewById(R.id.add_child_tvName_rgGender);
        rbMale = (RadioButton) view.findViewById(R.id.add_child_tvName__rbMale);
        rbFemale = (RadioButton) view.findViewById(R.id.add_child_tvName__rbFemale);
        llMain = (LinearLayout) view.findViewById(R.id.frag_add_child_ll_main);

        topLinearBack.setVisibility(View.VISIBLE);
        topScreenName.setVisibility(View.VISIBLE);
        topScreenName.setText(getResources().getString(R.string.add_child));

        // The activity flag is cleared as soon as it is read, so this screen opens in add mode the
        // next time unless the flag is set again; fromEdit keeps the mode for this instance.
        if (((TabMainActivity) getActivity()).isEdit) {
            fromEdit = true;
            ((TabMainActivity) getActivity()).isEdit = false;
            editBaby();
        }

        llMain.setOnClickListener(this);
    }

    /**
     * Loads the record for TabMainActivity.editId and puts its date, gender, name and photo into
     * the form; with no matching row the form keeps its add-mode values, though the titles read as
     * edit.
     */
    private void editBaby() {
        topScreenName.setText(getResources().getString(R.string.edit_child));
        tvSave.setText(getActivity().getResources().getString(R.string.save_text));
        Log.e("edit id add", ((TabMainActivity) getActivity()).editId + "");

        editBaby = db.getBabyInfo(Long.valueOf(((TabMainActivity) getActivity()).editId));

        if (!editBaby.isEmpty()) {
            Utility.log("date : " + editBaby.get(0).getDob());
            Calendar calendar = converStringtoCalander(editBaby.get(0).getDob());

            wheelmonth.setCurrentItem(calendar.get(Calendar.MONTH));
            // Inverse of the year mapping in updateDays: a birth year five years before Year
            // becomes index 100 - 5 = 95.
            wheelyear.setCurrentItem(calendar.get(Calendar.YEAR) - (Year - NoOfYear));
            wheeldays.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            gender = editBaby.get(0).getGender();

            // Any stored gender other than the boy string checks the girl button.
            if (gender.equalsIgnoreCase(getResources().getString(R.string.boy_text))) {
                rbMale.setChecked(true);
            } else {
                rbFemale.setChecked(true);
            }
            etName.setText(editBaby.get(0).getName());

            // A photo is loaded only when a path is stored; skipMemoryCache makes Picasso read the
            // file again instead of showing a bitmap cached for that path.
            if (editBaby.get(0).getBaby_photo().length() > 0) {

                Picasso.with(getActivity()).load(new File(editBaby.get(0).getBaby_photo()))
                        .placeholder(R.drawable.photo_bg1).transform(new CircleTransform()).skipMemoryCache().into(profileImage);
            }
        }
    }

    /**
     * Parses a stored birth date in the "MMMM dd yyyy" US pattern into a calendar; a parse failure
     * is only printed.
     */
    private Calendar converStringtoCalander(String s) {
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
        Date d = null;
        try {
            d = sdf.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance(Locale.US);
        c.setTime(d);
        return c;
    }

    /**
     * Wires the photo, gender, save and back controls; it must run after init, which finds these
     * views.
     */
    private void listner() {

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPhotoPickerDialog();
            }
        });

        // Only the boy button's id maps to the boy string; any other checked id maps to girl.
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.add_child_tvName__rbMale) {
                    gender = getResources().getString(R.string.boy_text);
                } else {
                    gender = getResources().getString(R.string.girl_text);
                }
            }
        });
        // Validates and stores the form. The future-date check runs first, then the name and the 0
        // to 104 week range; a valid form is written through addBabyInfo and the screen is closed
        // with the activity's back action.
        tvSave.setOnClickListener(new View.OnClickListener() {
            private Date currentdate;

            @Override
            public void onClick(View v) {
                hideVirturalKeyboard();
                DateFormat dateFormat = new SimpleDateFormat("MMMM dd yyyy", Locale.US);
                Date endDate = null;
                try {
                    dateFormat.parse(motherdateAdd);
                    endDate = dateFormat.parse(dateSelected);

                    // Formatting today and parsing it back drops the time of day, and endDate is
                    // also at midnight. Choosing today therefore passes, while tomorrow is after
                    // currentdate and is rejected.
                    currentdate = new SimpleDateFormat("MMMM dd yyyy", Locale.US).parse(new SimpleDateFormat("MMMM dd yyyy", Locale.US).format(new Date()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Log.e("TAG", fromEdit + "");
                // a child may be at most 104 weeks old
                if (!tvSave.getText().toString().equalsIgnoreCase("save") && !tvSave.getText().toString().equalsIgnoreCase("Salveaza") || fromEdit) {
                    if (endDate.after(currentdate)) {
                        Utills.dialogValidation(getActivity(), getResources().getString(R.string.child_futuredate_text));
                    } else if (etName.getText().toString().trim().length() > 0 && babyWeeks <= 104 && babyWeeks >= 0) {
                        // The record id comes from editBaby, so the same row is written; a newly
                        // picked path replaces the stored photo, otherwise the stored one is kept.
                        if (imagePath == "") {
                            db.addBabyInfo(new BabyInfo(editBaby.get(0).getId(), etName.getText().toString(), editBaby.get(0).getBaby_photo(), gender, dateSelected, babyWeeks + "", childMonth));
                        } else {
                            db.addBabyInfo(new BabyInfo(editBaby.get(0).getId(), etName.getText().toString(), imagePath, gender, dateSelected, babyWeeks + "", childMonth));
                        }
                        // Only the active baby's cached week count and entry time are refreshed.
                        if (isActive) {
                            mPreference.setStringPrefrence("BabyWeek", String.valueOf(babyWeeks));
                            mPreference.setLongPrefrence("enterdatetime", endDate.getTime());
                        }
                        hideVirturalKeyboard();
                        getActivity().onBackPressed();
                    } else if (babyWeeks <= 104 && babyWeeks >= 0) {
                        if (etName.getText().toString().trim().length() <= 0) {
                            Utills.dialogValidation(getActivity(), getResources().getString(R.string.enter_baby_name_text));
                        }
                    } else {
                        // Reached when babyWeeks falls outside 0 to 104; for example, a birth date
                        // about three years back gives roughly 156 weeks.
                        new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.no_week_Avaliable_text)).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                } else {
                    if (endDate.after(currentdate)) {
                        Utills.dialogValidation(getActivity(), getResources().getString(R.string.child_futuredate_text));

                    } else if (etName.getText().toString().trim().length() > 0 && babyWeeks <= 104 && babyWeeks >= 0) {
                        Log.e("baby weeks save", babyWeeks + "");
                        // A null id makes this an insert of a new record.
                        db.addBabyInfo(new BabyInfo(null, etName.getText().toString(), imagePath, gender, dateSelected, babyWeeks + "", childMonth));
                        Log.e("babyInfo size", db.getBabyInfo().size() + "");
                        // When this is the only stored baby, it becomes active at index "0" and
                        // its week count and birth time are cached, as the edit branch does for
                        // the active baby.
                        if (db.getBabyInfo().size() == 1) {
                            mPreference.setStringPrefrence(getResources().getString(R.string.pref_active_baby), "0");
                            mPreference.setStringPrefrence("BabyWeek", String.valueOf(babyWeeks));
                            mPreference.setLongPrefrence("enterdatetime", endDate.getTime());
                        }
                        hideVirturalKeyboard();
                        getActivity().onBackPressed();
                    } else if (babyWeeks <= 104 && babyWeeks >= 0) {
                        if (etName.getText().toString().trim().length() <= 0) {
                            Utills.dialogValidation(getActivity(), getResources().getString(R.string.enter_baby_name_text));
                        }
                    } else {
                        new AlertDialog.Builder(getActivity()).setMessage(getResources().getString(R.string.no_week_Avaliable_text)).setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {


                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        }).setIcon(android.R.drawable.ic_dialog_alert).show();
                    }
                }
            }
        });
        // The back control hides the keyboard and uses the activity's back action, leaving without
        // saving.
        topLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideVirturalKeyboard();
                getActivity().onBackPressed();
            }
        });
    }

    /**
     * Shows a chooser dialog with no title. Each option dismisses it and asks for permissions
     * under request code 12; only when all are granted does it start the camera or gallery from
     * the activity, so the result reaches myActicityResult through TabMainActivity.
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
                PermissionEverywhere.getPermission(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, 12).enqueue(new PermissionResultCallback() {
                    @Override
                    public void onComplete(PermissionResponse permissionResponse) {
                        if (permissionResponse.isAllGranted()) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The base name plus whatever Utility.getCurrentDate returns; the full
                            // name stays in FILE_NM for the result handler.
                            FILE_NM = FILE_NAME + Utility.getCurrentDate();
                            File file = null;
                            // Uses external storage when it is mounted, otherwise the app cache;
                            // myActicityResult repeats this same check to find the file again.
                            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                                file = new File(Environment.getExternalStorageDirectory(), FILE_NM);
                            } else {
                                file = new File(getActivity().getCacheDir(), FILE_NM);
                            }

                            // The authority is the package name plus ".provider", which must match
                            // a FileProvider declared for the app, or getUriForFile throws.
                            selectedImageUri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);

                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);
                            // Grants read access on the content URI to the app that handles the
                            // intent.
                            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            getActivity().startActivityForResult(cameraIntent, PICK_CAMERA_REQ);
                        }
                    }
                });
            }
        });
        btnPickPhotoGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                PermissionEverywhere.getPermission(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 12).enqueue(new PermissionResultCallback() {
                    @Override
                    public void onComplete(PermissionResponse permissionResponse) {
                        if (permissionResponse.isAllGranted()) {
                            // Picks from the shared image collection; the result carries a content
                            // URI that the handler resolves to a file path.
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            getActivity().startActivityForResult(intent, PICK_IMAGE_REQ);
                        }
                    }
                });
            }
        });
    }

    /**
     * Called by TabMainActivity with results it received; only RESULT_OK is handled, and any other
     * result leaves the form unchanged.
     */
    @Override
    public void myActicityResult(int requestCode, int resultCode, Intent data) {
        Log.d("TAG", "Fragment resultResult code : " + resultCode + " Request : " + requestCode + "Data : " + data);
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == PICK_IMAGE_REQ) {
                Log.d("TAG", "Image");
                Uri selectedImage = data.getData();
                // Resolves the gallery URI to a file path through the DATA column; the path, not
                // the URI, is kept in imagePath for the save.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                cursor.moveToFirst();

                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String filePath = cursor.getString(columnIndex);
                imagePath = filePath;
                cursor.close();

                try {
                    picFlag = true;
                    Picasso.with(getActivity()).load(new File(filePath)).transform(new CircleTransform()).skipMemoryCache().into(profileImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Stores the path as a URI; the save handler reads imagePath, not this field.
                selectedImageUri = Uri.parse(filePath);
            } else if (requestCode == PICK_CAMERA_REQ) {
                Log.d("TAG", "Camera.");
                try {


                    // Rebuilds the output path with the same storage check and FILE_NM used when
                    // the camera was launched, since the returned intent is not read here.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        selectedImageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), FILE_NM));
                    } else {
                        selectedImageUri = Uri.fromFile(new File(getActivity().getCacheDir(), FILE_NM));
                    }

                    // A file URI's path is the file path itself, so imagePath becomes the absolute
                    // photo path.
                    imagePath = selectedImageUri.getPath();
                    Picasso.with(getActivity()).load(new File(selectedImageUri.getPath())).transform(new CircleTransform()).skipMemoryCache().into(profileImage);
                    picFlag = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frag_add_child_ll_main:
                hideVirturalKeyboard();
                break;
        }
    }

    /**
     * Uses the name field's window token to identify the window whose keyboard is hidden; flag 0
     * adds no extra conditions.
     */
    private void hideVirturalKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etName.getWindowToken(), 0);
    }
}
