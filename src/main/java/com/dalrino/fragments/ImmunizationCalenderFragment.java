package com.dalrino.fragments;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;
import java.util.List;

// Immunization calendar screen for the active baby.
public class ImmunizationCalenderFragment extends Fragment implements
		View.OnClickListener {

	private LinearLayout topLinearBack;
	private LinearLayout topGraphLayout;
	private View topListLayout;
	private TextView emptyText;
	private TextView tvBabyname;
	private ScrollView svMain;
	private LinearLayout llInfo;

	private AdView adView;
	private LinearLayout adLayout;

	private ImageView topGraphImage;
	private ImageView topListIamge;
	private ImageView topPlusImage;
	private Calendar cal1;
	private Calendar cal2;
	private DaoHelper daoHelper;

	private View mainView;
	private MyPreference mPrefrence;
	private String activeChildPosition;
	private List<BabyInfo> mBabyInfo;
	private List<ChildImmunizationsInfo> mImmunizationInfo;

	private String[] monthArr;
	private String[] monthArr_en;
	private String[] monthArr_ro;

	private Button dialog_btn_cancel;
	private Button dialog_btn_readmore;
	private TextView dialog_tv_desc;
	private TextView dialog_tv_title;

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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mainView = inflater.inflate(R.layout.immunization_calender, container,
				false);
		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		daoHelper = new DaoHelper(getActivity());
		monthArr = getResources().getStringArray(R.array.month_array);
		monthArr_en = getResources().getStringArray(R.array.month_array_en);
		monthArr_ro = getResources().getStringArray(R.array.month_array_ro);
		mPrefrence = new MyPreference(getActivity());
		mBabyInfo = daoHelper.getBabyInfo();
		cal1 = Calendar.getInstance();
		cal2 = Calendar.getInstance();

		activeChildPosition = mPrefrence
				.getStringPrefrence(getResources().getString(
						R.string.pref_active_baby));

		String child_id = null;
		if (!TextUtils.isEmpty(activeChildPosition)) {
			if (TextUtils.isEmpty(activeChildPosition)) {
				child_id = null;
			} else {
				// The active-baby preference holds a position in the list returned by getBabyInfo,
				// not a baby id. It must parse as an int and be within that list's size, or this
				// line or the next one throws.
				int actChildPos = Integer.valueOf(activeChildPosition);
				BabyInfo babyInfo = mBabyInfo.get(actChildPos);
				int babyID = babyInfo.getId();
				child_id = String.valueOf(babyID);
			}
			// Records are queried only when an active baby is set. Otherwise mImmunizationInfo
			// stays null and the date setup below is skipped.
			mImmunizationInfo = daoHelper.getImmunizationInfo(child_id);
		}

		// The birth date is read only when the active baby has at least one immunization record.
		if (mImmunizationInfo != null) {
			if (mImmunizationInfo.size() > 0) {
				String dobDate = mBabyInfo.get(Integer
						.parseInt(activeChildPosition)).getDob();

				// The birth date is split on single spaces: token 0 goes to theMonth, token 1 is
				// the day and token 2 the year. Fewer than three tokens throws
				// ArrayIndexOutOfBoundsException, and a non-numeric day or year throws
				// NumberFormatException.
				String dateArr[] = dobDate.split(" ");
				int childMonth = mBabyInfo.get(
						Integer.parseInt(activeChildPosition)).getChildMonth();
				// calender month starts from 0
				Log.d("Tag", "birth date " + Integer.parseInt(dateArr[1])
						+ " month " + theMonth(dateArr[0]) + " year "
						+ Integer.parseInt(dateArr[2]));
				// Calendar months count from 0, and a lenient Calendar rolls overflow forward. A
				// childMonth of 11 becomes month 12, which is January of the next year. cal2 keeps
				// the current time.
				cal1.set(Integer.parseInt(dateArr[2]), childMonth + 1,
						Integer.parseInt(dateArr[1]));
			}
		}

		// getting screen pixels dynamically
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(displaymetrics);
		int screenWidth = displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;
		float scrDensity = displaymetrics.density;

		// Converts pixels to dp. For example, 1080 px at density 3.0 gives 360 dp, and
		// smallestWidth takes the smaller of the two axes.
		float screenWidthDp = screenWidth / scrDensity;
		float screenHeightDp = screenHeight / scrDensity;
		float smallestWidth = Math.min(screenWidthDp, screenHeightDp);

		// setView and the ad code below use the view fields, so this call stays ahead of them.
		initUI();
		setView();

		// The banner is added only when there is a connection and the remove-ads preference is
		// false. In every other case the ad container is hidden.
		if (Utills.hasConnection(getActivity()) == true) {
			if (!mPrefrence.getBooleanPrefrence(getResources().getString(
					R.string.pref_remove_ads))) {
				adView = new AdView(getActivity());
				// Both size and ad unit id are set before loadAd, since AdView needs them in order
				// to load.
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getResources().getString(R.string.adUnit_id));
				adLayout.addView(adView);
				AdRequest adRequestroot = new AdRequest.Builder().build();
				adView.loadAd(adRequestroot);

			} else {
				// This cast assumes the scroll view's parent supplies MarginLayoutParams. The
				// margins are changed in place, and hiding adLayout next triggers the layout pass
				// that applies them, so the content fills the freed space.
				ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) svMain
						.getLayoutParams();
				marginParams.setMargins(0, 0, 0, 0);
				adLayout.setVisibility(View.GONE);
			}
		} else {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) svMain
					.getLayoutParams();
			marginParams.setMargins(0, 0, 0, 0);
			adLayout.setVisibility(View.GONE);

		}

	}

	/**
	 * The left (list) button is drawn unselected and the right (graph) button selected.
	 */
	private void setView() {
		topListLayout
				.setBackgroundResource(R.drawable.child_graph_button_left_unselected);
		topGraphLayout
				.setBackgroundResource(R.drawable.child_graph_button_right_selected);
		topListIamge.setImageResource(R.drawable.baby_list_white);
		topGraphImage.setImageResource(R.drawable.baby_graph_blue);

	}

}
