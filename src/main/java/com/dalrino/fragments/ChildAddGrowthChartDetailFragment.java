/*
 * Shows a form for entering a child's length, weight and head circumference at a chosen age in
 * months. It then saves the entry together with a percentile band for each measurement.
 * onActivityCreated loads the stored children, reads edit arguments, works out the active child's
 * age from the date of birth and fills the views. It shows a banner ad when there is a connection
 * and ads are not turned off. Pressing done runs the range checks in doneClicked, which starts
 * PercentageCalculatorTask. That task runs PercentageCalculator off the UI thread and then leaves
 * the screen. PercentageCalculator seeds the three reference tables from raw CSV files when they
 * are empty, picks the row for the age and gender, bands each measurement and writes one
 * ChildGrowthInfo record.
 */
package com.dalrino.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.DaoModel.HcCsvInfo;
import com.dalrino.DaoModel.LengthCsvInfo;
import com.dalrino.DaoModel.WeightCSVInfo;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.CSVFileReader;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.DecimalDigitsInputFilter;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Also handles clicks for the back row, the age row and the done text, all registered in initUI.
 */
public class ChildAddGrowthChartDetailFragment extends Fragment implements
		View.OnClickListener {

	/**
	 * Root view from onCreateView; initUI looks up every child view through it, so it must be set
	 * before onActivityCreated runs.
	 */
	private View view;
	private LinearLayout topLinearBack, ageSelectionLinear, adLayout;
	private TextView ageText, doneText;
	private EditText lengthEdit, weightEdit, circumferenceEdit;
	/**
	 * Receives the getDob value of each record returned by getBabyInfoFromName, so after the loop
	 * it holds the last one.
	 */
	private String Dob;

	private AdView adView;

	/**
	 * Index, stored as text, into mBabyInfo for the selected child; empty when no child is
	 * selected, and every lookup parses it with Integer.valueOf or parseInt.
	 */
	private String activeChildPostion;
	private DaoHelper db;
	private List<BabyInfo> mBabyInfo, mBabyInfoFromName;
	private Calendar cal1, cal2;
	private MyPreference mPrefrence;
	private List<ChildGrowthInfo> mChildGrowthInfo;
	private List<WeightCSVInfo> mWeightCsvinfo;
	private List<LengthCsvInfo> mLengthCsvinfo;
	private List<HcCsvInfo> mHcCsvInfo;
	/**
	 * 1 when the selected child's gender equals "Male" ignoring case, otherwise 2; it is passed as
	 * text to the reference-table queries.
	 */
	private int genderint;
	/**
	 * Age in months from currentageCalculation, or 1 when no child is active; setView uses it to
	 * build the age label.
	 */
	private int age;
	String childAge;
	/**
	 * The growth* values come from the arguments bundle and prefill the form when an entry is
	 * edited or when the age picker returns.
	 */
	private String childName, growthId, growthAge, growthLength, growthWeight,
			growthHc, growthActiveId;
	private ScrollView svMain;

	/**
	 * Each list holds seven reference values in the order P5, P10, P25, P50, P75, P90, P95, so
	 * list index i maps to the i-th of those percentiles.
	 */
	private ArrayList<Double> weightPercentageList, lengthPercentageList,
			hcPercentageList;
	/**
	 * The row arrays are reassigned on each pass of the seeding loops in PercentageCalculator, and
	 * each ends up holding the last CSV row read.
	 */
	private String[] monthArr, weightRow, lengthRow, hcRow;

	/**
	 * True when the bundle asks to edit an existing record; PercentageCalculator then reuses
	 * growthId and growthActiveId instead of creating a new record for the active child.
	 */
	private boolean isEdit = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without attaching, because the fragment manager adds the returned view to the
		// container itself.
		view = inflater.inflate(
				R.layout.layout_child_add_growthchart_detail_frag, container,
				false);

		return view;
	}

	/**
	 * Band texts written into the saved record. PercentageCalculator assigns one only when that
	 * measurement was entered and a reference row was found; otherwise the field keeps the text it
	 * already holds, which starts as the literal word null.
	 */
	private String weightPercentage = "null", lengthPercentage = "null",
			hcPercentage = "null";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The helper and preferences are created first because everything below, including the age
		// calculation and the ad check, reads from them.
		db = new DaoHelper(getActivity());
		mPrefrence = new MyPreference(getActivity());
		monthArr = getResources().getStringArray(R.array.month_array_comp);

		// get active child position
		activeChildPostion = mPrefrence
				.getStringPrefrence(getString(R.string.pref_active_baby));
		// get all children info
		mBabyInfo = db.getBabyInfo();

		// Keys match those written in onClick before opening the age picker, so values typed
		// before picking an age come back into the form.
		Bundle bundle = getArguments();
		if (bundle != null) {
			growthId = bundle.getString("GrowthId");
			growthAge = bundle.getString("GrowthAge");
			growthLength = bundle.getString("GrowthLength");
			growthWeight = bundle.getString("GrowthWeight");
			growthHc = bundle.getString("GrowthHC");
			isEdit = bundle.getBoolean("IsEdit");
			growthActiveId = bundle.getString("GrowthActiveId");
		}

		// Screen size in dp is the pixel size divided by density; for example 1080 by 1920 pixels
		// at density 3 gives 360 by 640 dp, so the smallest width is 360.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float scaleFactor = metrics.density;

		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;
		float smallestWidth = Math.min(widthDp, heightDp);

		// if active child selected
		if (!TextUtils.isEmpty(activeChildPostion)) {
			// The stored position selects the child whose name is then used to look up the full
			// record, including its date of birth.
			childName = mBabyInfo.get(Integer.parseInt(activeChildPostion))
					.getName();
			mBabyInfoFromName = db.getBabyInfoFromName(childName);
			for (int i = 0; i < mBabyInfoFromName.size(); i++) {
				Dob = mBabyInfoFromName.get(i).getDob();
			}
			// Runs only when a child is active, since it indexes mBabyInfo with
			// activeChildPostion.
			currentageCalculation();
		} else
			age = 1;

		// initUI must come before setView, which writes into the views it finds; the ad code below
		// also needs adLayout and svMain from it.
		initUI();
		setView();

		// The banner is added only with a connection and without the remove-ads preference. In
		// both other cases the scroll view's margins are set to zero and the ad container is
		// hidden, so the form uses that space. The cast assumes the scroll view's layout params
		// support margins.
		if (Utills.hasConnection(getActivity())) {
			if (!mPrefrence
					.getBooleanPrefrence(getString(R.string.pref_remove_ads))) {

				adView = new AdView(getActivity());
				adView.setAdSize(AdSize.BANNER);
				adView.setAdUnitId(getString(R.string.adUnit_id));
				adLayout.addView(adView);
				AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);

			} else {
				((ViewGroup.MarginLayoutParams) svMain.getLayoutParams())
						.setMargins(0, 0, 0, 0);
				adLayout.setVisibility(View.GONE);

			}
		} else {
			((ViewGroup.MarginLayoutParams) svMain.getLayoutParams())
					.setMargins(0, 0, 0, 0);
			adLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * The stored date of birth is split on spaces; index 1 must be the day and index 2 the year,
	 * and fewer parts or non-numeric text throws. The month comes from getChildMonth and goes
	 * straight into Calendar.set, which counts January as 0.
	 */
	private void currentageCalculation() {
		if (!TextUtils.isEmpty(mBabyInfo.get(
				Integer.valueOf(activeChildPostion)).getDob())) {
			String[] dobArr = mBabyInfo.get(Integer.valueOf(activeChildPostion))
					.getDob().split(" ");

			int month = mBabyInfo.get(Integer.parseInt(activeChildPostion))
					.getChildMonth();
			cal1 = Calendar.getInstance(Locale.US);
			cal2 = Calendar.getInstance(Locale.US);
			// Calendar.set changes only year, month and day, so cal1 keeps the current time of
			// day; the difference to cal2 is therefore a whole number of days.
			cal1.set(Integer.parseInt(dobArr[2]), month,
					Integer.parseInt(dobArr[1]));

			Log.e("cal1 month", "" + cal1.get(Calendar.MONTH));
			Log.e("cal1 day", "" + cal1.get(Calendar.DAY_OF_MONTH));
			Log.e("cal2 month", "" + cal2.get(Calendar.MONTH));
			Log.e("cal2 day", "" + cal2.get(Calendar.DAY_OF_MONTH));

			// Worked example: 45 days gives 45 / 30 = 1.5, rounded up to 2 months, and 10 days
			// gives 1. The millisecond division is integer division, so partial days are dropped
			// first. Math.abs turns a date 45 days in the future into 1, because the ceiling of
			// -1.5 is -1.
			long milliseconds1 = cal1.getTimeInMillis();
			long milliseconds2 = cal2.getTimeInMillis();

			final long millsInMinute = 1000 * 60;
			final long millsInHour = millsInMinute * 60;
			final long millsInDay = millsInHour * 24;

			// whole days elapsed, counted in 30-day months and rounded up
			age = (int) Math.abs(Math.ceil((milliseconds2 - milliseconds1)
					/ millsInDay / 30.0F));
			if (age == 0) {
				age = 0;
			}

		}
	}

	/**
	 * Arguments supply a ready-made age label. Without them the label is built from the computed
	 * age: more than 24 months shows a dialog and resets to 0, 0 or 1 uses the singular unit
	 * string and anything larger the plural, for example "5 " plus months_text.
	 */
	private void setView() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			String childAge = bundle.getString("ChildAge");
			ageText.setText(childAge);

		} else {
			if (age > 24) {
				Utills.dialogValidation(getActivity(),
						getString(R.string.monthval_text));
				age = 0;
			}
			if (age <= 1)
				ageText.setText(String.valueOf(age) + " "
						+ getString(R.string.month_text));
			else
				ageText.setText(String.valueOf(age) + " "
						+ getString(R.string.months_text));
		}

		// A growth age from the bundle overrides any label set above. Measurements equal to "-1"
		// are the stored marker for "not entered" and leave their field blank.
		if (!TextUtils.isEmpty(growthAge)) {
			ageText.setText(growthAge);
		}
		if (!TextUtils.isEmpty(growthLength)
				&& !growthLength.equalsIgnoreCase("-1")) {
			lengthEdit.setText(growthLength);
		}
		if (!TextUtils.isEmpty(growthWeight)
				&& !growthWeight.equalsIgnoreCase("-1")) {
			weightEdit.setText(growthWeight);
		}
		if (!TextUtils.isEmpty(growthHc)
				&& !growthHc.equalsIgnoreCase("-1")) {
			circumferenceEdit.setText(growthHc);
		}

	}

	private void initUI() {
		topLinearBack = (LinearLayout) view
				.findViewById(R.id.child_growth_detail_top_back_linear);

		ageSelectionLinear = (LinearLayout) view
				.findViewById(R.id.child_add_growth_chart_age_Selection_linear);

		ageText = (TextView) view
				.findViewById(R.id.child_add_growth_chart_age_selection_text);

		doneText = (TextView) view
				.findViewById(R.id.child_growth_detail_done_text);

		lengthEdit = (EditText) view
				.findViewById(R.id.child_add_growth_chart_length_edit);

		weightEdit = (EditText) view
				.findViewById(R.id.child_add_growth_chart_weight_edit);

		circumferenceEdit = (EditText) view
				.findViewById(R.id.child_add_growth_chart_circumference_edit);

		adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);

		svMain = (ScrollView) view.findViewById(R.id.baby_chart_sv_main);

		ageSelectionLinear.setOnClickListener(this);
		topLinearBack.setOnClickListener(this);
		doneText.setOnClickListener(this);

		// setFilters replaces any filters set in the layout, so each field carries only this
		// decimal filter.
		lengthEdit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
				4, 4) });
		weightEdit.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(
				4, 4) });
		circumferenceEdit
				.setFilters(new InputFilter[] { new DecimalDigitsInputFilter(4,
						4) });

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.child_growth_detail_top_back_linear:
			getActivity().onBackPressed();
			break;
		// This screen is popped first. ChildAgeSelectionFragment then receives the current field
		// texts, which return through the same keys when it reopens this form.
		case R.id.child_add_growth_chart_age_Selection_linear:
			getActivity().onBackPressed();

			Fragment fragment = new ChildAgeSelectionFragment();
			Bundle bundle = new Bundle();
			bundle.putString("GrowthId", growthId);
			bundle.putString("GrowthAge", growthAge);
			bundle.putString("GrowthLength", lengthEdit.getText().toString());
			bundle.putString("GrowthWeight", weightEdit.getText().toString());
			bundle.putString("GrowthHC", circumferenceEdit.getText().toString());
			bundle.putString("GrowthActiveId", growthActiveId);
			bundle.putBoolean("IsEdit", isEdit);
			fragment.setArguments(bundle);
			((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);
			break;

		// The keyboard is hidden before any dialog appears, and nothing is validated or saved
		// until a child is active.
		case R.id.child_growth_detail_done_text:
			Log.e("Tag", "done");
			hideVirturalKeyboard();
			if (TextUtils.isEmpty(activeChildPostion)) {
				Utills.dialogValidation(getActivity(),
						getString(R.string.activebaby_selection));
			} else
				doneClicked();
			break;

		default:
			break;
		}
	}

	/**
	 * Any view's window token identifies the whole window, so lengthEdit's token closes the
	 * keyboard whichever field has focus.
	 */
	private void hideVirturalKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(getActivity().INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(lengthEdit.getWindowToken(), 0);
	}

	int increment = 0;

	/**
	 * Reads the four form values, turns each blank measurement into "-1", checks ranges and starts
	 * PercentageCalculatorTask with the age parsed from the label.
	 */
	private void doneClicked() {

		String age = ageText.getText().toString();

		String length = lengthEdit.getText().toString();
		String weight = weightEdit.getText().toString();
		String circumference = circumferenceEdit.getText().toString();

		int ageCalculated = 0;

		// Reverses the label built in setView. When the text equals zero_month_text or
		// one_month_text the singular unit is stripped, otherwise the plural; for example "5 "
		// plus months_text leaves "5". Text that does not reduce to a bare integer makes parseInt
		// throw here, before any check.
		if (!age.equalsIgnoreCase(getString(R.string.zero_month_text))
				&& !age.equalsIgnoreCase(getString(R.string.one_month_text)))
			ageCalculated = Integer.parseInt(age.replace(
					" " + getActivity().getString(R.string.months_text), ""));
		else
			ageCalculated = Integer.parseInt(age.replace(
					" " + getActivity().getString(R.string.month_text), ""));

		// "-1" is the same marker that setView skips on prefill and that PercentageCalculator
		// tests before banding a measurement.
		length = TextUtils.isEmpty(length) ? "-1" : length;
		weight = TextUtils.isEmpty(weight) ? "-1" : weight;
		circumference = TextUtils.isEmpty(circumference) ? "-1"
				: circumference;
		// Each block below tests a different combination of filled fields, so for any input
		// exactly one block runs and at most one task starts. Within a block the checks run
		// length, then weight, then head circumference, and only the first out-of-range value is
		// reported. Bounds are inclusive: 35 and 110 for length, 1 and 19 for weight, and 20 and
		// 60 for head circumference all pass. A value that is no number, such as a lone point, is
		// caught and nothing is saved.
		if (length.equalsIgnoreCase("-1") && weight.equalsIgnoreCase("-1")
				&& circumference.equalsIgnoreCase("-1")) {
			Utills.dialogValidation(getActivity(),
					getString(R.string.enter_any_of_detail));
		} else {
			try {
				if (!length.equalsIgnoreCase("-1") && weight.equalsIgnoreCase("-1")
						&& circumference.equalsIgnoreCase("-1")) {

					if (Double.parseDouble(length) > Double.parseDouble("110")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.length_greater_validation));
					} else if (Double.parseDouble(length) < Double
							.parseDouble("35")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.length_lesser_validation));
					} else {
						new PercentageCalculatorTask(getActivity(), ageCalculated,
								length, weight, circumference).execute();
					}
				}
				if (length.equalsIgnoreCase("-1") && !weight.equalsIgnoreCase("-1")
						&& circumference.equalsIgnoreCase("-1")) {

					if (Double.parseDouble(weight) > Double.parseDouble("19")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.weight_greater_validation));
					} else if (Double.parseDouble(weight) < Double
							.parseDouble("1")) {
						Utills.dialogValidation(getActivity(),
								getActivity().getString(R.string.weight_lesser_validation));
					} else {
						new PercentageCalculatorTask(getActivity(), ageCalculated,
								length, weight, circumference).execute();
					}
				}
				if (length.equalsIgnoreCase("-1") && weight.equalsIgnoreCase("-1")
						&& !circumference.equalsIgnoreCase("-1")) {

					if (Double.parseDouble(circumference) > Double
							.parseDouble("60")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.hc_greater_validation));
					} else if (Double.parseDouble(circumference) < Double
							.parseDouble("20")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.hc_lesser_validation));
					} else {
						new PercentageCalculatorTask(getActivity(), ageCalculated,
								length, weight, circumference).execute();
					}

				}
				if (!length.equalsIgnoreCase("-1") && !weight.equalsIgnoreCase("-1")
						&& circumference.equalsIgnoreCase("-1")) {

					if (Double.parseDouble(length) > Double.parseDouble("110")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.length_greater_validation));
					} else if (Double.parseDouble(length) < Double
							.parseDouble("35")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.length_lesser_validation));
					} else if (Double.parseDouble(weight) > Double
							.parseDouble("19")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.weight_greater_validation));
					} else if (Double.parseDouble(weight) < Double
							.parseDouble("1")) {
						Utills.dialogValidation(getActivity(),
								getActivity().getString(R.string.weight_lesser_validation));
					} else {
						new PercentageCalculatorTask(getActivity(), ageCalculated,
								length, weight, circumference).execute();
					}
				}
				if (!length.equalsIgnoreCase("-1") && weight.equalsIgnoreCase("-1")
						&& !circumference.equalsIgnoreCase("-1")) {
					try {
						if (Double.parseDouble(length) > Double.parseDouble("110")) {
							Utills.dialogValidation(getActivity(),
									getString(R.string.length_greater_validation));
						} else if (Double.parseDouble(length) < Double
								.parseDouble("35")) {
							Utills.dialogValidation(getActivity(),
									getString(R.string.length_lesser_validation));
						} else if (Double.parseDouble(circumference) > Double
								.parseDouble("60")) {
							Utills.dialogValidation(getActivity(),
									getString(R.string.hc_greater_validation));
						} else if (Double.parseDouble(circumference) < Double
								.parseDouble("20")) {
							Utills.dialogValidation(getActivity(),
									getString(R.string.hc_lesser_validation));
						} else {
						
							new PercentageCalculatorTask(getActivity(), ageCalculated,
									length, weight, circumference).execute();
						}
					} catch (NumberFormatException e) {
						e.printStackTrace();
					} catch (Exception exc) {
						exc.printStackTrace();
					}

				}

				if (length.equalsIgnoreCase("-1") && !weight.equalsIgnoreCase("-1")
						&& !circumference.equalsIgnoreCase("-1")) {

					if (Double.parseDouble(weight) > Double.parseDouble("19")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.weight_greater_validation));
					} else if (Double.parseDouble(weight) < Double
							.parseDouble("1")) {
						Utills.dialogValidation(getActivity(),
								getActivity().getString(R.string.weight_lesser_validation));
					} else if (Double.parseDouble(circumference) > Double
							.parseDouble("60")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.hc_greater_validation));
					} else if (Double.parseDouble(circumference) < Double
							.parseDouble("20")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.hc_lesser_validation));
					} else {
						new PercentageCalculatorTask(getActivity(), ageCalculated,
								length, weight, circumference).execute();
					}

				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			try {
				if (!length.equalsIgnoreCase("-1")
						&& !weight.equalsIgnoreCase("-1")
						&& !circumference.equalsIgnoreCase("-1")) {
					if (Double.parseDouble(length) > Double.parseDouble("110")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.length_greater_validation));
					} else if (Double.parseDouble(length) < Double
							.parseDouble("35")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.length_lesser_validation));
					} else if (Double.parseDouble(weight) > Double
							.parseDouble("19")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.weight_greater_validation));
					} else if (Double.parseDouble(weight) < Double
							.parseDouble("1")) {
						Utills.dialogValidation(getActivity(),
								getActivity().getString(R.string.weight_lesser_validation));
					} else if (Double.parseDouble(circumference) > Double
							.parseDouble("60")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.hc_greater_validation));
					} else if (Double.parseDouble(circumference) < Double
							.parseDouble("20")) {
						Utills.dialogValidation(getActivity(),
								getString(R.string.hc_lesser_validation));
					} else {
						new PercentageCalculatorTask(getActivity(),
								ageCalculated, length, weight, circumference)
								.execute();
					}
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (Exception exc) {
				exc.printStackTrace();
			}

		}

	}

	/**
	 * Day counts for months indexed from 0 for January; the February slot holds -1 instead of a
	 * count.
	 */
	int[] monthDay = { 31, -1, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };

	/**
	 * Shows a progress dialog, runs PercentageCalculator on a worker thread and then closes this
	 * screen. It reads and writes the fragment's fields, so it only works as an inner class of
	 * this fragment.
	 */
	class PercentageCalculatorTask extends AsyncTask<String, Integer, String> {

		private Context context;
		private ProgressDialog progressDialog;
		/**
		 * Age parsed from the on-screen label in doneClicked, not the age field computed from the
		 * date of birth.
		 */
		private int age;
		private String length, weight, circumference;

		/**
		 * The constructor runs on the caller's thread, the UI thread in doneClicked, so the helper
		 * call below happens before execute is called.
		 */
		public PercentageCalculatorTask(Context c, int age, String length,
				String weight, String circumference) {

			this.context = c;
			this.age = age;
			this.length = length;
			this.weight = weight;
			this.circumference = circumference;
			db.setWeightCsvInfo();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Created with getActivity(), so the dialog belongs to the activity that is current
			// when the task starts.
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setMessage(getString(R.string.please_wait_text));
			progressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			// getResources and getString inside PercentageCalculator need an attached fragment, so
			// the work is skipped if the user has already left; the result "done" is returned
			// either way.
			if (isAdded())
				PercentageCalculator(length, weight, circumference, age);
			return "done";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (progressDialog.isShowing())
				progressDialog.cancel();

			Log.e("baby info size", "" + mBabyInfo.size());

			// Reloads the weight table rows for the active child's gender; when mBabyInfo is empty
			// the list keeps whatever PercentageCalculator last assigned to it.
			if (mBabyInfo.size() > 0) {
				if (mBabyInfo.get(Integer.valueOf(activeChildPostion))
						.getGender().equalsIgnoreCase("Male")) {
					genderint = 1;
				} else {
					genderint = 2;
				}
				
				mWeightCsvinfo = db.getallWeight(String
						.valueOf(genderint));
			}
			Log.e("weightcsv size", "" + mWeightCsvinfo.size());
			for (int i = 0; i < mWeightCsvinfo.size(); i++) {
				Log.e("weight info", mWeightCsvinfo.get(i).getP5());
			}
			// Leaves this screen after the save, unless the user has left it already. onPostExecute
			// runs on the UI thread once doInBackground has returned.
			if (isAdded())
				getActivity().onBackPressed();
		}

	}

	/**
	 * Runs on the worker thread. The weight, length and head circumference stages follow the same
	 * steps: read a raw CSV, seed its table when empty, fetch the row for this age and gender,
	 * band the value, and then save one record. The age parameter hides the field of the same
	 * name.
	 */
	private void PercentageCalculator(String length, String weight,
			String circumference, int age) {

		Log.e("TAG", "inside percentageCalculator");

		// weight read csv file method
		InputStream inputstream = getResources().openRawResource(
				R.raw.weight_age);
		// Each CSV row must have at least nine columns, because the seeding code reads indices 0
		// to 8.
		CSVFileReader csvFile = new CSVFileReader(inputstream);
		List<String[]> weightList = csvFile.read();

		mWeightCsvinfo = db.getWeightCsvInfo();

		// if db is empty
		if (mWeightCsvinfo.size() == 0) {
			for (String[] weightRow : weightList) {

				this.weightRow = weightRow;

				// mWeightCsvinfo is not reloaded inside the loop, so this stays true for every row
				// and the whole file is inserted.
				if (mWeightCsvinfo.size() == 0) {
					WeightCSVInfo weightCsvData = new WeightCSVInfo(null,
							weightRow[0], weightRow[1], weightRow[2],
							weightRow[3], weightRow[4], weightRow[5],
							weightRow[6], weightRow[7], weightRow[8]);

					db.addWeightCsvDetail(weightCsvData);
				}
			}
		}

		mChildGrowthInfo = db.getGrowthInfo();
		Log.e("age percentage", "" + age);
		Log.e("Age WEIGHT=======", String.valueOf(age));

		// Emptied and then replaced by the age and gender query below.
		if (mWeightCsvinfo.size() > 0) {
			mWeightCsvinfo.clear();
		}

		Log.e("size", "" + mBabyInfo.size());
		Log.e("position", activeChildPostion);
		// A gender equal to "Male", ignoring case, maps to 1; any other value, including an empty
		// one, maps to 2.
		if (mBabyInfo.size() > 0) {
			if (mBabyInfo.get(Integer.valueOf(activeChildPostion)).getGender()
					.equalsIgnoreCase("Male")) {
				genderint = 1;
			} else {
				genderint = 2;
			}
			;
			Log.e("gender", mBabyInfo.get(Integer.valueOf(activeChildPostion))
					.getGender());
			// Only the first returned row is used.
			mWeightCsvinfo = db.getWeightCsvInfo(age, String
					.valueOf(genderint));
			Log.e("weightcsv length", "" + mWeightCsvinfo.size());
			if (mWeightCsvinfo.size() > 0) {
				// Values are added from P5 up to P95, so a list index of 0 to 6 maps to those
				// seven percentiles in order.
				weightPercentageList = new ArrayList<Double>();

				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP5()));
				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP10()));
				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP25()));
				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP50()));
				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP75()));
				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP90()));
				weightPercentageList.add(Double.parseDouble(mWeightCsvinfo
						.get(0).getP95()));

				if (!weight.equalsIgnoreCase("-1")) {
					Log.e("weight original", weight);
					Log.e("weight list", weightPercentageList.toString());
					// Initialization required
					double closest = weightPercentageList.get(0);
					// Nearest-value search over the seven percentiles. Because it uses a strict
					// less-than, a tie keeps the lower percentile.
					double diff = Math.abs(closest - Double.parseDouble(weight));
					int idx = 0; // Need to track an index inside list
					for (int i = 0; i < weightPercentageList.size(); i++) {
						Log.e("TAG", "" + i);
						double current = weightPercentageList.get(i);
						double currentDiff = Math
								.abs(current - Double.parseDouble(weight));

						if (currentDiff < diff) {
							diff = currentDiff;
							closest = current;
							idx = i;
						}
					}

					double shortclosest = closest;
					Log.e("short weight WEIGHT====", "" + shortclosest);
					Log.e("idx WEIGHT====", "" + idx);
					// Index runs from 1 to 7 (P5 to P95). Example: P5 to P95 of 3.0, 3.3, 3.6,
					// 4.0, 4.4, 4.8 and 5.1 with a weight of 3.5 gives distances 0.5, 0.2 and 0.1
					// for the first three, so index 3 (P25). Since 3.6 is more than 3.5 the band
					// is above 10 % and below 25 %.
					int index = idx + 1;

					// In every branch, a nearest percentile above the value gives the band just
					// below it, one below the value gives the band just above it, and an exact
					// match stores only the number, such as "25". The ends become below 5 % and
					// above 95 %.
					if (index == 1) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.below_text)
									+ " 5 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 5 % and "
									+ getString(R.string.below_text) + " 10 %";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "5";
						}
						Log.d("percentage", "P5");

					} else if (index == 2) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 5 % and "
									+ getString(R.string.below_text) + " 10 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 10 % and "
									+ getString(R.string.below_text) + " 25 %";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "10";
						}
						Log.d("percentage", "P10");

					} else if (index == 3) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 10 % and "
									+ getString(R.string.below_text) + " 25 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 25 % and "
									+ getString(R.string.below_text) + " 50 %";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "25";
						}
						Log.d("percentage", "P25");

					} else if (index == 4) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 25 % and "
									+ getString(R.string.below_text) + " 50 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 50 % nd "
									+ getString(R.string.below_text) + " 75 %";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "50";
						}
						Log.d("percentage", "P50");

					} else if (index == 5) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 50 % and "
									+ getString(R.string.below_text) + " 75 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 75 % and "
									+ getString(R.string.below_text) + " 90 %";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "75";
						}
						Log.d("percentage", "P75");

					} else if (index == 6) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 75 % and "
									+ getString(R.string.below_text) + " 90 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 90 % and "
									+ getString(R.string.below_text) + " 95 %";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "90";
						}
						Log.d("percentage", "P90");

					} else if (index == 7) {

						if (shortclosest > Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 90 % and "
									+ getString(R.string.below_text) + " 95 %";
						} else if (shortclosest < Double.parseDouble(weight)) {
							weightPercentage = getString(R.string.above_text)
									+ " 95 % ";
						} else if (shortclosest == Double.parseDouble(weight)) {
							weightPercentage = "95";
						}
						Log.d("percentage", "P95");
					}

					Log.d("Tag", "closest " + shortclosest);
				}
			}
		}

		// length read csv file method
		inputstream = getResources().openRawResource(R.raw.length_age);
		csvFile = new CSVFileReader(inputstream);
		List<String[]> lengthList = csvFile.read();

		// Loaded once before the loop, so either every length row is inserted (table empty) or
		// none is.
		mLengthCsvinfo = db.getLengthCsvInfo();
		for (String[] lengthRow : lengthList) {
			this.lengthRow = lengthRow;

			if (mLengthCsvinfo.size() == 0) {
				LengthCsvInfo lengthCsvData = new LengthCsvInfo(null,
						lengthRow[0], lengthRow[1], lengthRow[2], lengthRow[3],
						lengthRow[4], lengthRow[5], lengthRow[6], lengthRow[7],
						lengthRow[8]);

				db.addLengthCsvDetail(lengthCsvData);
			}

		}
		mChildGrowthInfo = db.getGrowthInfo();
		Log.e("Age length===", String.valueOf(age));
		if (mLengthCsvinfo.size() > 0) {
			mLengthCsvinfo.clear();
		}
		Log.e("size", "" + mBabyInfo.size());
		Log.e("position", activeChildPostion);
		if (mBabyInfo.size() > 0) {
			if (mBabyInfo.get(Integer.valueOf(activeChildPostion)).getGender()
					.equalsIgnoreCase("Male")) {
				genderint = 1;
			} else {
				genderint = 2;
			}
			;
			Log.e("gender", mBabyInfo.get(Integer.valueOf(activeChildPostion))
					.getGender());
			mLengthCsvinfo = db.getLengthCsvInfo(age, String.valueOf(genderint));
			Log.e("size", "" + mLengthCsvinfo.size());

			// A parse failure in this stage is printed and the stage ends, so lengthPercentage
			// keeps its earlier text and the head circumference stage and the save still run.
			try {
				if (mLengthCsvinfo.size() > 0) {
					lengthPercentageList = new ArrayList<Double>();

					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP5()));
					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP10()));
					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP25()));
					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP50()));
					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP75()));
					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP90()));
					lengthPercentageList.add(Double.parseDouble(mLengthCsvinfo
							.get(0).getP95()));

					if (!length.equalsIgnoreCase("-1")) {
						Log.e("length original", length);
						Log.e("length list", lengthPercentageList.toString());

						// Initialization required
						double closest = lengthPercentageList.get(0);
						double diff = Math.abs(closest
								- Double.parseDouble(length));
						int idx = 0; // Need to track an index inside list
						for (int i = 0; i < lengthPercentageList.size(); i++) {
							Log.e("TAG", "" + i);
							double current = lengthPercentageList.get(i);
							double currentDiff = Math.abs(current
									- Double.parseDouble(length));

							if (currentDiff < diff) {
								diff = currentDiff;
								closest = current;
								idx = i;
							}
						}

						double shortclosest = closest;
						Log.e("TAG short length=====", "" + shortclosest);
						Log.e("TAG idx", "" + idx);
						int index = idx + 1;

						// Same mapping as the weight stage: index n is the nearest of P5 to P95,
						// and its position relative to the entered length picks the band on that
						// side.
						if (index == 1) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.below_text)
										+ " 5 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 5 % and "
										+ getString(R.string.below_text)
										+ " 10 %";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "5";
							}

							Log.d("percentage", "P5");

						} else if (index == 2) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 5 % and "
										+ getString(R.string.below_text)
										+ " 10 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 10 % and "
										+ getString(R.string.below_text)
										+ " 25 %";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "10";
							}
							Log.d("percentage", "P10");

						} else if (index == 3) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 10 % and "
										+ getString(R.string.below_text)
										+ " 25 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 25 % and "
										+ getString(R.string.below_text)
										+ " 50 %";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "25";
							}
							Log.d("percentage", "P25");

						} else if (index == 4) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 25 % and "
										+ getString(R.string.below_text)
										+ " 50 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 50 % nd "
										+ getString(R.string.below_text)
										+ " 75 %";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "50";
							}
							Log.d("percentage", "P50");

						} else if (index == 5) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 50 % and "
										+ getString(R.string.below_text)
										+ " 75 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 75 % and "
										+ getString(R.string.below_text)
										+ "  90 %";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "75";
							}
							Log.d("percentage", "P75");

						} else if (index == 6) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 75 % and "
										+ getString(R.string.below_text)
										+ " 90 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 90 % and "
										+ getString(R.string.below_text)
										+ " 95 %";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "90";
							}
							Log.d("percentage", "P90");

						} else if (index == 7) {

							if (shortclosest > Double.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 90 % and "
										+ getString(R.string.below_text)
										+ " 95 %";
							} else if (shortclosest < Double
									.parseDouble(length)) {
								lengthPercentage = getString(R.string.above_text)
										+ " 95 % ";
							} else if (shortclosest == Double
									.parseDouble(length)) {

								lengthPercentage = "95";
							}
							Log.d("percentage", "P95");
						}

						Log.d("Tag", "closest " + shortclosest);
					}
				}
			} catch (Exception exc) {
				exc.printStackTrace();
			}
		}

		// head circumference read csv file method
		inputstream = getResources()
				.openRawResource(R.raw.head_circumference_age);
		csvFile = new CSVFileReader(inputstream);
		List<String[]> hcList = csvFile.read();

		// Like length, the table is read once and all rows are inserted only when it started
		// empty.
		mHcCsvInfo = db.getHcCsvInfo();
		for (String[] hcRow : hcList) {
			this.hcRow = hcRow;

			if (mHcCsvInfo.size() == 0) {
				HcCsvInfo hcCsvData = new HcCsvInfo(null, hcRow[0], hcRow[1],
						hcRow[2], hcRow[3], hcRow[4], hcRow[5], hcRow[6],
						hcRow[7], hcRow[8]);

				db.addHcCsvDetail(hcCsvData);
			}
		}

		// Re-read after seeding; the result is then emptied and replaced by the age and gender
		// query.
		mHcCsvInfo = db.getHcCsvInfo();
		Log.e("Age", String.valueOf(age));

		if (mHcCsvInfo.size() > 0) {
			mHcCsvInfo.clear();
		}
		if (mBabyInfo.size() > 0) {
			if (mBabyInfo.get(Integer.valueOf(activeChildPostion)).getGender()
					.equalsIgnoreCase("Male")) {
				genderint = 1;
			} else {
				genderint = 2;
			}
			;
			Log.e("gender", mBabyInfo.get(Integer.valueOf(activeChildPostion))
					.getGender());
			mHcCsvInfo = db.getHcCsvInfo(age, String.valueOf(genderint));
			Log.e("size", "" + mHcCsvInfo.size());
			if (mHcCsvInfo.size() > 0) {
				hcPercentageList = new ArrayList<Double>();

				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP5()));
				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP10()));
				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP25()));
				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP50()));
				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP75()));
				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP90()));
				hcPercentageList.add(Double.parseDouble(mHcCsvInfo.get(0)
						.getP95()));

				if (!circumference.equalsIgnoreCase("-1")) {
					Log.e("hc original", circumference);
					Log.e("hc list", hcPercentageList.toString());

					// Initialization required
					double closest = hcPercentageList.get(0);
					double diff = Math.abs(closest
							- Double.parseDouble(circumference));
					int idx = 0; // Need to track an index inside list
					// Same nearest search as for weight and length: the first minimum distance
					// wins, and hcPercentage is set only when a value was entered.
					for (int i = 0; i < hcPercentageList.size(); i++) {
						Log.e("TAG", "" + i);
						double current = hcPercentageList.get(i);
						double currentDiff = Math.abs(current
								- Double.parseDouble(circumference));

						if (currentDiff < diff) {
							diff = currentDiff;
							closest = current;
							idx = i;
						}
					}

					double shortclosest = closest;
					Log.e("TAG", "" + shortclosest);
					int index = idx + 1;

					// Same band mapping as the other two stages, applied to the head
					// circumference.
					if (index == 1) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.below_text)
									+ " 5 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 5 % and "
									+ getString(R.string.below_text) + " 10 %";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "5";
						}
						Log.d("percentage", "P5");

					} else if (index == 2) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 5 % and "
									+ getString(R.string.below_text) + " 10 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 10 % and "
									+ getString(R.string.below_text) + " 25 %";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "10";
						}
						Log.d("percentage", "P10");

					} else if (index == 3) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 10 % and "
									+ getString(R.string.below_text) + " 25 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 25 % and "
									+ getString(R.string.below_text) + " 50 %";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "25";
						}
						Log.d("percentage", "P25");

					} else if (index == 4) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 25 % and "
									+ getString(R.string.below_text) + " 50 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 50 % nd "
									+ getString(R.string.below_text) + " 75 %";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "50";
						}
						Log.d("percentage", "P50");

					} else if (index == 5) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 50 % and "
									+ getString(R.string.below_text) + " 75 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 75 % and "
									+ getString(R.string.below_text) + " 90 %";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "75";
						}
						Log.d("percentage", "P75");

					} else if (index == 6) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 75 % and "
									+ getString(R.string.below_text) + " 90 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 90 % and "
									+ getString(R.string.below_text) + " 95 %";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "90";
						}
						Log.d("percentage", "P90");

					} else if (index == 7) {

						if (shortclosest > Double.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 90 % and "
									+ getString(R.string.below_text) + " 95 %";
						} else if (shortclosest < Double
								.parseDouble(circumference)) {
							hcPercentage = getString(R.string.above_text)
									+ " 95 % ";
						} else if (shortclosest == Double
								.parseDouble(circumference)) {

							hcPercentage = "95";
						}
						Log.d("percentage", "P95");
					}

					Log.d("Tag", "closest " + shortclosest);
				}
			}
		}

		// The active child is read again from preferences so the record goes to the child that is
		// selected at save time; an empty preference gives a null owner.
		activeChildPostion = mPrefrence
				.getStringPrefrence(getString(R.string.pref_active_baby));
		String babyId = TextUtils.isEmpty(activeChildPostion) ? null : String
				.valueOf(mBabyInfo.get(Integer.valueOf(activeChildPostion))
						.getId());

		// When editing, growthId must parse as a long, and the record keeps growthActiveId as its
		// owner. A new record gets a null id and the active child's id. Both paths store "-1" for
		// any measurement left blank, together with all three band texts.
		if (isEdit) {

			ChildGrowthInfo childGrowthData = new ChildGrowthInfo(
					Long.parseLong(growthId), age, length, weight,
					circumference, weightPercentage, lengthPercentage,
					hcPercentage, growthActiveId);
			db.addChildGrowthDetail(childGrowthData);

		} else {
			ChildGrowthInfo childGrowthData = new ChildGrowthInfo(null, age,
					length, weight, circumference, weightPercentage,
					lengthPercentage, hcPercentage, babyId);
			db.addChildGrowthDetail(childGrowthData);
		}
	}

	/**
	 * Turns a month name into 0 to 11 by comparing it, ignoring case, with each month_array_comp
	 * entry and with that entry's first three letters. Every entry must have at least three
	 * characters, and the array needs twelve of them.
	 */
	public int theMonth(String month) {
		int monthNumber = 0;
		if (month.equalsIgnoreCase(monthArr[0])
				|| month.equalsIgnoreCase(monthArr[0].substring(0, 3))) {
			monthNumber = 0;
		} else if (month.equalsIgnoreCase(monthArr[1])
				|| month.equalsIgnoreCase(monthArr[1].substring(0, 3))) {
			monthNumber = 1;
		} else if (month.equalsIgnoreCase(monthArr[2])
				|| month.equalsIgnoreCase(monthArr[2].substring(0, 3))) {
			monthNumber = 2;
		} else if (month.equalsIgnoreCase(monthArr[3])
				|| month.equalsIgnoreCase(monthArr[3].substring(0, 3))) {
			monthNumber = 3;
		} else if (month.equalsIgnoreCase(monthArr[4])
				|| month.equalsIgnoreCase(monthArr[4].substring(0, 3))) {
			monthNumber = 4;
		} else if (month.equalsIgnoreCase(monthArr[5])
				|| month.equalsIgnoreCase(monthArr[5].substring(0, 3))) {
			monthNumber = 5;
		} else if (month.equalsIgnoreCase(monthArr[6])
				|| month.equalsIgnoreCase(monthArr[6].substring(0, 3))) {
			monthNumber = 6;
		} else if (month.equalsIgnoreCase(monthArr[7])
				|| month.equalsIgnoreCase(monthArr[7].substring(0, 3))) {
			monthNumber = 7;
		} else if (month.equalsIgnoreCase(monthArr[8])
				|| month.equalsIgnoreCase(monthArr[8].substring(0, 3))) {
			monthNumber = 8;
		} else if (month.equalsIgnoreCase(monthArr[9])
				|| month.equalsIgnoreCase(monthArr[9].substring(0, 3))) {
			monthNumber = 9;
		} else if (month.equalsIgnoreCase(monthArr[10])
				|| month.equalsIgnoreCase(monthArr[10].substring(0, 3))) {
			monthNumber = 10;
		} else if (month.equalsIgnoreCase(monthArr[11])
				|| month.equalsIgnoreCase(monthArr[11].substring(0, 3))) {
			monthNumber = 11;
		}
		// Text that matches no entry also returns 0, the same result as the first month.
		return monthNumber;
	}

	/**
	 * Closes the keyboard whenever the screen loses focus, such as when the age picker replaces
	 * it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		hideVirturalKeyboard();

	}

	@Override
	public void onDestroyView() {
		// The banner belongs to this view; a new one is made when the view is made again.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroyView();
	}
}
