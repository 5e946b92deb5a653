/*
 * Lets the user pick an age for a growth chart entry from a list, then opens
 * ChildAddGrowthChartDetailFragment with that age. onActivityCreated reads the active baby index
 * from preferences, the baby list from DaoHelper and any growth values from the arguments. It then
 * builds the screen through initUI, setView and listener. A row tap turns the current row into a
 * month count from the stored birth date in currentageCalculation, maps the newborn row to zero
 * months, and passes any other row text through unchanged. After this screen is popped with
 * onBackPressed, the chosen age and the growth values from the arguments go into a new detail
 * fragment's arguments.
 */
package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.R;
import com.dalrino.adapter.ChildAgeSelectionAdapter;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Manages age selection in the add growth chart module and opens
 * ChildAddGrowthChartDetailFragment with the selected age.
 */
public class ChildAgeSelectionFragment extends Fragment implements
        View.OnClickListener {
    private View view;
    private ListView ageListview;
    private MyPreference mPrefrence;
    /**
     * Filled only by currentageCalculation: cal1 holds the birth date and cal2 today's date.
     */
    private Calendar cal1, cal2;
    /**
     * Month names from R.array.month_array_comp; theMonth checks them in order, so entry i stands
     * for Calendar month i.
     */
    private String[] monthArr;
    private TextView topScreenName;
    private LinearLayout topPreviousLayout, topLinearBack;
    /**
     * The growth fields and growthActiveId come from the arguments and are copied unchanged into
     * the detail fragment's arguments, while age is set by the row tap.
     */
    private String childName, age, activeChildPosition, Dob, growthId,
            growthAge, growthLength, growthWeight, growthHc;
    /**
     * mBabyInfo is indexed by the preference value activeChildPosition; mBabyInfoFromName holds
     * the records whose name matches that baby's name.
     */
    private List<BabyInfo> mBabyInfo, mBabyInfoFromName;
    private DaoHelper db;
    int increment = 0;
    int[] monthDay = { 31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    /**
     * Decides in onClick whether the back button reopens the detail screen with the original
     * arguments.
     */
    private boolean isEdit = false;
    private String growthActiveId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_child_age_selection_frag,
                container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = new DaoHelper(getActivity());
        mPrefrence = new MyPreference(getActivity());
        monthArr = getResources().getStringArray(R.array.month_array_comp);
        // Stored as a string; if it is empty no baby lookup happens, Dob stays null, and every row
        // tap shows the activebaby_selection dialog.
        activeChildPosition = mPrefrence
                .getStringPrefrence(getResources().getString(
                        R.string.pref_active_baby));
        mBabyInfo = db.getBabyInfo();
        Bundle bundle = getArguments();
        // Arguments are optional; without them the growth values stay null and are passed on as
        // null.
        if (bundle != null) {
            growthId = bundle.getString("GrowthId");
            growthAge = bundle.getString("GrowthAge");
            growthLength = bundle.getString("GrowthLength");
            growthWeight = bundle.getString("GrowthWeight");
            growthHc = bundle.getString("GrowthHC");
            isEdit = bundle.getBoolean("IsEdit");
            growthActiveId = bundle.getString("GrowthActiveId");
        }
        if (!TextUtils.isEmpty(activeChildPosition)) {
            childName = mBabyInfo.get(Integer.parseInt(activeChildPosition))
                    .getName();
            mBabyInfoFromName = db.getBabyInfoFromName(childName);
            // Dob only serves as a check that a birth date exists: the loop keeps the last
            // matching record's date, and an empty match leaves it null. currentageCalculation
            // reads the date from mBabyInfo instead.
            for (int i = 0; i < mBabyInfoFromName.size(); i++)
                Dob = mBabyInfoFromName.get(i).getDob();
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        float scaleFactor = metrics.density;
        float widthDp = widthPixels / scaleFactor;
        float heightDp = heightPixels / scaleFactor;
        float smallestWidth = Math.min(widthDp, heightDp);
        // initUI must run first because setView and listener use the views it looks up.
        initUI();
        setView();
        listener();
    }

    private void listener() {
        ageListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // The choice is made from the row's visible text, not its position, so special
                // rows are recognised only when their text equals current_text or new_born_text,
                // ignoring case.
                TextView tv = (TextView) view
                        .findViewById(R.id.child_age_selection_listview_text);
                if (!TextUtils.isEmpty(Dob)) {
                    age = tv.getText().toString();
                    if (age.equalsIgnoreCase(getResources().getString(
                            R.string.current_text))) {
                        currentageCalculation();
                        Log.e("CUrrent age", age);
                        // An age over 24 months leaves age empty: this screen stays.
                        if (TextUtils.isEmpty(age))
                            return;
                    }

                    else if (age.equalsIgnoreCase(getResources().getString(
                            R.string.new_born_text))) {
                        age = "0" + " "
                                + getResources().getString(R.string.month_text);
                    }
                    // Pops this screen through the activity's back handling before the detail
                    // fragment is placed through the parent container.
                    getActivity().onBackPressed();
                    Fragment childAddGrowthChartDetailsFrag = new ChildAddGrowthChartDetailFragment();
                    Bundle bundle = new Bundle();
                    // ChildAge and GrowthAge both carry the chosen age, e.g. 3 followed by
                    // months_text from the current row, or 0 followed by month_text from the
                    // newborn row.
                    bundle.putString("ChildAge", age);
                    bundle.putString("GrowthId", growthId);
                    bundle.putString("GrowthAge", age);
                    bundle.putString("GrowthLength", growthLength);
                    bundle.putString("GrowthWeight", growthWeight);
                    bundle.putString("GrowthHC", growthHc);
                    bundle.putString("GrowthActiveId", growthActiveId);
                    bundle.putBoolean("IsEdit", isEdit);
                    childAddGrowthChartDetailsFrag.setArguments(bundle);
                    ((BaseContainerFragment) getParentFragment())
                            .replaceFragment(childAddGrowthChartDetailsFrag,
                                    true);
                } else {
                    Utills.dialogValidation(
                            getActivity(),
                            getResources().getString(
                                    R.string.activebaby_selection));
                }
            }
        });
    }

    /**
     * Computes the age in whole months as ceil(days / 30) and stores it in age, or leaves age
     * empty with a dialog when it exceeds 24.
     */
    private void currentageCalculation() {
        if (!TextUtils.isEmpty(Dob)) {
            String dateofbirth = mBabyInfo
                    .get(Integer.valueOf(activeChildPosition)).getDob();
            // The stored birth date is split on spaces and read as month name, day and year, e.g.
            // "March 5 2020" gives month 2, day 5, year 2020; the day and year tokens must parse
            // as integers.
            String[] DobArr = dateofbirth.split(" ");
            cal1 = Calendar.getInstance();
            cal2 = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
                    Locale.US);
            // Today is formatted with the dd-MMM-yyyy pattern in Locale.US and split on '-', so
            // its month part is an English three-letter abbreviation that theMonth must match
            // against the first three letters of a monthArr entry.
            String date = dateFormat.format(cal2.getTime());
            String[] currentDateArr = date.split("-");
            // set changes only year, month and day, so both calendars keep the time of day from
            // getInstance and their difference is close to a whole number of days.
            cal1.set(Integer.parseInt(DobArr[2]), theMonth(DobArr[0]),
                    Integer.parseInt(DobArr[1]));
            cal2.set(Integer.parseInt(currentDateArr[2]),
                    theMonth(currentDateArr[1]),
                    Integer.parseInt(currentDateArr[0]));
            long milliseconds1 = cal1.getTimeInMillis();
            long milliseconds2 = cal2.getTimeInMillis();
            long diff = milliseconds2 - milliseconds1;
            // Integer division truncates to whole days; 45 days then gives 45 / 30 = 1.5 months.
            long diffDays = diff / (24 * 60 * 60 * 1000);
            double diffinMonth = (float) diffDays / 30;
            String birthDate = mBabyInfo.get(Integer.valueOf(activeChildPosition))
                    .getDob();
            Log.d("Tag", "Current Date " + date + " baby birth date " + birthDate
                    + " diffin month " + Math.ceil(diffinMonth));
            // Rounding up counts a partial month as a full one: 45 days gives 2, 30 days gives 1,
            // and the birth day itself gives 0. Math.abs makes a future birth date positive, e.g.
            // -45 days gives ceil(-1.5) = -1, then 1.
            double month1 = Math.ceil(diffinMonth);
            int baby_month = (int) Math.abs(month1);
            if (baby_month == 0) {
                baby_month = 0;
            }
            // Ages over 24 months show the monthval_text message and leave age empty, so the
            // caller does not open the detail screen.
            if (baby_month > 24) {
                Utills.dialogValidation(getActivity(),
                        getResources().getString(R.string.monthval_text));
                age = "";
                return;
            }
            // 0 and 1 take the singular month_text, and 2 to 24 the plural months_text.
            if (baby_month <= 1) {
                age = baby_month
                        + " "
                        + getResources().getString(
                                R.string.month_text);
            }

            else {
                age = baby_month
                        + " "
                        + getResources().getString(
                                R.string.months_text);

            }

        } else {
            Utills.dialogValidation(getActivity(),
                    getResources().getString(R.string.activebaby_selection));

        }
    }

    /**
     * Rows come from R.array.child_age_selection; listener compares their text against
     * current_text and new_born_text, so those entries must match those strings.
     */
    private void setView() {
        topPreviousLayout.setVisibility(View.GONE);
        topScreenName.setText(getResources().getString(
                R.string.select_age_text));
        ageListview.setAdapter(new ChildAgeSelectionAdapter(getActivity(),
                getResources().getStringArray(R.array.child_age_selection)));
    }

    private void initUI() {
        ageListview = (ListView) view
                .findViewById(R.id.child_age_selection_listview);
        topLinearBack = (LinearLayout) view
                .findViewById(R.id.lay_home_more_top_linear_back);
        topScreenName = (TextView) view
                .findViewById(R.id.lay_home_more_top_tv_screenname);
        topPreviousLayout = (LinearLayout) view
                .findViewById(R.id.lay_home_more_top_linear_previous_next);
        // Only the back layout is given a click handler, which is handled in onClick.
        topLinearBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.lay_home_more_top_linear_back:
            getActivity().onBackPressed();
            // A new entry's detail screen is opened here without arguments, so the growth values
            // passed into this screen are not handed back; an edit gets them back with its id.
            Fragment childAddGrowthChartFrag = new ChildAddGrowthChartDetailFragment();
            if (isEdit)
                childAddGrowthChartFrag.setArguments(getArguments());
            ((BaseContainerFragment) getParentFragment()).replaceFragment(
                    childAddGrowthChartFrag, true);
            break;

        }

    }

    /**
     * 
     * @param month
     *            month name or its three-letter abbreviation
     * @return zero-based month index, 0 if not found
     */
    public int theMonth(String month) {
        // Checks the twelve monthArr entries in order, case-insensitively, against the full name
        // and its first three characters, and the first match wins. Each entry needs at least
        // three characters for substring(0, 3).
        int i = 0;
        if ((month.equalsIgnoreCase(monthArr[0]))
                || (month
                        .equalsIgnoreCase((monthArr[0]).substring(0, 3)))) {
            i = 0;
        } else if ((month.equalsIgnoreCase(monthArr[1]))
                || (month
                        .equalsIgnoreCase((monthArr[1]).substring(0, 3)))) {
            i = 1;
        } else if ((month.equalsIgnoreCase(monthArr[2]))
                || (month
                        .equalsIgnoreCase((monthArr[2]).substring(0, 3)))) {
            i = 2;
        } else if ((month.equalsIgnoreCase(monthArr[3]))
                || (month
                        .equalsIgnoreCase((monthArr[3]).substring(0, 3)))) {
            i = 3;
        } else if ((month.equalsIgnoreCase(monthArr[4]))
                || (month
                        .equalsIgnoreCase((monthArr[4]).substring(0, 3)))) {
            i = 4;
        } else if ((month.equalsIgnoreCase(monthArr[5]))
                || (month
                        .equalsIgnoreCase((monthArr[5]).substring(0, 3)))) {
            i = 5;
        } else if ((month.equalsIgnoreCase(monthArr[6]))
                || (month
                        .equalsIgnoreCase((monthArr[6]).substring(0, 3)))) {
            i = 6;
        } else if ((month.equalsIgnoreCase(monthArr[7]))
                || (month
                        .equalsIgnoreCase((monthArr[7]).substring(0, 3)))) {
            i = 7;
        } else if ((month.equalsIgnoreCase(monthArr[8]))
                || (month
                        .equalsIgnoreCase((monthArr[8]).substring(0, 3)))) {
            i = 8;
        } else if ((month.equalsIgnoreCase(monthArr[9]))
                || (month
                        .equalsIgnoreCase((monthArr[9]).substring(0, 3)))) {
            i = 9;
        } else if ((month.equalsIgnoreCase(monthArr[10]))
                || (month
                        .equalsIgnoreCase((monthArr[10]).substring(0, 3)))) {
            i = 10;
        } else if ((month.equalsIgnoreCase(monthArr[11]))
                || (month
                        .equalsIgnoreCase((monthArr[11]).substring(0, 3)))) {
            i = 11;
        }

        return i;

    }
}
