/*
 * Turns the active baby's stored immunization records into dated cells placed by their distance
 * from the birth date. onActivityCreated looks up the baby whose list index is saved in
 * preferences, loads that baby's records through DaoHelper and sets cal1 to the birth date. Only
 * then does it call initUI, which binds all 130 cells and writes each record's date into the
 * column picked from its hour or day distance to cal1. Dates that share a cell are joined by a
 * "..." line, and onClick and showInfoDialog both split on that marker. cal1, the scratch calendar
 * cal2, mImmunizationInfo and the month arrays read by theMonth are shared by these steps and must
 * be loaded before initUI runs; header taps switch screens or open an information dialog.
 */
package com.dalrino.fragments;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Immunization chart shown as a grid of cells, one per vaccine and age column. onClick either
 * shows an info dialog or opens ChildAddImmunizationChartDetailFragment. The fragment passes the
 * record whose date, within the column's window, equals the cell text.
 */
// Immunization calendar screen for the active baby.
public class ImmunizationCalenderFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Header back control bound in initUI; a tap on it does nothing but call the activity's
	 * onBackPressed.
	 */
	private LinearLayout topLinearBack;
	/**
	 * Graph tab of the two-tab header. setView gives it the selected right-hand background, and in
	 * onClick a tap on it rebuilds this same fragment.
	 */
	private LinearLayout topGraphLayout;
	/**
	 * Declared as View although initUI stores a LinearLayout here; only View methods such as
	 * setBackgroundResource and setOnClickListener are called on it.
	 */
	private View topListLayout;
	private TextView emptyText;
	private TextView tvBabyname;
	/**
	 * Scroll view around the grid. When no banner is added, its layout params are cast to
	 * MarginLayoutParams and all four margins are set to 0, so its parent in the layout has to
	 * hand it margin-aware params.
	 */
	private ScrollView svMain;
	/**
	 * Header info row; a tap goes through onClick to infoClicked, which builds the information
	 * dialog.
	 */
	private LinearLayout llInfo;

	/**
	 * Banner created in onActivityCreated only when there is a connection and the remove-ads
	 * preference is false. It stays null in every other case, which is why onDestroyView checks it
	 * before calling destroy.
	 */
	private AdView adView;
	/**
	 * Receives the banner as a child view, or is set to GONE when no banner is made.
	 */
	private LinearLayout adLayout;

	/**
	 * Tab icons that setView swaps: the list icon gets its white drawable and the graph icon its
	 * blue one, matching the selected graph tab.
	 */
	private ImageView topGraphImage;
	private ImageView topListIamge;
	/**
	 * Plus icon in the header; a tap opens ChildAddImmunizationChartDetailFragment with no
	 * arguments at all.
	 */
	private ImageView topPlusImage;
	/**
	 * Anchor for every distance computed in this class. onActivityCreated sets it to the birth
	 * date, but only when the baby has at least one record; otherwise it keeps the current date
	 * and time and nothing is measured against it.
	 */
	private Calendar cal1;
	/**
	 * Scratch calendar shared by initUI, onClick and showInfoDialog. Each use first re-sets year,
	 * month and day to one record's date and reads it right away, so no caller relies on a value
	 * left by another; its time of day stays what getInstance gave it.
	 */
	private Calendar cal2;
	/**
	 * Data access for babies and their immunization records, built from the activity in
	 * onActivityCreated; onContextItemSelected also deletes through it.
	 */
	private DaoHelper daoHelper;

	/**
	 * Root view returned by onCreateView. initUI finds every header control and cell through it,
	 * so initUI cannot run before onCreateView has returned.
	 */
	private View mainView;
	/**
	 * Preference wrapper read for two values: the active-baby index and the remove-ads flag.
	 */
	private MyPreference mPrefrence;
	/**
	 * Active baby's index into mBabyInfo, kept as the raw preference string and parsed with
	 * Integer.parseInt at each use, so it has to be a decimal number.
	 */
	private String activeChildPosition;
	/**
	 * All babies in the order DaoHelper returns them; activeChildPosition is an index into this
	 * list, not a database id.
	 */
	private List<BabyInfo> mBabyInfo;
	/**
	 * Records of the active baby. It stays null when no active-baby index is stored. The list
	 * index of a record here is what onClick and showInfoDialog send as "position", and
	 * onContextItemSelected deletes by the same index.
	 */
	private List<ChildImmunizationsInfo> mImmunizationInfo;

	private String[] monthArr;
	/**
	 * The two month-name arrays that theMonth searches. Both need twelve entries, indexes 0 to 11,
	 * and every entry needs at least three characters, because theMonth calls substring(0, 3) on
	 * each one it reaches.
	 */
	private String[] monthArr_en;
	private String[] monthArr_ro;

	/**
	 * Views of the info dialog. infoClicked looks them up again on every call, so after a call
	 * they point into the dialog that call built.
	 */
	private Button dialog_btn_cancel;
	private Button dialog_btn_readmore;
	private TextView dialog_tv_desc;
	private TextView dialog_tv_title;

	/**
	 * Hepatitis A row: thirteen cells from birth through 14y. initUI writes into them for record
	 * tokens that equal R.string.immu_hepatitis_a, ignoring case.
	 */
	private TextView tv_a_hepatitis_12m;
	private TextView tv_a_hepatitis_12y;
	private TextView tv_a_hepatitis_14m;
	private TextView tv_a_hepatitis_14y;
	private TextView tv_a_hepatitis_2m;
	private TextView tv_a_hepatitis_4m;
	private TextView tv_a_hepatitis_4y;
	private TextView tv_a_hepatitis_6m;
	private TextView tv_a_hepatitis_6y;
	private TextView tv_a_hepatitis_7days;
	private TextView tv_a_hepatitis_7y;
	private TextView tv_a_hepatitis_9y;
	private TextView tv_a_hepatitis_birth;

	/**
	 * DTaP row, filled from tokens equal to R.string.immu_DTaP; its cells use the same thirteen
	 * column ranges as every other row.
	 */
	private TextView tv_dtap_12m;
	private TextView tv_dtap_12y;
	private TextView tv_dtap_14m;
	private TextView tv_dtap_14y;
	private TextView tv_dtap_2m;
	private TextView tv_dtap_4m;
	private TextView tv_dtap_4y;
	private TextView tv_dtap_6m;
	private TextView tv_dtap_6y;
	private TextView tv_dtap_7days;
	private TextView tv_dtap_7y;
	private TextView tv_dtap_9y;
	private TextView tv_dtap_birth;

	/**
	 * Hepatitis row, filled from tokens equal to R.string.immu_hepatitis. It is a separate row
	 * from the hepatitis A cells above and matches a different string.
	 */
	private TextView tv_hepatitis_12m;
	private TextView tv_hepatitis_12y;
	private TextView tv_hepatitis_14m;
	private TextView tv_hepatitis_14y;
	private TextView tv_hepatitis_2m;
	private TextView tv_hepatitis_4m;
	private TextView tv_hepatitis_4y;
	private TextView tv_hepatitis_6m;
	private TextView tv_hepatitis_6y;
	private TextView tv_hepatitis_7days;
	private TextView tv_hepatitis_7y;
	private TextView tv_hepatitis_9y;
	private TextView tv_hepatitis_birth;

	/**
	 * Hib row, filled from tokens equal to R.string.immu_Hib.
	 */
	private TextView tv_hib_12m;
	private TextView tv_hib_12y;
	private TextView tv_hib_14m;
	private TextView tv_hib_14y;
	private TextView tv_hib_2m;
	private TextView tv_hib_4m;
	private TextView tv_hib_4y;
	private TextView tv_hib_6m;
	private TextView tv_hib_6y;
	private TextView tv_hib_7days;
	private TextView tv_hib_7y;
	private TextView tv_hib_9y;
	private TextView tv_hib_birth;

	/**
	 * Influenza row, filled from tokens equal to R.string.immu_Influenza. A record that names this
	 * vaccine several times shows the date several times in one cell.
	 */
	private TextView tv_influenza_12m;
	private TextView tv_influenza_12y;
	private TextView tv_influenza_14m;
	private TextView tv_influenza_14y;
	private TextView tv_influenza_2m;
	private TextView tv_influenza_4m;
	private TextView tv_influenza_4y;
	private TextView tv_influenza_6m;
	private TextView tv_influenza_6y;
	private TextView tv_influenza_7days;
	private TextView tv_influenza_7y;
	private TextView tv_influenza_9y;
	private TextView tv_influenza_birth;

	/**
	 * Measles row, filled from tokens equal to R.string.immu_measles.
	 */
	private TextView tv_measles_12m;
	private TextView tv_measles_12y;
	private TextView tv_measles_14m;
	private TextView tv_measles_14y;
	private TextView tv_measles_2m;
	private TextView tv_measles_4m;
	private TextView tv_measles_4y;
	private TextView tv_measles_6m;
	private TextView tv_measles_6y;
	private TextView tv_measles_7days;
	private TextView tv_measles_7y;
	private TextView tv_measles_9y;
	private TextView tv_measles_birth;

	/**
	 * Pneumococcal row, filled from tokens equal to R.string.immu_pneumococcal.
	 */
	private TextView tv_pneumococcal_12m;
	private TextView tv_pneumococcal_12y;
	private TextView tv_pneumococcal_14m;
	private TextView tv_pneumococcal_14y;
	private TextView tv_pneumococcal_2m;
	private TextView tv_pneumococcal_4m;
	private TextView tv_pneumococcal_4y;
	private TextView tv_pneumococcal_6m;
	private TextView tv_pneumococcal_6y;
	private TextView tv_pneumococcal_7days;
	private TextView tv_pneumococcal_7y;
	private TextView tv_pneumococcal_9y;
	private TextView tv_pneumococcal_birth;

	/**
	 * Polio row, filled from tokens equal to R.string.immu_polio.
	 */
	private TextView tv_polio_12m;
	private TextView tv_polio_12y;
	private TextView tv_polio_14m;
	private TextView tv_polio_14y;
	private TextView tv_polio_2m;
	private TextView tv_polio_4m;
	private TextView tv_polio_4y;
	private TextView tv_polio_6m;
	private TextView tv_polio_6y;
	private TextView tv_polio_7days;
	private TextView tv_polio_7y;
	private TextView tv_polio_9y;
	private TextView tv_polio_birth;

	/**
	 * Rotavirus row, filled from tokens equal to R.string.immu_rotavirus.
	 */
	private TextView tv_rotavirus_12m;
	private TextView tv_rotavirus_12y;
	private TextView tv_rotavirus_14m;
	private TextView tv_rotavirus_14y;
	private TextView tv_rotavirus_2m;
	private TextView tv_rotavirus_4m;
	private TextView tv_rotavirus_4y;
	private TextView tv_rotavirus_6m;
	private TextView tv_rotavirus_6y;
	private TextView tv_rotavirus_7days;
	private TextView tv_rotavirus_7y;
	private TextView tv_rotavirus_9y;
	private TextView tv_rotavirus_birth;

	/**
	 * Varicella row, filled from tokens equal to R.string.immu_varicella. It is the last string
	 * tested in initUI's chain, so a token reaches it only after failing the other nine.
	 */
	private TextView tv_varicella_12m;
	private TextView tv_varicella_12y;
	private TextView tv_varicella_14m;
	private TextView tv_varicella_14y;
	private TextView tv_varicella_2m;
	private TextView tv_varicella_4m;
	private TextView tv_varicella_4y;
	private TextView tv_varicella_6m;
	private TextView tv_varicella_6y;
	private TextView tv_varicella_7days;
	private TextView tv_varicella_7y;
	private TextView tv_varicella_9y;
	private TextView tv_varicella_birth;

	/**
	 * Inflates the calendar layout with attachToRoot false, because the fragment machinery
	 * attaches the returned view itself. The root is kept in mainView for initUI's lookups.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.immunization_calender, container,
				false);
		return mainView;
	}

	/**
	 * Runs once the host activity exists, so getActivity and getResources are usable. Loads
	 * resources and data, fixes cal1, builds the grid and then decides about the banner. The order
	 * matters: theMonth inside initUI needs the month arrays, placing dates needs
	 * mImmunizationInfo and cal1, and setView needs the views initUI found.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// One DaoHelper per view creation, built from the activity context; the baby list and the
		// records both come from it.
		daoHelper = new DaoHelper(getActivity());
		// The month arrays are loaded before initUI because theMonth reads them for every record
		// date it turns into a month number.
		monthArr = getResources().getStringArray(R.array.month_array);
		monthArr_en = getResources().getStringArray(R.array.month_array_en);
		monthArr_ro = getResources().getStringArray(R.array.month_array_ro);
		mPrefrence = new MyPreference(getActivity());
		// The whole baby list is loaded so the stored index can pick one entry from it.
		mBabyInfo = daoHelper.getBabyInfo();
		// Both calendars start at the current instant and so share a time of day to within the
		// milliseconds between these two calls. The hour and day counts later depend on that
		// shared time of day.
		cal1 = Calendar.getInstance();
		cal2 = Calendar.getInstance();

		// A missing or empty preference leaves child_id and mImmunizationInfo null; every later
		// step then finds no records and the grid stays empty.
		activeChildPosition = mPrefrence
				.getStringPrefrence(getResources().getString(
						R.string.pref_active_baby));

		String child_id = null;
		if (!TextUtils.isEmpty(activeChildPosition)) {
			if (TextUtils.isEmpty(activeChildPosition)) {
				child_id = null;
			} else {
				// The preference must hold a decimal index inside mBabyInfo: a non-numeric value
				// makes Integer.parseInt throw NumberFormatException and an out-of-range one makes
				// get throw.
				int actChildPos = Integer.parseInt(activeChildPosition);
				BabyInfo babyInfo = mBabyInfo.get(actChildPos);
				// The database id, not the list index, selects the records: stored position "1"
				// with that baby's id 7 loads records for "7".
				long babyID = babyInfo.getId();
				child_id = String.valueOf(babyID);
			}
			// Records come back in DaoHelper's order. That order decides the order of dates inside
			// a shared cell and which record a tap matches first when two share a date.
			mImmunizationInfo = daoHelper.getImmunizationInfo(child_id);
		}

		// cal1 moves to the birth date only when records exist; with none there is nothing to
		// place, tap or list, so cal1 is never compared.
		if (mImmunizationInfo != null) {
			if (mImmunizationInfo.size() > 0) {
				// The birth date string is split on single spaces and needs at least three parts:
				// part 1 is parsed as the day and part 2 as the year, while part 0 is read only by
				// theMonth inside the log line. For example "<month> 9 2019" gives day 9 and year
				// 2019.
				String dobDate = mBabyInfo.get(Integer
						.parseInt(activeChildPosition)).getDob();

				String dateArr[] = dobDate.split(" ");
				// The stored child month supplies cal1's month; the month text in the date string
				// plays no part in the anchor.
				int childMonth = mBabyInfo.get(
						Integer.parseInt(activeChildPosition)).getChildMonth();
				// calender month starts from 0
				Log.d("Tag", "birth date " + Integer.parseInt(dateArr[1])
						+ " month " + theMonth(dateArr[0]) + " year "
						+ Integer.parseInt(dateArr[2]));
				// Calendar months count from 0, as childMonth does, so it is set as is. cal2 keeps
				// the current time.
				cal1.set(Integer.parseInt(dateArr[2]), childMonth,
						Integer.parseInt(dateArr[1]));
			}
		}

		// getting screen pixels dynamically
		DisplayMetrics displaymetrics = new DisplayMetrics();
		// Fills displaymetrics with the default display's size in pixels and its density factor.
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		int screenWidth = displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;
		float scrDensity = displaymetrics.density;

		// Converts pixels to density-independent units by dividing by density: a 1080 x 1920 pixel
		// screen at density 3.0 gives 360 and 640 dp, and smallestWidth becomes 360.
		float screenWidthDp = screenWidth / scrDensity;
		float screenHeightDp = screenHeight / scrDensity;
		float smallestWidth = Math.min(screenWidthDp, screenHeightDp);

		// initUI comes after cal1 and mImmunizationInfo are set, since it places records while
		// binding views; setView follows because it needs the tab views initUI found.
		initUI();
		setView();

		// A banner is requested only when Utills.hasConnection reports a connection and the
		// remove-ads preference is false. Both other outcomes clear the scroll view's margins and
		// hide adLayout.
		if (Utills.hasConnection(getActivity())) {
			if (!mPrefrence.getBooleanPrefrence(getResources().getString(
					R.string.pref_remove_ads))) {
				// The banner is built in code: setAdSize and setAdUnitId come before loadAd, which
				// the ads library requires. The view is kept in adView so onDestroyView can
				// release it.
				adView = new AdView(getActivity());
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getResources().getString(R.string.adUnit_id));
				// Added to the container before loading, so the banner shows as soon as an ad
				// arrives.
				adLayout.addView(adView);
				// A default request with no extra targeting set.
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

			} else {
				// The cast assumes svMain's parent gives it margin-aware layout params. Setting 0
				// on all four sides drops whatever margins the layout gave the scroll view.
				ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) svMain
						.getLayoutParams();
				marginParams.setMargins(0, 0, 0, 0);
				// GONE removes adLayout from layout entirely instead of leaving an empty gap.
				adLayout.setVisibility(View.GONE);
			}
		} else {
			// Same result as the ads-removed case, reached when there is no connection at all.
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) svMain
					.getLayoutParams();
			marginParams.setMargins(0, 0, 0, 0);
			adLayout.setVisibility(View.GONE);

		}

	}

	/**
	 * Marks the graph tab as current: the list tab gets the unselected left background and white
	 * icon, and the graph tab gets the selected right background and blue icon. It touches only
	 * these four views, so a later call, as in onContextItemSelected, leaves the grid text as it
	 * is.
	 */
	private void setView() {
		topListLayout
				.setBackgroundResource(R.drawable.child_graph_button_left_unselected);
		topGraphLayout
				.setBackgroundResource(R.drawable.child_graph_button_right_selected);
		topListIamge.setImageResource(R.drawable.baby_list_white);
		topGraphImage.setImageResource(R.drawable.baby_graph_blue);

	}

    /**
     * Registers this fragment as click listener for every header control and grid cell. Then, when
     * records exist, it walks them once and writes each record's date into the cells of its
     * vaccines, in the column picked from the record's distance to cal1. It needs mainView, cal1,
     * cal2, mImmunizationInfo and the month arrays ready, and it is meant to run once per view,
     * because a second run would append the same dates again after "..." lines in cells that
     * already hold text.
     */
    public void initUI() {

        // Each control registered here reaches onClick, which tells them apart by view id.
        topLinearBack = (LinearLayout) mainView.findViewById(R.id.child_top_back_linear);
        topLinearBack.setOnClickListener(this);

        // Header views. findViewById returns null for an id missing from the layout, and the
        // setOnClickListener calls below would then throw NullPointerException.
        emptyText = (TextView) mainView.findViewById(R.id.child_growth_empty_text);
        topPlusImage = (ImageView) mainView.findViewById(R.id.child_top_plus_image);
        topListLayout = (LinearLayout) mainView.findViewById(R.id.child_top_list_layout);
        topGraphLayout = (LinearLayout) mainView.findViewById(R.id.child_top_graph_layout);
        topListIamge = (ImageView) mainView.findViewById(R.id.child_top_list_image);
        topGraphImage = (ImageView) mainView.findViewById(R.id.child_top_graph_image);
        tvBabyname = (TextView) mainView.findViewById(R.id.child_growth_tv_baby_name);
        llInfo = (LinearLayout) mainView.findViewById(R.id.child_top_ll_info);
        adLayout = (LinearLayout) mainView.findViewById(R.id.ad_layout);
        svMain = (ScrollView) mainView.findViewById(R.id.child_immu_sv_main);

        // The plus icon, both tabs and the info row share this fragment's onClick with the cells.
        topPlusImage.setOnClickListener(this);

        topListLayout.setOnClickListener(this);
        topGraphLayout.setOnClickListener(this);
        llInfo.setOnClickListener(this);


        // Each vaccine row is bound the same way: thirteen lookups by id, then thirteen listener
        // registrations, all handled by the switch in onClick.
        tv_hepatitis_birth = (TextView) mainView.findViewById(R.id.tv_hepatitis_birth);
        tv_hepatitis_7days = (TextView) mainView.findViewById(R.id.tv_hepatitis_7days);
        tv_hepatitis_2m = (TextView) mainView.findViewById(R.id.tv_hepatitis_2m);
        tv_hepatitis_4m = (TextView) mainView.findViewById(R.id.tv_hepatitis_4m);
        tv_hepatitis_6m = (TextView) mainView.findViewById(R.id.tv_hepatitis_6m);
        tv_hepatitis_12m = (TextView) mainView.findViewById(R.id.tv_hepatitis_12m);
        tv_hepatitis_14m = (TextView) mainView.findViewById(R.id.tv_hepatitis_14m);
        tv_hepatitis_4y = (TextView) mainView.findViewById(R.id.tv_hepatitis_4y);
        tv_hepatitis_6y = (TextView) mainView.findViewById(R.id.tv_hepatitis_6y);
        tv_hepatitis_7y = (TextView) mainView.findViewById(R.id.tv_hepatitis_7y);
        tv_hepatitis_9y = (TextView) mainView.findViewById(R.id.tv_hepatitis_9y);
        tv_hepatitis_12y = (TextView) mainView.findViewById(R.id.tv_hepatitis_12y);
        tv_hepatitis_14y = (TextView) mainView.findViewById(R.id.tv_hepatitis_14y);

        // Empty cells get the listener too, because tapping an empty cell opens the detail screen
        // to add a record for that column.
        tv_hepatitis_birth.setOnClickListener(this);
        tv_hepatitis_7days.setOnClickListener(this);
        tv_hepatitis_2m.setOnClickListener(this);
        tv_hepatitis_4m.setOnClickListener(this);
        tv_hepatitis_6m.setOnClickListener(this);
        tv_hepatitis_12m.setOnClickListener(this);
        tv_hepatitis_14m.setOnClickListener(this);
        tv_hepatitis_4y.setOnClickListener(this);
        tv_hepatitis_6y.setOnClickListener(this);
        tv_hepatitis_7y.setOnClickListener(this);
        tv_hepatitis_9y.setOnClickListener(this);
        tv_hepatitis_12y.setOnClickListener(this);
        tv_hepatitis_14y.setOnClickListener(this);

        // Rotavirus cells; onClick groups them by column together with the matching cells of the
        // other nine rows.
        tv_rotavirus_birth = (TextView) mainView.findViewById(R.id.tv_rotavirus_birth);
        tv_rotavirus_7days = (TextView) mainView.findViewById(R.id.tv_rotavirus_7days);
        tv_rotavirus_2m = (TextView) mainView.findViewById(R.id.tv_rotavirus_2m);
        tv_rotavirus_4m = (TextView) mainView.findViewById(R.id.tv_rotavirus_4m);
        tv_rotavirus_6m = (TextView) mainView.findViewById(R.id.tv_rotavirus_6m);
        tv_rotavirus_12m = (TextView) mainView.findViewById(R.id.tv_rotavirus_12m);
        tv_rotavirus_14m = (TextView) mainView.findViewById(R.id.tv_rotavirus_14m);
        tv_rotavirus_4y = (TextView) mainView.findViewById(R.id.tv_rotavirus_4y);
        tv_rotavirus_6y = (TextView) mainView.findViewById(R.id.tv_rotavirus_6y);
        tv_rotavirus_7y = (TextView) mainView.findViewById(R.id.tv_rotavirus_7y);
        tv_rotavirus_9y = (TextView) mainView.findViewById(R.id.tv_rotavirus_9y);
        tv_rotavirus_12y = (TextView) mainView.findViewById(R.id.tv_rotavirus_12y);
        tv_rotavirus_14y = (TextView) mainView.findViewById(R.id.tv_rotavirus_14y);

        tv_rotavirus_birth.setOnClickListener(this);
        tv_rotavirus_birth.setOnClickListener(this);
        tv_rotavirus_7days.setOnClickListener(this);
        tv_rotavirus_2m.setOnClickListener(this);
        tv_rotavirus_4m.setOnClickListener(this);
        tv_rotavirus_6m.setOnClickListener(this);
        tv_rotavirus_12m.setOnClickListener(this);
        tv_rotavirus_14m.setOnClickListener(this);
        tv_rotavirus_4y.setOnClickListener(this);
        tv_rotavirus_6y.setOnClickListener(this);
        tv_rotavirus_7y.setOnClickListener(this);
        tv_rotavirus_9y.setOnClickListener(this);
        tv_rotavirus_12y.setOnClickListener(this);
        tv_rotavirus_14y.setOnClickListener(this);

        // DTaP cells; the casts succeed only if these ids name TextViews in the layout, which
        // onClick relies on when it casts the tapped view.
        tv_dtap_birth = (TextView) mainView.findViewById(R.id.tv_dtap_birth);
        tv_dtap_birth = (TextView) mainView.findViewById(R.id.tv_dtap_birth);
        tv_dtap_7days = (TextView) mainView.findViewById(R.id.tv_dtap_7days);
        tv_dtap_2m = (TextView) mainView.findViewById(R.id.tv_dtap_2m);
        tv_dtap_4m = (TextView) mainView.findViewById(R.id.tv_dtap_4m);
        tv_dtap_6m = (TextView) mainView.findViewById(R.id.tv_dtap_6m);
        tv_dtap_12m = (TextView) mainView.findViewById(R.id.tv_dtap_12m);
        tv_dtap_14m = (TextView) mainView.findViewById(R.id.tv_dtap_14m);
        tv_dtap_4y = (TextView) mainView.findViewById(R.id.tv_dtap_4y);
        tv_dtap_6y = (TextView) mainView.findViewById(R.id.tv_dtap_6y);
        tv_dtap_7y = (TextView) mainView.findViewById(R.id.tv_dtap_7y);
        tv_dtap_9y = (TextView) mainView.findViewById(R.id.tv_dtap_9y);
        tv_dtap_12y = (TextView) mainView.findViewById(R.id.tv_dtap_12y);
        tv_dtap_14y = (TextView) mainView.findViewById(R.id.tv_dtap_14y);

        tv_dtap_birth.setOnClickListener(this);
        tv_dtap_birth.setOnClickListener(this);
        tv_dtap_7days.setOnClickListener(this);
        tv_dtap_2m.setOnClickListener(this);
        tv_dtap_4m.setOnClickListener(this);
        tv_dtap_6m.setOnClickListener(this);
        tv_dtap_12m.setOnClickListener(this);
        tv_dtap_14m.setOnClickListener(this);
        tv_dtap_4y.setOnClickListener(this);
        tv_dtap_6y.setOnClickListener(this);
        tv_dtap_7y.setOnClickListener(this);
        tv_dtap_9y.setOnClickListener(this);
        tv_dtap_12y.setOnClickListener(this);
        tv_dtap_14y.setOnClickListener(this);

        // Hib cells, bound in the same pattern as the rows above.
        tv_hib_birth = (TextView) mainView.findViewById(R.id.tv_hib_birth);
        tv_hib_birth = (TextView) mainView.findViewById(R.id.tv_hib_birth);
        tv_hib_7days =  (TextView) mainView.findViewById(R.id.tv_hib_7days);
        tv_hib_2m =  (TextView) mainView.findViewById(R.id.tv_hib_2m);
        tv_hib_4m = (TextView) mainView.findViewById(R.id.tv_hib_4m);
        tv_hib_6m = (TextView) mainView.findViewById(R.id.tv_hib_6m);
        tv_hib_12m = (TextView) mainView.findViewById(R.id.tv_hib_12m);
        tv_hib_14m = (TextView) mainView.findViewById(R.id.tv_hib_14m);
        tv_hib_4y =  (TextView) mainView.findViewById(R.id.tv_hib_4y);
        tv_hib_6y = (TextView) mainView.findViewById(R.id.tv_hib_6y);
        tv_hib_7y = (TextView) mainView.findViewById(R.id.tv_hib_7y);
        tv_hib_9y =  (TextView) mainView.findViewById(R.id.tv_hib_9y);
        tv_hib_12y =  (TextView) mainView.findViewById(R.id.tv_hib_12y);
        tv_hib_14y = (TextView) mainView.findViewById(R.id.tv_hib_14y);

        tv_hib_birth.setOnClickListener(this);
        tv_hib_birth.setOnClickListener(this);
        tv_hib_7days.setOnClickListener(this);
        tv_hib_2m.setOnClickListener(this);
        tv_hib_4m.setOnClickListener(this);
        tv_hib_6m.setOnClickListener(this);
        tv_hib_12m.setOnClickListener(this);
        tv_hib_14m.setOnClickListener(this);
        tv_hib_4y.setOnClickListener(this);
        tv_hib_6y.setOnClickListener(this);
        tv_hib_7y.setOnClickListener(this);
        tv_hib_9y.setOnClickListener(this);
        tv_hib_12y.setOnClickListener(this);
        tv_hib_14y.setOnClickListener(this);

        // Pneumococcal cells.
        tv_pneumococcal_birth = (TextView) mainView.findViewById(R.id.tv_pneumococcal_birth);
        tv_pneumococcal_birth = (TextView) mainView.findViewById(R.id.tv_pneumococcal_birth);
        tv_pneumococcal_7days =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_7days);
        tv_pneumococcal_2m =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_2m);
        tv_pneumococcal_4m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_4m);
        tv_pneumococcal_6m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_6m);
        tv_pneumococcal_12m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_12m);
        tv_pneumococcal_14m = (TextView) mainView.findViewById(R.id.tv_pneumococcal_14m);
        tv_pneumococcal_4y =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_4y);
        tv_pneumococcal_6y = (TextView) mainView.findViewById(R.id.tv_pneumococcal_6y);
        tv_pneumococcal_7y = (TextView) mainView.findViewById(R.id.tv_pneumococcal_7y);
        tv_pneumococcal_9y =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_9y);
        tv_pneumococcal_12y =  (TextView) mainView.findViewById(R.id.tv_pneumococcal_12y);
        tv_pneumococcal_14y = (TextView) mainView.findViewById(R.id.tv_pneumococcal_14y);

        tv_pneumococcal_birth.setOnClickListener(this);
        tv_pneumococcal_birth.setOnClickListener(this);
        tv_pneumococcal_7days.setOnClickListener(this);
        tv_pneumococcal_2m.setOnClickListener(this);
        tv_pneumococcal_4m.setOnClickListener(this);
        tv_pneumococcal_6m.setOnClickListener(this);
        tv_pneumococcal_12m.setOnClickListener(this);
        tv_pneumococcal_14m.setOnClickListener(this);
        tv_pneumococcal_4y.setOnClickListener(this);
        tv_pneumococcal_6y.setOnClickListener(this);
        tv_pneumococcal_7y.setOnClickListener(this);
        tv_pneumococcal_9y.setOnClickListener(this);
        tv_pneumococcal_12y.setOnClickListener(this);
        tv_pneumococcal_14y.setOnClickListener(this);

        // Influenza cells.
        tv_influenza_birth = (TextView) mainView.findViewById(R.id.tv_influenza_birth);
        tv_influenza_birth = (TextView) mainView.findViewById(R.id.tv_influenza_birth);
        tv_influenza_7days =  (TextView) mainView.findViewById(R.id.tv_influenza_7days);
        tv_influenza_2m =  (TextView) mainView.findViewById(R.id.tv_influenza_2m);
        tv_influenza_4m = (TextView) mainView.findViewById(R.id.tv_influenza_4m);
        tv_influenza_6m = (TextView) mainView.findViewById(R.id.tv_influenza_6m);
        tv_influenza_12m = (TextView) mainView.findViewById(R.id.tv_influenza_12m);
        tv_influenza_14m = (TextView) mainView.findViewById(R.id.tv_influenza_14m);
        tv_influenza_4y =  (TextView) mainView.findViewById(R.id.tv_influenza_4y);
        tv_influenza_6y = (TextView) mainView.findViewById(R.id.tv_influenza_6y);
        tv_influenza_7y = (TextView) mainView.findViewById(R.id.tv_influenza_7y);
        tv_influenza_9y =  (TextView) mainView.findViewById(R.id.tv_influenza_9y);
        tv_influenza_12y =  (TextView) mainView.findViewById(R.id.tv_influenza_12y);
        tv_influenza_14y = (TextView) mainView.findViewById(R.id.tv_influenza_14y);

        tv_influenza_birth.setOnClickListener(this);
        tv_influenza_birth.setOnClickListener(this);
        tv_influenza_7days.setOnClickListener(this);
        tv_influenza_2m.setOnClickListener(this);
        tv_influenza_4m.setOnClickListener(this);
        tv_influenza_6m.setOnClickListener(this);
        tv_influenza_12m.setOnClickListener(this);
        tv_influenza_14m.setOnClickListener(this);
        tv_influenza_4y.setOnClickListener(this);
        tv_influenza_6y.setOnClickListener(this);
        tv_influenza_7y.setOnClickListener(this);
        tv_influenza_9y.setOnClickListener(this);
        tv_influenza_12y.setOnClickListener(this);
        tv_influenza_14y.setOnClickListener(this);

        // Measles cells.
        tv_measles_birth = (TextView) mainView.findViewById(R.id.tv_measles_birth);
        tv_measles_birth = (TextView) mainView.findViewById(R.id.tv_measles_birth);
        tv_measles_7days =  (TextView) mainView.findViewById(R.id.tv_measles_7days);
        tv_measles_2m =  (TextView) mainView.findViewById(R.id.tv_measles_2m);
        tv_measles_4m = (TextView) mainView.findViewById(R.id.tv_measles_4m);
        tv_measles_6m = (TextView) mainView.findViewById(R.id.tv_measles_6m);
        tv_measles_12m = (TextView) mainView.findViewById(R.id.tv_measles_12m);
        tv_measles_14m = (TextView) mainView.findViewById(R.id.tv_measles_14m);
        tv_measles_4y =  (TextView) mainView.findViewById(R.id.tv_measles_4y);
        tv_measles_6y = (TextView) mainView.findViewById(R.id.tv_measles_6y);
        tv_measles_7y = (TextView) mainView.findViewById(R.id.tv_measles_7y);
        tv_measles_9y =  (TextView) mainView.findViewById(R.id.tv_measles_9y);
        tv_measles_12y =  (TextView) mainView.findViewById(R.id.tv_measles_12y);
        tv_measles_14y = (TextView) mainView.findViewById(R.id.tv_measles_14y);

        tv_measles_birth.setOnClickListener(this);
        tv_measles_birth.setOnClickListener(this);
        tv_measles_7days.setOnClickListener(this);
        tv_measles_2m.setOnClickListener(this);
        tv_measles_4m.setOnClickListener(this);
        tv_measles_6m.setOnClickListener(this);
        tv_measles_12m.setOnClickListener(this);
        tv_measles_14m.setOnClickListener(this);
        tv_measles_4y.setOnClickListener(this);
        tv_measles_6y.setOnClickListener(this);
        tv_measles_7y.setOnClickListener(this);
        tv_measles_9y.setOnClickListener(this);
        tv_measles_12y.setOnClickListener(this);
        tv_measles_14y.setOnClickListener(this);

        // Varicella cells.
        tv_varicella_birth = (TextView) mainView.findViewById(R.id.tv_varicella_birth);
        tv_varicella_birth = (TextView) mainView.findViewById(R.id.tv_varicella_birth);
        tv_varicella_7days =  (TextView) mainView.findViewById(R.id.tv_varicella_7days);
        tv_varicella_2m =  (TextView) mainView.findViewById(R.id.tv_varicella_2m);
        tv_varicella_4m = (TextView) mainView.findViewById(R.id.tv_varicella_4m);
        tv_varicella_6m = (TextView) mainView.findViewById(R.id.tv_varicella_6m);
        tv_varicella_12m = (TextView) mainView.findViewById(R.id.tv_varicella_12m);
        tv_varicella_14m = (TextView) mainView.findViewById(R.id.tv_varicella_14m);
        tv_varicella_4y =  (TextView) mainView.findViewById(R.id.tv_varicella_4y);
        tv_varicella_6y = (TextView) mainView.findViewById(R.id.tv_varicella_6y);
        tv_varicella_7y = (TextView) mainView.findViewById(R.id.tv_varicella_7y);
        tv_varicella_9y =  (TextView) mainView.findViewById(R.id.tv_varicella_9y);
        tv_varicella_12y =  (TextView) mainView.findViewById(R.id.tv_varicella_12y);
        tv_varicella_14y = (TextView) mainView.findViewById(R.id.tv_varicella_14y);

        tv_varicella_birth.setOnClickListener(this);
        tv_varicella_birth.setOnClickListener(this);
        tv_varicella_7days.setOnClickListener(this);
        tv_varicella_2m.setOnClickListener(this);
        tv_varicella_4m.setOnClickListener(this);
        tv_varicella_6m.setOnClickListener(this);
        tv_varicella_12m.setOnClickListener(this);
        tv_varicella_14m.setOnClickListener(this);
        tv_varicella_4y.setOnClickListener(this);
        tv_varicella_6y.setOnClickListener(this);
        tv_varicella_7y.setOnClickListener(this);
        tv_varicella_9y.setOnClickListener(this);
        tv_varicella_12y.setOnClickListener(this);
        tv_varicella_14y.setOnClickListener(this);

        // Polio cells.
        tv_polio_birth = (TextView) mainView.findViewById(R.id.tv_polio_birth);
        tv_polio_birth = (TextView) mainView.findViewById(R.id.tv_polio_birth);
        tv_polio_7days =  (TextView) mainView.findViewById(R.id.tv_polio_7days);
        tv_polio_2m =  (TextView) mainView.findViewById(R.id.tv_polio_2m);
        tv_polio_4m = (TextView) mainView.findViewById(R.id.tv_polio_4m);
        tv_polio_6m = (TextView) mainView.findViewById(R.id.tv_polio_6m);
        tv_polio_12m = (TextView) mainView.findViewById(R.id.tv_polio_12m);
        tv_polio_14m = (TextView) mainView.findViewById(R.id.tv_polio_14m);
        tv_polio_4y =  (TextView) mainView.findViewById(R.id.tv_polio_4y);
        tv_polio_6y = (TextView) mainView.findViewById(R.id.tv_polio_6y);
        tv_polio_7y = (TextView) mainView.findViewById(R.id.tv_polio_7y);
        tv_polio_9y =  (TextView) mainView.findViewById(R.id.tv_polio_9y);
        tv_polio_12y =  (TextView) mainView.findViewById(R.id.tv_polio_12y);
        tv_polio_14y = (TextView) mainView.findViewById(R.id.tv_polio_14y);

        tv_polio_birth.setOnClickListener(this);
        tv_polio_birth.setOnClickListener(this);
        tv_polio_7days.setOnClickListener(this);
        tv_polio_2m.setOnClickListener(this);
        tv_polio_4m.setOnClickListener(this);
        tv_polio_6m.setOnClickListener(this);
        tv_polio_12m.setOnClickListener(this);
        tv_polio_14m.setOnClickListener(this);
        tv_polio_4y.setOnClickListener(this);
        tv_polio_6y.setOnClickListener(this);
        tv_polio_7y.setOnClickListener(this);
        tv_polio_9y.setOnClickListener(this);
        tv_polio_12y.setOnClickListener(this);
        tv_polio_14y.setOnClickListener(this);

        // Hepatitis A cells, the last row bound before the records are placed.
        tv_a_hepatitis_birth = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_birth);
        tv_a_hepatitis_birth = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_birth);
        tv_a_hepatitis_7days =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_7days);
        tv_a_hepatitis_2m =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_2m);
        tv_a_hepatitis_4m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_4m);
        tv_a_hepatitis_6m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_6m);
        tv_a_hepatitis_12m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_12m);
        tv_a_hepatitis_14m = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_14m);
        tv_a_hepatitis_4y =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_4y);
        tv_a_hepatitis_6y = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_6y);
        tv_a_hepatitis_7y = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_7y);
        tv_a_hepatitis_9y =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_9y);
        tv_a_hepatitis_12y =  (TextView) mainView.findViewById(R.id.tv_a_hepatitis_12y);
        tv_a_hepatitis_14y = (TextView) mainView.findViewById(R.id.tv_a_hepatitis_14y);

        tv_a_hepatitis_birth.setOnClickListener(this);
        tv_a_hepatitis_birth.setOnClickListener(this);
        tv_a_hepatitis_7days.setOnClickListener(this);
        tv_a_hepatitis_2m.setOnClickListener(this);
        tv_a_hepatitis_4m.setOnClickListener(this);
        tv_a_hepatitis_6m.setOnClickListener(this);
        tv_a_hepatitis_12m.setOnClickListener(this);
        tv_a_hepatitis_14m.setOnClickListener(this);
        tv_a_hepatitis_4y.setOnClickListener(this);
        tv_a_hepatitis_6y.setOnClickListener(this);
        tv_a_hepatitis_7y.setOnClickListener(this);
        tv_a_hepatitis_9y.setOnClickListener(this);
        tv_a_hepatitis_12y.setOnClickListener(this);
        tv_a_hepatitis_14y.setOnClickListener(this);


        // set Immunization dates to their respective slots
        if (mImmunizationInfo != null && mImmunizationInfo.size() > 0) {


            // One pass over the records in list order. A record can fill several cells, one per
            // vaccine token, and all of them sit in the same column.
            for (int i = 0; i < mImmunizationInfo.size(); i++) {
                // Record dates are split on '-' into day, month text and year. For example
                // "07-<month>-2021" gives day 7 after Integer.parseInt and year 2021, and the
                // month part must be text that theMonth recognises.
                String[] infoDate = mImmunizationInfo.get(i).getDate()
                        .split("-");

                // The vaccine list is split on ',' without trimming. "A,B" gives two tokens that
                // can match, while "A, B" leaves " B", which equalsIgnoreCase compares with its
                // leading space. A token equal to none of the ten vaccine strings fills no cell.
                String[] vaccines = mImmunizationInfo.get(i)
                        .getImmunization().split(",");


                // Debug output only. It runs Integer.parseInt and theMonth on the parts too, so a
                // malformed date already throws here, before the calendar is set.
                Log.d("Tag", "counter date " +  Integer.parseInt(infoDate[0]) + " month " + theMonth(infoDate[1]) + " year " + Integer.parseInt(infoDate[2]));
                // set the second calendar to the immunization date
                cal2.set(Integer.parseInt(infoDate[2]), theMonth(infoDate[1]) - 1, Integer.parseInt(infoDate[0]));
                Log.d("Tag", "immu date " +  Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));


                // distance of the immunization date from cal1, used to pick its schedule slot
                long cal1Milli = cal1.getTimeInMillis();
                // Calendar.set(year, month, day) replaces only those three fields. cal2 keeps
                // whatever hour, minute, second and millisecond it already held. The millisecond
                // difference therefore also includes any time-of-day gap between cal1 and cal2.
                // theMonth's result less one is used as Calendar's zero-based month argument.
                long cal2Milli = cal2.getTimeInMillis();

                // cal2 minus cal1 in milliseconds; positive when the record falls after the birth
                // date.
                long countDiffrence = cal2Milli - cal1Milli;
                // The derived units use integer division, which truncates toward zero: 3 days 5
                // hours gives diffInHours 77 and diffInDays 3.
                long diffInSec = countDiffrence / 1000;
                long diffInMin = countDiffrence / (60 * 1000);
                long diffInHours = countDiffrence / (60 * 60 * 1000);
                // 24 * 60 * 60 * 1000 is 86,400,000, which fits in an int, and the division is
                // done in long because countDiffrence is long. A span that crosses a
                // daylight-saving change in the default time zone is an hour off whole days, so
                // the day count can come out one lower.
                long diffInDays = countDiffrence / (24 * 60 * 60 * 1000);
                // The cast applies to diffInDays before the division, so months are whole 30-day
                // blocks: 59 days gives 1, 60 gives 2 and 95 gives 3.
                int diffInMonth = (int) diffInDays / 30;


                // The hepatitis string serves only as a label in this log line.
                Log.d("Tag", "immu counter " + getResources().getString(R.string.immu_hepatitis) + " " + countDiffrence + "diff in hours " + diffInHours + " Month difference " + diffInMonth + " diffDays " + diffInDays + "size " + mImmunizationInfo.size());


                // The branches test ranges in order and stop at the first that holds, so each
                // record lands in at most one column. With the shared time of day, a record on the
                // birth date gives about 0 hours and one dated the next day about 24, so both go
                // to this birth column; two days after birth gives 48 hours and 2 days and goes to
                // the 7-day column.
                if((diffInHours >= 0) && (diffInHours<= 24)) {

                    // Each token of the record is compared with the ten vaccine strings in a fixed
                    // order; the first equal string picks the row.
                    for (int j = 0; j < vaccines.length; j++) {

                        // getResources().getString runs for every comparison and returns the
                        // resource value for the current configuration, so stored tokens must
                        // equal those values apart from letter case.
                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            // An empty cell gets the date alone; a filled one gets "\n...\n" plus
                            // the date. Two records in one cell therefore read date, "...", date
                            // on three lines, the exact form onClick and showInfoDialog split on.
                            if (tv_hepatitis_birth.getText().toString().equalsIgnoreCase("")) {
                                // Cell text is day/month number/year with no zero padding, for
                                // example 4/11/2020. onClick rebuilds the same text from each
                                // record to find the one a tap refers to, so both forms must stay
                                // identical.
                                tv_hepatitis_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + infoDate[2]);
                            } else {

                                // Appending keeps earlier dates, so a cell lists its dates in
                                // record order.
                                tv_hepatitis_birth.setText(tv_hepatitis_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                // Top and bottom padding of 2 pixels, and 0 at the sides, is set
                                // only once a cell holds more than one date.
                                tv_hepatitis_birth.setPadding(0, 2, 0, 2);
                            }

                            // Filled cells are tagged "-1" and painted with the #E4F6FD
                            // background; empty cells keep the layout's own tag and background.
                            tv_hepatitis_birth.setTag("-1");
                            tv_hepatitis_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            // Rotavirus birth cell; same first-date and append rules as the
                            // hepatitis cell above.
                            if (tv_rotavirus_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_birth.setText(tv_rotavirus_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_birth.setTag("-1");
                            tv_rotavirus_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            // Each token of a record is handled on its own, so a record naming
                            // both DTaP and Hib writes the same date into both rows of this
                            // column.
                            if (tv_dtap_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_birth.setText(tv_dtap_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_birth.setTag("-1");
                            tv_dtap_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_birth.setText(tv_hib_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_birth.setTag("-1");
                            tv_hib_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            // The hepatitis A string is tested after the plain hepatitis one.
                            // equalsIgnoreCase needs the whole token to match, so one name
                            // containing the other cannot send a token to the wrong row.
                            if (tv_a_hepatitis_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_birth.setText(tv_a_hepatitis_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_birth.setTag("-1");
                            tv_a_hepatitis_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            // The column depends only on the date; an influenza token goes to the
                            // same column any other vaccine from that record would.
                            if (tv_influenza_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_birth.setText(tv_influenza_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_birth.setTag("-1");
                            tv_influenza_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // When several measles records share this column, their dates stack in
                            // the order the records come from DaoHelper.
                            if (tv_measles_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_birth.setText(tv_measles_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_birth.setTag("-1");
                            tv_measles_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_birth.setText(tv_pneumococcal_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_birth.setTag("-1");
                            tv_pneumococcal_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            // Polio birth cell; onClick finds it among the birth-column labels and
                            // looks up the record by this exact text.
                            if (tv_polio_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_birth.setText(tv_polio_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_birth.setTag("-1");
                            tv_polio_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            // A token repeated within one record appends the same date again after
                            // a "..." line.
                            if (tv_varicella_birth.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_birth.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_birth.setText(tv_varicella_birth.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_birth.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_birth.setTag("-1");
                            tv_varicella_birth.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInDays >=0) && (diffInDays <= 7)){

                    // 7-day column: more than 24 hours but at most 7 whole days after cal1. With
                    // the usual few-millisecond gap between the calendars, that means records two
                    // to seven days after birth, since the day after birth already went to the
                    // birth column.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            // First date written plain, later ones after a "..." line, as in the
                            // birth column.
                            if (tv_hepatitis_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_7days.setText(tv_hepatitis_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_7days.setTag("-1");
                            tv_hepatitis_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_7days.setText(tv_rotavirus_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_7days.setTag("-1");
                            tv_rotavirus_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_7days.setText(tv_dtap_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_7days.setTag("-1");
                            tv_dtap_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            // A record at day 5 naming Hib writes, say, 6/1/2020 here for a birth
                            // on 1 January 2020.
                            if (tv_hib_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_7days.setText(tv_hib_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_7days.setTag("-1");
                            tv_hib_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_7days.setText(tv_a_hepatitis_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_7days.setTag("-1");
                            tv_a_hepatitis_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_7days.setText(tv_influenza_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_7days.setTag("-1");
                            tv_influenza_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 7-day cell; its text is built the same way as the other
                            // cells in this column.
                            if (tv_measles_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_7days.setText(tv_measles_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            }

                            tv_measles_7days.setTag("-1");
                            tv_measles_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_7days.setText(tv_pneumococcal_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_7days.setTag("-1");
                            tv_pneumococcal_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_7days.setText(tv_polio_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_7days.setTag("-1");
                            tv_polio_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_7days.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_7days.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_7days.setText(tv_varicella_7days.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_7days.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_7days.setTag("-1");
                            tv_varicella_7days.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInDays > 7) && (diffInMonth <= 2)){

                    // 2-month column: days 8 to 89. diffInDays must pass 7 and diffInMonth, days
                    // divided by 30, must be at most 2, which holds up to 89 days and fails at 90.
                    // For a birth on 1 January 2020, a record on 15/2/2020 is 45 days, diffInMonth
                    // 1, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_2m.setText(tv_hepatitis_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_2m.setTag("-1");
                            tv_hepatitis_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_2m.setText(tv_rotavirus_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_2m.setTag("-1");
                            tv_rotavirus_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            // A DTaP date here is matched on tap against the 2-month bound in
                            // onClick, which admits every record up to 89 days and lets the text
                            // decide.
                            if (tv_dtap_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_2m.setText(tv_dtap_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_2m.setTag("-1");
                            tv_dtap_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_2m.setText(tv_hib_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_2m.setTag("-1");
                            tv_hib_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_2m.setText(tv_a_hepatitis_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_2m.setTag("-1");
                            tv_a_hepatitis_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_2m.setText(tv_influenza_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_2m.setTag("-1");
                            tv_influenza_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_2m.setText(tv_measles_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_2m.setTag("-1");
                            tv_measles_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_2m.setText(tv_pneumococcal_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_2m.setTag("-1");
                            tv_pneumococcal_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_2m.setText(tv_polio_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_2m.setTag("-1");
                            tv_polio_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_2m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_2m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_2m.setText(tv_varicella_2m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_2m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_2m.setTag("-1");
                            tv_varicella_2m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 2) && (diffInMonth <= 4)){

                    // 4-month column: diffInMonth 3 or 4, that is 90 to 149 days. Ignoring
                    // daylight saving, a record on 10/4/2020 for a birth on 1 January 2020 is 100
                    // days, month count 3, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_4m.setText(tv_hepatitis_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_4m.setTag("-1");
                            tv_hepatitis_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_4m.setText(tv_rotavirus_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_4m.setTag("-1");
                            tv_rotavirus_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            // DTaP 4-month cell; the dates stacked here all fall between 90 and
                            // 149 days after birth.
                            if (tv_dtap_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_4m.setText(tv_dtap_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_4m.setTag("-1");
                            tv_dtap_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_4m.setText(tv_hib_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_4m.setTag("-1");
                            tv_hib_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_4m.setText(tv_a_hepatitis_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_4m.setTag("-1");
                            tv_a_hepatitis_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_4m.setText(tv_influenza_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_4m.setTag("-1");
                            tv_influenza_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_4m.setText(tv_measles_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_4m.setTag("-1");
                            tv_measles_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_4m.setText(tv_pneumococcal_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_4m.setTag("-1");
                            tv_pneumococcal_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_4m.setText(tv_polio_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_4m.setTag("-1");
                            tv_polio_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_4m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_4m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_4m.setText(tv_varicella_4m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_4m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_4m.setTag("-1");
                            tv_varicella_4m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 4) && (diffInMonth <= 6)){

                    // 6-month column: diffInMonth 5 or 6, that is 150 to 209 days. Ignoring
                    // daylight saving, 1/7/2020 for a birth on 1 January 2020 is 182 days, month
                    // count 6, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_6m.setText(tv_hepatitis_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_6m.setTag("-1");
                            tv_hepatitis_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_6m.setText(tv_rotavirus_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_6m.setTag("-1");
                            tv_rotavirus_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_6m.setText(tv_dtap_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_6m.setTag("-1");
                            tv_dtap_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_6m.setText(tv_hib_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_6m.setTag("-1");
                            tv_hib_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_6m.setText(tv_a_hepatitis_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_6m.setTag("-1");
                            tv_a_hepatitis_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            // Influenza 6-month cell; a second record in this range appends after
                            // "...", which turns a tap on the cell into the list dialog.
                            if (tv_influenza_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_6m.setText(tv_influenza_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_6m.setTag("-1");
                            tv_influenza_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_6m.setText(tv_measles_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_6m.setTag("-1");
                            tv_measles_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_6m.setText(tv_pneumococcal_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_6m.setTag("-1");
                            tv_pneumococcal_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_6m.setText(tv_polio_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_6m.setTag("-1");
                            tv_polio_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_6m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_6m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_6m.setText(tv_varicella_6m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_6m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_6m.setTag("-1");
                            tv_varicella_6m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 6) && (diffInMonth <= 12)){

                    // 12-month column: diffInMonth 7 to 12, that is 210 to 389 days. 1/1/2021 for
                    // a birth on 1 January 2020 is 366 days, month count 12, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_12m.setText(tv_hepatitis_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_12m.setTag("-1");
                            tv_hepatitis_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_12m.setText(tv_rotavirus_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_12m.setTag("-1");
                            tv_rotavirus_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_12m.setText(tv_dtap_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_12m.setTag("-1");
                            tv_dtap_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_12m.setText(tv_hib_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_12m.setTag("-1");
                            tv_hib_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_12m.setText(tv_a_hepatitis_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_12m.setTag("-1");
                            tv_a_hepatitis_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_12m.setText(tv_influenza_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_12m.setTag("-1");
                            tv_influenza_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 12-month cell; the many days this column spans make stacked
                            // dates, and with them the "..." dialog, more likely here.
                            if (tv_measles_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_12m.setText(tv_measles_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_12m.setTag("-1");
                            tv_measles_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_12m.setText(tv_pneumococcal_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_12m.setTag("-1");
                            tv_pneumococcal_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_12m.setText(tv_polio_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_12m.setTag("-1");
                            tv_polio_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_12m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_12m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_12m.setText(tv_varicella_12m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_12m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_12m.setTag("-1");
                            tv_varicella_12m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 12) && (diffInMonth <= 14)){

                    // 14-month column: diffInMonth 13 or 14, that is 390 to 449 days. 1/3/2021 for
                    // a birth on 1 January 2020 is 425 days, month count 14, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_14m.setText(tv_hepatitis_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_14m.setTag("-1");
                            tv_hepatitis_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_14m.setText(tv_rotavirus_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_14m.setTag("-1");
                            tv_rotavirus_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_14m.setText(tv_dtap_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_14m.setTag("-1");
                            tv_dtap_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            // Hib 14-month cell; a tap on a single date here goes through the
                            // 14-month case of onClick.
                            if (tv_hib_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_14m.setText(tv_hib_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_14m.setTag("-1");
                            tv_hib_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_14m.setText(tv_a_hepatitis_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_14m.setTag("-1");
                            tv_a_hepatitis_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_14m.setText(tv_influenza_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_14m.setTag("-1");
                            tv_influenza_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_14m.setText(tv_measles_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_14m.setTag("-1");
                            tv_measles_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_14m.setText(tv_pneumococcal_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_14m.setTag("-1");
                            tv_pneumococcal_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_14m.setText(tv_polio_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_14m.setTag("-1");
                            tv_polio_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_14m.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_14m.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_14m.setText(tv_varicella_14m.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_14m.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_14m.setTag("-1");
                            tv_varicella_14m.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if((diffInMonth > 14) && (diffInMonth <= 48)){

                    // 4-year column: diffInMonth 15 to 48, that is 450 to 1469 days. 1/1/2024 for
                    // a birth on 1 January 2020 is 1461 days, month count 48, and still lands
                    // here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_4y.setText(tv_hepatitis_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_4y.setTag("-1");
                            tv_hepatitis_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_4y.setText(tv_rotavirus_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_4y.setTag("-1");
                            tv_rotavirus_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_4y.setText(tv_dtap_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_4y.setTag("-1");
                            tv_dtap_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_4y.setText(tv_hib_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_4y.setTag("-1");
                            tv_hib_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_4y.setText(tv_a_hepatitis_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_4y.setTag("-1");
                            tv_a_hepatitis_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            // Influenza 4-year cell. The range covers about three years, so
                            // repeated records in that span stack in this one cell.
                            if (tv_influenza_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_4y.setText(tv_influenza_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_4y.setTag("-1");
                            tv_influenza_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            if (tv_measles_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_4y.setText(tv_measles_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_4y.setTag("-1");
                            tv_measles_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_4y.setText(tv_pneumococcal_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_4y.setTag("-1");
                            tv_pneumococcal_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_4y.setText(tv_polio_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_4y.setTag("-1");
                            tv_polio_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_4y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_4y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_4y.setText(tv_varicella_4y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_4y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_4y.setTag("-1");
                            tv_varicella_4y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if ((diffInMonth > 48) && (diffInMonth <= 72)) {

                    // 6-year column: diffInMonth 49 to 72, that is 1470 to 2189 days. 1/1/2025 for
                    // a birth on 1 January 2020 is 1827 days, month count 60, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_6y.setText(tv_hepatitis_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_6y.setTag("-1");
                            tv_hepatitis_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_6y.setText(tv_rotavirus_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_6y.setTag("-1");
                            tv_rotavirus_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_6y.setText(tv_dtap_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_6y.setTag("-1");
                            tv_dtap_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_6y.setText(tv_hib_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_6y.setTag("-1");
                            tv_hib_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_6y.setText(tv_a_hepatitis_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_6y.setTag("-1");
                            tv_a_hepatitis_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_6y.setText(tv_influenza_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_6y.setTag("-1");
                            tv_influenza_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 6-year cell; same fill rules as every cell in this column.
                            if (tv_measles_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_6y.setText(tv_measles_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_6y.setTag("-1");
                            tv_measles_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_6y.setText(tv_pneumococcal_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_6y.setTag("-1");
                            tv_pneumococcal_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_6y.setText(tv_polio_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_6y.setTag("-1");
                            tv_polio_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_6y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_6y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_6y.setText(tv_varicella_6y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_6y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_6y.setTag("-1");
                            tv_varicella_6y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                }  else if ((diffInMonth > 72) && (diffInMonth <= 84)) {

                    // 7-year column: diffInMonth 73 to 84, that is 2190 to 2549 days. Months are
                    // 30-day blocks, so calendar dates drift against these limits: 1/1/2026 for a
                    // birth on 1 January 2020 is 2192 days, month count 73, and lands here rather
                    // than in the 6-year column.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_7y.setText(tv_hepatitis_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_7y.setTag("-1");
                            tv_hepatitis_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_7y.setText(tv_rotavirus_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_7y.setTag("-1");
                            tv_rotavirus_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_7y.setText(tv_dtap_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_7y.setTag("-1");
                            tv_dtap_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_7y.setText(tv_hib_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_7y.setTag("-1");
                            tv_hib_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_7y.setText(tv_a_hepatitis_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_7y.setTag("-1");
                            tv_a_hepatitis_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_7y.setText(tv_influenza_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_7y.setTag("-1");
                            tv_influenza_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 7-year cell; a tap on a single date here goes through the
                            // 7-year case of onClick, whose bound is 84 months.
                            if (tv_measles_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_7y.setText(tv_measles_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_7y.setTag("-1");
                            tv_measles_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_7y.setText(tv_pneumococcal_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_7y.setTag("-1");
                            tv_pneumococcal_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_7y.setText(tv_polio_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_7y.setTag("-1");
                            tv_polio_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_7y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_7y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_7y.setText(tv_varicella_7y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_7y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_7y.setTag("-1");
                            tv_varicella_7y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if ((diffInMonth > 84) && (diffInMonth <= 108)) {

                    // 9-year column: diffInMonth 85 to 108, that is 2550 to 3269 days. 1/1/2028
                    // for a birth on 1 January 2020 is 2922 days, month count 97, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_9y.setText(tv_hepatitis_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_9y.setTag("-1");
                            tv_hepatitis_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_9y.setText(tv_rotavirus_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_9y.setTag("-1");
                            tv_rotavirus_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_9y.setText(tv_dtap_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_9y.setTag("-1");
                            tv_dtap_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_9y.setText(tv_hib_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_9y.setTag("-1");
                            tv_hib_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_9y.setText(tv_a_hepatitis_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_9y.setTag("-1");
                            tv_a_hepatitis_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_9y.setText(tv_influenza_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_9y.setTag("-1");
                            tv_influenza_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 9-year cell; the dates here are matched on tap against a
                            // 108-month bound.
                            if (tv_measles_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_9y.setText(tv_measles_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_9y.setTag("-1");
                            tv_measles_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_9y.setText(tv_pneumococcal_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_9y.setTag("-1");
                            tv_pneumococcal_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_9y.setText(tv_polio_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_9y.setTag("-1");
                            tv_polio_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_9y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_9y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_9y.setText(tv_varicella_9y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_9y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_9y.setTag("-1");
                            tv_varicella_9y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                }  else if ((diffInMonth > 108) && (diffInMonth <= 144)) {

                    // 12-year column: diffInMonth 109 to 144, that is 3270 to 4349 days. 1/1/2031
                    // for a birth on 1 January 2020 is 4018 days, month count 133, and lands here.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_12y.setText(tv_hepatitis_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_12y.setTag("-1");
                            tv_hepatitis_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_12y.setText(tv_rotavirus_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_12y.setTag("-1");
                            tv_rotavirus_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_12y.setText(tv_dtap_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_12y.setTag("-1");
                            tv_dtap_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_12y.setText(tv_hib_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_12y.setTag("-1");
                            tv_hib_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_12y.setText(tv_a_hepatitis_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_12y.setTag("-1");
                            tv_a_hepatitis_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_12y.setText(tv_influenza_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_12y.setTag("-1");
                            tv_influenza_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 12-year cell; its id is one of the 12-year labels at the end
                            // of onClick's switch.
                            if (tv_measles_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_12y.setText(tv_measles_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_12y.setTag("-1");
                            tv_measles_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_12y.setText(tv_pneumococcal_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_12y.setTag("-1");
                            tv_pneumococcal_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_12y.setText(tv_polio_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_12y.setTag("-1");
                            tv_polio_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_12y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_12y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_12y.setText(tv_varicella_12y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_12y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_12y.setTag("-1");
                            tv_varicella_12y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                } else if ((diffInMonth > 144) && (diffInMonth <= 168)) {

                    // 14-year column: diffInMonth 145 to 168, that is 4350 to 5069 days. 1/1/2033
                    // for a birth on 1 January 2020 is 4749 days and lands here. Records 5070 or
                    // more days after birth, or two or more days before it, match no branch and
                    // appear in no cell.
                    for (int j = 0; j < vaccines.length; j++) {

                        if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis))) {

                            if (tv_hepatitis_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_hepatitis_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hepatitis_14y.setText(tv_hepatitis_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hepatitis_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_hepatitis_14y.setTag("-1");
                            tv_hepatitis_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_rotavirus))) {

                            if (tv_rotavirus_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_rotavirus_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_rotavirus_14y.setText(tv_rotavirus_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_rotavirus_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_rotavirus_14y.setTag("-1");
                            tv_rotavirus_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_DTaP))) {

                            if (tv_dtap_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_dtap_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_dtap_14y.setText(tv_dtap_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_dtap_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_dtap_14y.setTag("-1");
                            tv_dtap_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Hib))) {

                            if (tv_hib_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_hib_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_hib_14y.setText(tv_hib_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_hib_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_hib_14y.setTag("-1");
                            tv_hib_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_hepatitis_a))) {

                            if (tv_a_hepatitis_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_a_hepatitis_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_a_hepatitis_14y.setText(tv_a_hepatitis_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_a_hepatitis_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_a_hepatitis_14y.setTag("-1");
                            tv_a_hepatitis_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_Influenza))) {

                            if (tv_influenza_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_influenza_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_influenza_14y.setText(tv_influenza_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_influenza_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_influenza_14y.setTag("-1");
                            tv_influenza_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_measles))) {

                            // Measles 14-year cell, in the last column a record can reach.
                            if (tv_measles_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_measles_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_measles_14y.setText(tv_measles_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_measles_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_measles_14y.setTag("-1");
                            tv_measles_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_pneumococcal))) {

                            if (tv_pneumococcal_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_pneumococcal_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_pneumococcal_14y.setText(tv_pneumococcal_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_pneumococcal_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_pneumococcal_14y.setTag("-1");
                            tv_pneumococcal_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_polio))) {

                            if (tv_polio_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_polio_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_polio_14y.setText(tv_polio_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_polio_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_polio_14y.setTag("-1");
                            tv_polio_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        } else if (vaccines[j].equalsIgnoreCase(getResources().getString(R.string.immu_varicella))) {

                            if (tv_varicella_14y.getText().toString().equalsIgnoreCase("")) {
                                tv_varicella_14y.setText(Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                            } else {

                                tv_varicella_14y.setText(tv_varicella_14y.getText().toString() + "\n...\n" +
                                        Integer.parseInt(infoDate[0]) + "/" + theMonth(infoDate[1]) + "/" + Integer.parseInt(infoDate[2]));
                                tv_varicella_14y.setPadding(0, 2, 0, 2);
                            }

                            tv_varicella_14y.setTag("-1");
                            tv_varicella_14y.setBackgroundColor(Color.parseColor("#E4F6FD"));

                        }
                    }
                }

        }
    }

}

	/**
	 * Dispatches on the tapped view's id. Stacked case labels with nothing between them fall
	 * through to one shared body, so all cells of a column run the same code; only the upper bound
	 * and the empty-cell "month" value differ between columns. Header ids either navigate or open
	 * the info dialog, and ids not listed do nothing.
	 */
	@Override
	public void onClick(View v) {
		// One Bundle per tap. The column bodies fill it and give it to the detail fragment; the
		// header cases leave it unused.
		Bundle bundle = new Bundle();
		// A switch on R.id values compiles because those ids are compile-time constants in an
		// application module's R class.
		switch (v.getId()) {
		// Birth column: the ten birth cells fall through to the body below.
		case R.id.tv_dtap_birth:

		case R.id.tv_a_hepatitis_birth:

		case R.id.tv_measles_birth:

		case R.id.tv_varicella_birth:

		case R.id.tv_influenza_birth:

		case R.id.tv_polio_birth:

		case R.id.tv_hepatitis_birth:

		case R.id.tv_hib_birth:

		case R.id.tv_rotavirus_birth:

		case R.id.tv_pneumococcal_birth:

			// The cast holds because initUI already cast every one of these ids to TextView.
			TextView textView = (TextView) v;
			// A "..." in the text means initUI stacked two or more dates here, so the tap lists
			// them in a dialog; a single date or an empty cell goes straight to the detail screen.
			if (textView.getText().toString().contains("...")) {
				showInfoDialog(textView.getText().toString());
			} else {
				// Stays empty unless a record matches, and is sent as "date" on every path.
				String date = "";
				// With no active baby the list is null, the search is skipped and only the
				// empty-cell values can be set.
				if (mImmunizationInfo != null) {
					// Linear search in list order: the first record that passes the column bound
					// and whose formatted date equals the cell text wins. Two records with the
					// same date, one for each of two vaccines, print the same text, so tapping
					// either row's cell sends whichever of the two comes first in the list.
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						// Same day-month-year split as initUI, so the rebuilt text below matches
						// what initUI wrote.
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						// Debug output; a date that cannot be parsed throws here already.
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ "/" + Integer.parseInt(dateS[2])
										+ " year " + Integer.parseInt(dateS[2]));
						// Calendar.set(year, month, day) changes only those three fields. cal2
						// keeps the hour, minute, second and millisecond it last had, and they
						// count in the difference below. The day comes from dateS[0], the month
						// from theMonth(dateS[1]) - 1 and the year from dateS[2].
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diffInMilli = timeinMilliSecond2 - timeInMilliSecond1;
						// Whole hours between birth and record, truncated: 23 hours 59 minutes
						// gives 23.
						long diff = diffInMilli / (1000 * 60 * 60);
						final int numMonths = (int) (diffInMilli / (1000 * 60 * 60 * 24)) / 30;
						// Rebuilt exactly as initUI writes cell text, with parsed day and year and
						// theMonth's number, so a stored "03" and a shown "3" compare equal.
						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);
						// Debug output of the hour count and both texts being compared.
						Log.d("Tag", "diff hour " + diff + " textview "
								+ textView.getText().toString() + "cellDate "
								+ cellDate);

						// The 24-hour limit mirrors the birth-column rule in initUI. There is no
						// lower bound here, so a record before cal1 passes too, but it matches
						// only if its text equals the cell's.
						if (diff <= 24) {

							// The texts contain only digits and slashes, so equalsIgnoreCase
							// behaves like equals here.
							if (textView.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								// The stored date string goes to the detail screen, not the
								// display text.
								date = mImmunizationInfo.get(i).getDate();
								// The record's id and its list index travel as strings.
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								// break keeps later records from overwriting the bundle once one
								// has matched.
								break;
							}

						}
						// For an empty cell nothing can match, since cellDate always has two
						// slashes, so this writes the -1 pair on every pass; the same pair is
						// written again after the loop.
						if (textView.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				// The final text check picks the mode: an empty cell sends -1 ids with this
				// column's fixed "month" value, and a filled cell sends "month" -1 with whatever
				// the search matched.
				if (textView.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// -24 is what this column sends for an empty cell; every other column sends
					// its own constant under the same key.
					bundle.putInt("month", -24);
				} else {
					// A filled cell that matched no record still gets "month" -1 and an empty
					// "date", but no id or position key.
					bundle.putInt("month", -1);
				}

				// A new detail fragment for each tap. getParentFragment must be a
				// BaseContainerFragment, or the cast throws, and replaceFragment is called with
				// true as its flag.
				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				// Added last so "date" is present on every path, empty when nothing matched.
				bundle.putString("date", "" + date);
				// Arguments are set before the fragment is handed to the container, as fragments
				// require.
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);

			}

			// Without break this body would fall into the 7-day cases below.
			break;

		// 7-day column: same flow as the birth column, with the bound in whole days and -6 sent
		// for an empty cell.
		case R.id.tv_dtap_7days:

		case R.id.tv_polio_7days:

		case R.id.tv_pneumococcal_7days:

		case R.id.tv_hepatitis_7days:

		case R.id.tv_hib_7days:

		case R.id.tv_rotavirus_7days:

		case R.id.tv_a_hepatitis_7days:

		case R.id.tv_measles_7days:

		case R.id.tv_varicella_7days:

		case R.id.tv_influenza_7days:

			// Same dialog-or-detail choice on the "..." marker.
			TextView textView1 = (TextView) v;
			if (textView1.getText().toString().contains("...")) {
				showInfoDialog(textView1.getText().toString());
			} else {
				// Empty unless a record's text matches this cell.
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");

						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diffinMilli = timeinMilliSecond2 - timeInMilliSecond1;
						// Whole days, truncated, from the same millisecond difference initUI uses.
						long numDays = diffinMilli / (1000 * 60 * 60 * 24);
						final int numMonths = (int) numDays / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Records 0 to 7 whole days from cal1 pass, as initUI places them in this column;
						// a date placed in the birth column never equals this cell's text.
						if (numDays >= 0 && numDays <= 7) {

							// A date shown in the birth column has its own cell text, so it cannot
							// match a 7-day cell even though it passes the day bound.
							if (textView1.getText().toString()
									.equalsIgnoreCase(cellDate)) {

								// The matched record's stored date string becomes the "date"
								// argument.
								date = mImmunizationInfo.get(i).getDate();

								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								// The first matching record wins, as in every column.
								break;

							}

						}
						// Same per-pass -1 pair for an empty cell as in the birth column.
						if (textView1.getText().toString()
								.equalsIgnoreCase("")) {

							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView1.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for this column.
					bundle.putInt("month", -6);
				} else {
					bundle.putInt("month", -1);
				}

				// A new detail fragment each time, shown through the parent container.
				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 7-day body from running on into the 2-month cases.
			break;

		// 2-month column; these ten labels share the body below.
		case R.id.tv_dtap_2m:

		case R.id.tv_a_hepatitis_2m:

		case R.id.tv_measles_2m:

		case R.id.tv_varicella_2m:

		case R.id.tv_influenza_2m:

		case R.id.tv_polio_2m:

		case R.id.tv_hepatitis_2m:

		case R.id.tv_hib_2m:

		case R.id.tv_rotavirus_2m:

		case R.id.tv_pneumococcal_2m:

			// Dialog for stacked dates, detail screen otherwise.
			TextView textView2 = (TextView) v;
			if (textView2.getText().toString().contains("...")) {
				showInfoDialog(textView2.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						// Debug output of the parsed date parts.
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days, truncated; the next line turns them into 30-day months.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						// The cast binds before the division: 89 days gives 2 and 90 gives 3.
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Only an upper bound: every record up to 89 days after birth, or before
						// it, passes, and the text comparison narrows the choice to the tapped
						// date.
						if (numMonths <= 2) {

							if (textView2.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								// The stored date string, passed unchanged.
								date = mImmunizationInfo.get(i).getDate();

								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView2.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView2.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 2-month column.
					bundle.putInt("month", 2);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 2-month body.
			break;

		// 4-month column; these ten labels share the body below.
		case R.id.tv_dtap_4m:

		case R.id.tv_a_hepatitis_4m:

		case R.id.tv_measles_4m:

		case R.id.tv_varicella_4m:

		case R.id.tv_influenza_4m:

		case R.id.tv_polio_4m:

		case R.id.tv_hepatitis_4m:

		case R.id.tv_hib_4m:

		case R.id.tv_rotavirus_4m:

		case R.id.tv_pneumococcal_4m:

			// Dialog for stacked dates, detail screen otherwise.
			TextView textView3 = (TextView) v;
			if (textView3.getText().toString().contains("...")) {
				showInfoDialog(textView3.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 149 days passes this bound; the text decides among the records
						// that pass.
						if (numMonths <= 4) {

							if (textView3.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();

								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView3.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}

					}
				}
				if (textView3.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 4-month column.
					bundle.putInt("month", 4);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 4-month body.
			break;

		// 6-month column; these ten labels share the body below.
		case R.id.tv_dtap_6m:

		case R.id.tv_a_hepatitis_6m:

		case R.id.tv_measles_6m:

		case R.id.tv_varicella_6m:

		case R.id.tv_influenza_6m:

		case R.id.tv_polio_6m:

		case R.id.tv_hepatitis_6m:

		case R.id.tv_hib_6m:

		case R.id.tv_rotavirus_6m:

		case R.id.tv_pneumococcal_6m:

			// Same dialog-or-detail choice on the marker.
			TextView textView4 = (TextView) v;
			if (textView4.getText().toString().contains("...")) {
				showInfoDialog(textView4.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 209 days passes this bound.
						if (numMonths <= 6) {

							if (textView4.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView4.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView4.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 6-month column.
					bundle.putInt("month", 6);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 6-month body.
			break;

		// 12-month column; these ten labels share the body below.
		case R.id.tv_dtap_12m:

		case R.id.tv_a_hepatitis_12m:

		case R.id.tv_measles_12m:

		case R.id.tv_varicella_12m:

		case R.id.tv_influenza_12m:

		case R.id.tv_polio_12m:

		case R.id.tv_hepatitis_12m:

		case R.id.tv_hib_12m:

		case R.id.tv_rotavirus_12m:

		case R.id.tv_pneumococcal_12m:

			// Same dialog-or-detail choice on the marker.
			TextView textView5 = (TextView) v;
			if (textView5.getText().toString().contains("...")) {
				showInfoDialog(textView5.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 389 days passes this bound.
						if (numMonths <= 12) {

							if (textView5.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView5.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView5.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 12-month column.
					bundle.putInt("month", 12);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 12-month body before the header info case.
			break;

		// Header info row. Case order has no effect in a switch, so this label between the
		// 12-month and 14-month groups is reached only by its own id.
		case R.id.child_top_ll_info:

			// Builds and shows the information dialog; the bundle made above is left unused.
			infoClicked();
			// This break keeps the info tap from falling into the 14-month body below.
			break;
		// 14-month column; these ten labels share the body below.
		case R.id.tv_dtap_14m:

		case R.id.tv_a_hepatitis_14m:

		case R.id.tv_measles_14m:

		case R.id.tv_varicella_14m:

		case R.id.tv_influenza_14m:

		case R.id.tv_polio_14m:

		case R.id.tv_hepatitis_14m:

		case R.id.tv_hib_14m:

		case R.id.tv_rotavirus_14m:

		case R.id.tv_pneumococcal_14m:

			// Same dialog-or-detail choice on the marker.
			TextView textView6 = (TextView) v;
			if (textView6.getText().toString().contains("...")) {
				showInfoDialog(textView6.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 449 days passes this bound.
						if (numMonths <= 14) {

							if (textView6.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView6.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView6.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 14-month column.
					bundle.putInt("month", 14);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 14-month body.
			break;

		// 4-year column; these ten labels share the body below.
		case R.id.tv_dtap_4y:

		case R.id.tv_a_hepatitis_4y:

		case R.id.tv_measles_4y:

		case R.id.tv_varicella_4y:

		case R.id.tv_influenza_4y:

		case R.id.tv_polio_4y:

		case R.id.tv_hepatitis_4y:

		case R.id.tv_hib_4y:

		case R.id.tv_rotavirus_4y:

		case R.id.tv_pneumococcal_4y:

			// Same dialog-or-detail choice on the marker.
			TextView textView10 = (TextView) v;
			if (textView10.getText().toString().contains("...")) {
				showInfoDialog(textView10.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 1469 days passes this bound.
						if (numMonths <= 48) {

							if (textView10.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView10.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView10.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 4-year column.
					bundle.putInt("month", 47);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 4-year body.
			break;

		// 6-year column; these ten labels share the body below.
		case R.id.tv_dtap_6y:

		case R.id.tv_a_hepatitis_6y:

		case R.id.tv_measles_6y:

		case R.id.tv_varicella_6y:

		case R.id.tv_influenza_6y:

		case R.id.tv_polio_6y:

		case R.id.tv_hepatitis_6y:

		case R.id.tv_hib_6y:

		case R.id.tv_rotavirus_6y:

		case R.id.tv_pneumococcal_6y:

			// Same dialog-or-detail choice on the marker.
			TextView textView11 = (TextView) v;
			if (textView11.getText().toString().contains("...")) {
				showInfoDialog(textView11.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");

						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 2189 days passes this bound.
						if (numMonths <= 72) {

							if (textView11.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView11.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView11.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 6-year column.
					bundle.putInt("month", 71);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 6-year body.
			break;

		// 7-year column; these ten labels share the body below.
		case R.id.tv_dtap_7y:

		case R.id.tv_a_hepatitis_7y:

		case R.id.tv_measles_7y:

		case R.id.tv_varicella_7y:

		case R.id.tv_influenza_7y:

		case R.id.tv_polio_7y:

		case R.id.tv_hepatitis_7y:

		case R.id.tv_hib_7y:

		case R.id.tv_rotavirus_7y:

		case R.id.tv_pneumococcal_7y:

			// Same dialog-or-detail choice on the marker.
			TextView textView7 = (TextView) v;
			if (textView7.getText().toString().contains("...")) {
				showInfoDialog(textView7.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 2549 days passes this bound.
						if (numMonths <= 84) {

							if (textView7.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView7.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView7.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 7-year column.
					bundle.putInt("month", 83);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 7-year body.
			break;

		// 14-year column; its case comes before the 9-year one, which has no effect on dispatch.
		case R.id.tv_dtap_14y:

		case R.id.tv_a_hepatitis_14y:

		case R.id.tv_measles_14y:

		case R.id.tv_varicella_14y:

		case R.id.tv_influenza_14y:

		case R.id.tv_polio_14y:

		case R.id.tv_hepatitis_14y:

		case R.id.tv_hib_14y:

		case R.id.tv_rotavirus_14y:

		case R.id.tv_pneumococcal_14y:

			// Same dialog-or-detail choice on the marker.
			TextView textView8 = (TextView) v;
			if (textView8.getText().toString().contains("...")) {
				showInfoDialog(textView8.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");

						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 5069 days passes this bound, the largest in the switch.
						if (numMonths <= 168) {

							if (textView8.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView8.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView8.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 14-year column.
					bundle.putInt("month", 166);
				} else {
					bundle.putInt("month", -1);
				}
				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 14-year body.
			break;

		// 9-year column; these ten labels share the body below.
		case R.id.tv_dtap_9y:

		case R.id.tv_a_hepatitis_9y:

		case R.id.tv_measles_9y:

		case R.id.tv_varicella_9y:

		case R.id.tv_influenza_9y:

		case R.id.tv_polio_9y:

		case R.id.tv_hepatitis_9y:

		case R.id.tv_hib_9y:

		case R.id.tv_rotavirus_9y:

		case R.id.tv_pneumococcal_9y:

			// Same dialog-or-detail choice on the marker.
			TextView textView9 = (TextView) v;
			if (textView9.getText().toString().contains("...")) {
				showInfoDialog(textView9.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 3269 days passes this bound.
						if (numMonths <= 108) {

							if (textView9.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView9.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView9.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 9-year column.
					bundle.putInt("month", 107);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Stops the 9-year body.
			break;

		// Plus icon: opens the detail fragment with no arguments, unlike cell taps, which always
		// set "month" and "date".
		case R.id.child_top_plus_image:
			Fragment fragobj = new ChildAddImmunizationChartDetailFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragobj, true);

			break;
		// List tab. The activity's back handling runs first and acts on the current screen; then
		// the parent container is asked to show the list fragment.
		case R.id.child_top_list_layout:
			getActivity().onBackPressed();
			Fragment fragobj1 = new ChildImmuziationListFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragobj1, true);
			break;

		// Graph tab: goes back, then shows a new instance of this fragment, which reruns
		// onActivityCreated and reads the active baby and records again.
		case R.id.child_top_graph_layout:
			getActivity().onBackPressed();
			ImmunizationCalenderFragment fragobj2 = new ImmunizationCalenderFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragobj2, true);
			break;

		// Back control: only the activity's back handling.
		case R.id.child_top_back_linear:
			getActivity().onBackPressed();
			break;
		// 12-year column; these ten labels share the body below.
		case R.id.tv_a_hepatitis_12y:


		case R.id.tv_dtap_12y:


		case R.id.tv_hepatitis_12y:


		case R.id.tv_hib_12y:


		case R.id.tv_influenza_12y:


		case R.id.tv_measles_12y:


		case R.id.tv_pneumococcal_12y:


		case R.id.tv_polio_12y:


		case R.id.tv_rotavirus_12y:


		case R.id.tv_varicella_12y:


			// Same dialog-or-detail choice on the marker.
			TextView textView20 = (TextView) v;
			if (textView20.getText().toString().contains("...")) {
				showInfoDialog(textView20.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ " year " + Integer.parseInt(dateS[2]));
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]) - 1, Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days between birth and record.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String cellDate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Up to 4349 days passes this bound.
						if (numMonths <= 144) {

							if (textView20.getText().toString()
									.equalsIgnoreCase(cellDate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;
							}

						}
						if (textView20.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				if (textView20.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					// The empty-cell constant for the 12-year column.
					bundle.putInt("month", 142);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			// Last case of the switch.
			break;
		}
	}

    /**
     * Builds a fresh titleless dialog on each call, with the info title and description from
     * resources. "Read more" dismisses it and opens GraphInfoFragment with a single "URL" string
     * argument; cancel only dismisses.
     */
    private void infoClicked() {
        final Dialog dialog = new Dialog(getActivity());
        // requestWindowFeature must come before setContentView, or the dialog throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_immunisation_info);

        // The views are looked up in the dialog's own content, not in mainView.
        dialog_tv_title = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_title);
        dialog_tv_desc = (TextView) dialog.findViewById(R.id.dialog_immu_info_tv_desc);
        dialog_btn_readmore = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_readmore);
        dialog_btn_cancel = (Button) dialog.findViewById(R.id.dialog_immu_info_btn_cancel);

        dialog_tv_title.setText(getResources().getString(R.string.immu_info_title_text));
        dialog_tv_desc.setText(getResources().getString(R.string.immu_info_desc_text));
        // Dismisses before navigating, so the dialog does not stay over the new screen.
        dialog_btn_readmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The isShowing check keeps dismiss from running on a dialog that is already
                // closed.
                if (dialog.isShowing())
                    dialog.dismiss();
                Fragment InfoFragment = new GraphInfoFragment();
                Bundle bundle = new Bundle();
                // The address goes under the key "URL" in the new fragment's arguments.
                bundle.putString("URL", "https://www.desprecopii.com/schema-vaccinare/");
                InfoFragment.setArguments(bundle);
                ((BaseContainerFragment) getParentFragment()).replaceFragment(
                        InfoFragment, true);
            }
        });
        // Cancel leaves the user on the calendar.
        dialog_btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        // The dialog was just built, so it is not showing yet and show runs.
        if (!dialog.isShowing())
            dialog.show();
    }


    /**
     * Adds one item titled "Delete" to the context menu, with group 0, order 0 and the pressed
     * view's id as the item id.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // The same literal is compared by reference in onContextItemSelected, so the two must stay
        // identical.
        menu.add(0, v.getId(), 0, "Delete");

    }

    /**
     * Deletes the record at the menu's adapter position from the database and from
     * mImmunizationInfo. The menu info is cast to AdapterContextMenuInfo, so it must come from an
     * AdapterView, and its position must be a valid index into mImmunizationInfo.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();

        // Index into mImmunizationInfo taken from the adapter row that opened the menu.
        int listPosition = info.position;

        // == compares references. It holds only when getTitle returns the object given to
        // menu.add, and identical Java string literals are one interned object.
        if (item.getTitle() == "Delete") {
            // Logs the id about to be deleted.
            Log.e("id delete", "" + mImmunizationInfo.get(listPosition).getId());

            // The id is read before the removal below; the other way round, get(listPosition)
            // would read the record that moved up into that index.
            daoHelper.deleteImmunizationInfo(mImmunizationInfo.get(listPosition).getId());
            // The deleted record leaves the list too, so later positions index the records left.
            mImmunizationInfo.remove(listPosition);
            // Resets only the tab visuals; the grid text written by initUI stays as it was.
            setView();
        } else {
            // false lets other handlers process the item.
            return false;
        }
        // true tells the menu system the item was handled here.
        return true;
    }

    /**
     * Lists the dates of a multi-date cell in a dialog, one tappable row each; a tap dismisses it
     * and opens the detail fragment for the record whose date text equals that row. Building the
     * dialog sits in try/catch, so any exception there is printed and no dialog appears. The row
     * click handlers run later, outside that try.
     */
    private void showInfoDialog(String cellText) {
        try {

            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Titleless dialog from the blank-field layout; the rows are added to
            // edit_immu_dialog_ll_view.
            dialog.setContentView(R.layout.dialog_blank_feild);
            LinearLayout edit_immu_dialog_ll_view = (LinearLayout) dialog
                    .findViewById(R.id.edit_immu_dialog_ll_view);

            // Logs the full cell text being split.
            Log.e("date to display----->", cellText);

            // "5/3/2020\n...\n9/3/2020" splits into "5/3/2020", "..." and "9/3/2020".
            String[] infos = cellText.split("\n");
            for (int i = 0; i < infos.length; i++) {
                // Marker lines are dropped, so each row is one date; a date line, made of digits
                // and slashes, never contains "...".
                if (!infos[i].contains("...")) {
                    Log.e("multidate of i--->", infos[i]);

                    // A plain TextView per date with white text, 5 pixels of padding on each side
                    // and centered gravity.
                    TextView textView = new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(
                            R.color.white));
                    textView.setPadding(5, 5, 5, 5);
                    textView.setGravity(Gravity.CENTER);
                    textView.setText(infos[i]);
                    // The tag carries the date text so the click handler can read it back from the
                    // clicked view.
                    textView.setTag(infos[i]);
                    // Rows are added in the order the dates appear in the cell.
                    edit_immu_dialog_ll_view.addView(textView);
                    textView.setOnClickListener(new View.OnClickListener() {

                        @SuppressWarnings("unused")
                        @Override
                        public void onClick(View v) {
                            // The dialog closes before the search, so it does not stay over the
                            // detail screen.
                            dialog.dismiss();
                            Bundle bundle = new Bundle();
                            // DateToPass stays empty unless a record matches the row.
                            String DateToPass = "", DateToDiplay;
                            // Look for the record whose date matches the tapped entry
                            for (int position = 0; position < mImmunizationInfo.size(); position++) {

                                // Same day-month-year split as initUI and onClick.
                                String date[] = mImmunizationInfo.get(position)
                                        .getDate().split("-");
                                // cal2 is shared with initUI and onClick, and both re-set it
                                // before each of their own reads, so changing it here does not
                                // disturb them.
                                cal2.set(Integer.parseInt(date[2]),
                                        theMonth(date[1]),
                                        Integer.parseInt(date[0]));
                                long milis1 = cal1.getTimeInMillis();
                                long milis2 = cal2.getTimeInMillis();
                                long diff = milis2 - milis1;
                                long diffDays = diff / (24 * 60 * 60 * 1000);
                                int diffMonths = (int) diffDays / 30;

                                // Logs the id and index of each record examined.
                                Log.e("recordid--->", ""
                                        + mImmunizationInfo.get(position).getId());
                                Log.e("position----->", "" + position);
                                Log.e("date to pass----->", "");
                                // Built like initUI's cell text, so it equals the row's tag for
                                // the record the row came from.
                                DateToDiplay = Integer.parseInt(date[0]) + "/"
                                        + theMonth(date[1]) + "/"
                                        + Integer.parseInt(date[2]);
                                Log.e("date to display----->", "");
                                // The first record whose display text equals the tag wins, as in
                                // onClick.
                                if (v.getTag().toString()
                                        .equalsIgnoreCase(DateToDiplay)) {

                                    // The stored date string, not the display form, is passed on.
                                    DateToPass = mImmunizationInfo.get(position)
                                            .getDate();
                                    bundle.putString("recordId",
                                            "" + mImmunizationInfo.get(position).getId());
                                    bundle.putString("position", "" + position);
                                    Log.d("Tag", "match v.getTag "
                                            + v.getTag().toString()
                                            + " intextView " + DateToDiplay);
                                    // Stops the search at the first match so later records cannot
                                    // overwrite the bundle.
                                    break;
                                } else if (v.getTag().toString()
                                        .equalsIgnoreCase("")) {
                                    bundle.putString("position", "" + -1);
                                    bundle.putString("recordId", "" + -1);
                                }
                            }
                            // A row made from an empty line would take this path and send -1 ids
                            // with "month" 0; date rows send "month" -1.
                            if (v.getTag().toString().equalsIgnoreCase("")) {
                                Log.d("Tag",
                                        "blank v.getTag "
                                                + v.getTag()
                                                .toString());
                                bundle.putString("position", "" + -1);
                                bundle.putString("recordId", "" + -1);
                                bundle.putInt("month", 0);
                            } else {
                                bundle.putInt("month", -1);
                            }

                            // New detail fragment carrying the bundle, shown through the parent
                            // container.
                            ChildAddImmunizationChartDetailFragment childaddimmunizationChart = new ChildAddImmunizationChartDetailFragment();
                            // "date" is set on every path, empty when no record matched.
                            bundle.putString("date", "" + DateToPass);
                            childaddimmunizationChart.setArguments(bundle);

                            ((BaseContainerFragment) getParentFragment()).replaceFragment(
                                    childaddimmunizationChart, true);
                        }
                    });
                }
            }
            // The dismiss control only closes the dialog; the rows are the only way on to the
            // detail screen.
            dialog.findViewById(R.id.edit_immu_dialog__dismiss).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Shown only after all rows and listeners are in place.
            dialog.show();

        } catch (Exception e) {
            // Any exception while building the dialog ends here, and no dialog is shown.
            e.printStackTrace();
        }
    }

    /**
     * Splits the span from startDate to endDate into days, hours, minutes and seconds by dividing
     * by each unit and keeping the remainder, then logs them. 90,061,000 ms gives 1 day, 1 hour, 1
     * minute and 1 second. If endDate is earlier, Java's division and remainder keep the sign, so
     * every part is zero or negative.
     */
    public void printDifference(Date startDate, Date endDate) {
        //milliseconds
        long different = endDate.getTime() - startDate.getTime();

        // Unit sizes are longs, so the products and divisions below are done in long arithmetic.
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        // Whole days first; the remainder keeps what is left below one day.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        // Hours from what remains, then the remainder below one hour.
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        // Minutes from what remains, then the remainder below one minute.
        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        // Whole seconds; leftover milliseconds are dropped.
        long elapsedSeconds = different / secondsInMilli;

        // Plain string concatenation puts each number right after its label text.
        Log.d("Tag", "%d days" +elapsedDays+ " %d hours " +elapsedHours+ " %d minutes " +elapsedMinutes+ " %d seconds" +elapsedSeconds);
    }

    /*
        * checks the month names in order, in English or Romanian, in full or by
        * their first three letters, and returns the number (1-12) of the first
        * month found in the text, or 0 if none is found.
        */
       public int theMonth (String stringDate) {
           // Checks stop at the first hit, so when a text holds pieces of two month names the
           // earlier month wins; contains also matches inside longer words. The arrays must
           // already be loaded, as onActivityCreated does before initUI, or this throws
           // NullPointerException, and a null argument throws as well.
           if ((stringDate.contains(monthArr_en[0])) || stringDate.contains((monthArr_en[0].substring(0, 3))) || stringDate.contains(monthArr_ro[0])|| stringDate.contains(monthArr_ro[0].substring(0, 3))) {
               // Results count from 1, so callers subtract one before passing them to Calendar.
               return 1;
           }
           if ((stringDate.contains(monthArr_en[1])) || stringDate.contains((monthArr_en[1].substring(0, 3))) || stringDate.contains(monthArr_ro[1])|| stringDate.contains(monthArr_ro[1].substring(0, 3))) {
               return 2;
           }
           if ((stringDate.contains(monthArr_en[2])) || stringDate.contains((monthArr_en[2].substring(0, 3))) || stringDate.contains(monthArr_ro[2])|| stringDate.contains(monthArr_ro[2].substring(0, 3))) {
               return 3;
           }
           if ((stringDate.contains(monthArr_en[3])) || stringDate.contains((monthArr_en[3].substring(0, 3))) || stringDate.contains(monthArr_ro[3])|| stringDate.contains(monthArr_ro[3].substring(0, 3))) {
               return 4;
           }
           if ((stringDate.contains(monthArr_en[4])) || stringDate.contains((monthArr_en[4].substring(0, 3))) || stringDate.contains(monthArr_ro[4])|| stringDate.contains(monthArr_ro[4].substring(0, 3))) {
               return 5;
           }
           if ((stringDate.contains(monthArr_en[5])) || stringDate.contains((monthArr_en[5].substring(0, 3))) || stringDate.contains(monthArr_ro[5])|| stringDate.contains(monthArr_ro[5].substring(0, 3))) {
               return 6;
           }
           if ((stringDate.contains(monthArr_en[6])) || stringDate.contains((monthArr_en[6].substring(0, 3))) || stringDate.contains(monthArr_ro[6])|| stringDate.contains(monthArr_ro[6].substring(0, 3))) {
               return 7;
           }
           if ((stringDate.contains(monthArr_en[7])) || stringDate.contains((monthArr_en[7].substring(0, 3))) || stringDate.contains(monthArr_ro[7])|| stringDate.contains(monthArr_ro[7].substring(0, 3))) {
               return 8;
           }
           if ((stringDate.contains(monthArr_en[8])) || stringDate.contains((monthArr_en[8].substring(0, 3))) || stringDate.contains(monthArr_ro[8])|| stringDate.contains(monthArr_ro[8].substring(0, 3))) {
               return 9;
           }
           if ((stringDate.contains(monthArr_en[9])) || stringDate.contains((monthArr_en[9].substring(0, 3))) || stringDate.contains(monthArr_ro[9])|| stringDate.contains(monthArr_ro[9].substring(0, 3))) {
               return 10;
           }
           if ((stringDate.contains(monthArr_en[10])) || stringDate.contains((monthArr_en[10].substring(0, 3))) || stringDate.contains(monthArr_ro[10])|| stringDate.contains(monthArr_ro[10].substring(0, 3))) {
               return 11;
           }
           // The fall-through value is 0, and a caller subtracting one passes month -1. A lenient
           // Calendar turns set(2020, -1, 5) into 5 December 2019, while the cell text shows month
           // 0.
           if ((stringDate.contains(monthArr_en[11])) || stringDate.contains((monthArr_en[11].substring(0, 3))) || stringDate.contains(monthArr_ro[11])|| stringDate.contains(monthArr_ro[11].substring(0, 3))) {
               return 12;
           }
           else
               return 0;
       }

	/**
	 * Releases the banner together with the fragment's view.
	 */
	@Override
	public void onDestroyView() {
		// The banner belongs to this view; a new one is made when the view is made again.
		if (adView != null) {
			// Null when no banner was made, which covers the offline and ads-removed cases;
			// destroy releases the banner's resources.
			adView.destroy();
		}
		// The superclass teardown runs after the banner is released.
		super.onDestroyView();
	}
}
