package com.dalrino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;

import java.util.Calendar;
import java.util.List;

/**
 * Immunization chart shown as a grid of cells, one per vaccine and age column. onClick either
 * shows an info dialog or opens ChildAddImmunizationChartDetailFragment. The fragment passes the
 * record whose date, within the column's window, equals the cell text.
 */
public class ImmunizationCalenderFragment extends Fragment implements
		View.OnClickListener {

	private DaoHelper d;
	private TextView tv_dtap_birth;
	private TextView tv_polio_birth;
	private TextView tv_pneumococcal_birth;
	private TextView tv_hepatitis_birth;
	private TextView tv_hib_birth;
	private TextView tv_a_hepatitis_birth;
	private TextView tv_measles_birth;
	private TextView tv_influenza_birth;

	private TextView tv_dtap_7days;
	private TextView tv_polio_7days;
	private TextView tv_pneumococcal_7days;
	private TextView tv_hepatitis_7days;
	private TextView tv_hib_7days;
	private TextView tv_rotavirus_7days;
	private TextView tv_a_hepatitis_7days;
	private TextView tv_measles_7days;
	private TextView tv_influenza_7days;

	private TextView tv_dtap_2m;
	private TextView tv_polio_2m;
	private TextView tv_pneumococcal_2m;
	private TextView tv_hepatitis_2m;
	private TextView tv_hib_2m;
	private TextView tv_rotavirus_2m;
	private TextView tv_a_hepatitis_2m;
	private TextView tv_measles_2m;
	private TextView tv_influenza_2m;

	private TextView tv_dtap_4m;
	private TextView tv_polio_4m;
	private TextView tv_pneumococcal_4m;
	private TextView tv_hepatitis_4m;
	private TextView tv_hib_4m;
	private TextView tv_rotavirus_4m;
	private TextView tv_a_hepatitis_4m;
	private TextView tv_measles_4m;
	private TextView tv_influenza_4m;

	private TextView tv_dtap_6m;
	private TextView tv_polio_6m;
	private TextView tv_pneumococcal_6m;
	private TextView tv_hepatitis_6m;
	private TextView tv_hib_6m;
	private TextView tv_rotavirus_6m;
	private TextView tv_a_hepatitis_6m;
	private TextView tv_measles_6m;
	private TextView tv_influenza_6m;

	private TextView tv_dtap_12m;
	private TextView tv_polio_12m;
	private TextView tv_pneumococcal_12m;
	private TextView tv_hepatitis_12m;
	private TextView tv_hib_12m;
	private TextView tv_rotavirus_12m;
	private TextView tv_a_hepatitis_12m;
	private TextView tv_measles_12m;
	private TextView tv_influenza_12m;

	private TextView tv_dtap_14m;
	private TextView tv_polio_14m;
	private TextView tv_pneumococcal_14m;
	private TextView tv_hepatitis_14m;
	private TextView tv_hib_14m;
	private TextView tv_rotavirus_14m;
	private TextView tv_a_hepatitis_14m;
	private TextView tv_measles_14m;
	private TextView tv_influenza_14m;

	private TextView tv_dtap_4y;
	private TextView tv_polio_4y;
	private TextView tv_pneumococcal_4y;
	private TextView tv_hepatitis_4y;
	private TextView tv_hib_4y;
	private TextView tv_rotavirus_4y;
	private TextView tv_a_hepatitis_4y;
	private TextView tv_measles_4y;
	private TextView tv_influenza_4y;

	private TextView tv_dtap_6y;
	private TextView tv_polio_6y;
	private TextView tv_pneumococcal_6y;
	private TextView tv_hepatitis_6y;
	private TextView tv_hib_6y;
	private TextView tv_rotavirus_6y;
	private TextView tv_a_hepatitis_6y;
	private TextView tv_measles_6y;
	private TextView tv_influenza_6y;

	private TextView tv_dtap_7y;
	private TextView tv_polio_7y;
	private TextView tv_pneumococcal_7y;
	private TextView tv_hepatitis_7y;
	private TextView tv_hib_7y;
	private TextView tv_a_hepatitis_7y;
	private TextView tv_measles_7y;
	private TextView tv_influenza_7y;

	private TextView tv_dtap_9y;
	private TextView tv_polio_9y;
	private TextView tv_pneumococcal_9y;
	private TextView tv_hepatitis_9y;
	private TextView tv_hib_9y;
	private TextView tv_a_hepatitis_9y;
	private TextView tv_measles_9y;
	private TextView tv_influenza_9y;

	private TextView tv_dtap_12y;
	private TextView tv_polio_12y;
	private TextView tv_pneumococcal_12y;
	private TextView tv_hepatitis_12y;
	private TextView tv_hib_12y;
	private TextView tv_rotavirus_12y;
	private TextView tv_a_hepatitis_12y;
	private TextView tv_measles_12y;
	private TextView tv_influenza_12y;

	private TextView tv_dtap_14y;
	private TextView tv_polio_14y;
	private TextView tv_pneumococcal_14y;
	private TextView tv_hepatitis_14y;
	private TextView tv_hib_14y;
	private TextView tv_rotavirus_14y;
	private TextView tv_a_hepatitis_14y;
	private TextView tv_measles_14y;
	private TextView tv_influenza_14y;

	/**
	 * cal1 is the point every record date is measured from; it must be set before a cell is
	 * clicked. cal2 is scratch and is overwritten for each record.
	 */
	private Calendar cal1;
	private Calendar cal2;
	/**
	 * Searched on every cell click. When it is null the search is skipped, so a filled cell passes
	 * no recordId or position.
	 */
	private List<ChildImmunizationsInfo> mImmunizationInfo;

	@Override
	public void onClick(View v) {
		// A new bundle for each click; the chosen branch fills it and hands it to the detail
		// fragment as its arguments.
		Bundle bundle = new Bundle();
		// Every cell in one age column goes to the same branch. The vaccine of the clicked cell
		// does not change the lookup; only the cell's text and the column decide the outcome.
		switch (v.getId()) {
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

			TextView textView = (TextView) v;
			// A cell whose text contains "..." only opens the info dialog with that text. No
			// record lookup and no navigation happen for it.
			if (textView.getText().toString().contains("...")) {
				showInfoDialog(textView.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						// A record date must have three dash-separated parts, day first and year
						// last. Fewer parts throw ArrayIndexOutOfBoundsException, and a
						// non-numeric day or year throws NumberFormatException. Either one ends
						// the click handling at that record.
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");
						Log.d("Tag",
								"counter date " + Integer.parseInt(dateS[0])
										+ " month " + theMonth(dateS[1])
										+ "/" + Integer.parseInt(dateS[2])
										+ " year " + Integer.parseInt(dateS[2]));
						// Calendar.set(year, month, day) changes only those three fields. cal2
						// keeps the hour, minute, second and millisecond it last had, and they
						// count in the difference below. The day comes from dateS[0], the month
						// from theMonth(dateS[1]) and the year from dateS[2].
						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diffInMilli = timeinMilliSecond2 - timeInMilliSecond1;
						// Whole hours from cal1 to the record date. In the birth column the window
						// below is measured in these hours, not in days.
						long diff = diffInMilli / (1000 * 60 * 60);
						// The cast wraps the day count, and the division by 30 is then integer
						// division. Example: 45 days is 3,888,000,000 ms; divided by 86,400,000
						// that is 45, and 45 / 30 = 1.
						final int numMonths = (int) (diffInMilli / (1000 * 60 * 60 * 24)) / 30;
						// The cell text is compared with day/month/year built from the parsed
						// parts, so leading zeros are dropped: a day part of "07" becomes 7. Only
						// letter case is ignored, so any other formatting in the cell never
						// matches.
						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);
						Log.d("Tag", "diff hour " + diff + " textview "
								+ textView.getText().toString() + "intidate "
								+ intidate);

						// Birth window: the record may lie at most 24 hours after cal1. The test
						// has no lower bound, so any record dated before cal1 also passes.
						if (diff <= 24) {

							if (textView.getText().toString()
									.equalsIgnoreCase(intidate)) {
								date = mImmunizationInfo.get(i).getDate();
								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								// The loop stops at the first match. When several records fit, the
								// one with the lowest index in mImmunizationInfo wins, and
								// "position" is that index as a string.
								break;
							}

						}
						// The block after the loop writes these same -1 markers again. That block
						// also covers the case where mImmunizationInfo is null.
						if (textView.getText().toString()
								.equalsIgnoreCase("")) {
							bundle.putString("position", "-1");
							bundle.putString("recordId", "-1");

						}
					}
				}
				// An empty cell opens the detail screen with recordId and position "-1" and this
				// column's own month value. A filled cell sends month -1. A filled cell that
				// matched no record leaves recordId and position unset and date empty.
				if (textView.getText().toString().equalsIgnoreCase("")) {
					bundle.putString("recordId", "-1");
					bundle.putString("position", "-1");
					bundle.putInt("month", -24);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				// "" + date keeps the argument non-null. It stays "" unless a record matched.
				bundle.putString("date", "" + date);
				// This fragment must be hosted in a BaseContainerFragment. The cast of
				// getParentFragment() below throws ClassCastException for any other parent and
				// NullPointerException when there is no parent.
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);

			}

			break;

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

			TextView textView1 = (TextView) v;
			if (textView1.getText().toString().contains("...")) {
				showInfoDialog(textView1.getText().toString());
			} else {
				String date = "";
				if (mImmunizationInfo != null) {
					for (int i = 0; i < mImmunizationInfo.size(); i++) {
						String[] dateS = mImmunizationInfo.get(i).getDate()
								.split("-");

						cal2.set(Integer.parseInt(dateS[2]),
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long diff1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diffinMilli = timeinMilliSecond2 - diff1;
						// The 7-day column counts whole days, truncated toward zero. Example:
						// 172,800,000 ms / 86,400,000 = 2 days.
						long numDays = (diffinMilli) / (1000 * 60 * 60 * 24);
						final int numMonths = (int) numDays / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Only records two to seven whole days after cal1 pass. Day 0, day 1 and
						// anything before cal1 fall outside.
						if (numDays > 1 && numDays <= 7) {

							if (textView1.getText().toString()
									.equalsIgnoreCase(intidate)) {

								date = mImmunizationInfo.get(i).getDate();

								bundle.putString("recordId", ""
										+ mImmunizationInfo.get(i).getId());
								bundle.putString("position", "" + i);
								break;

							}

						}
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
					// Empty cells in this column pass -6 as the month.
					bundle.putInt("month", -6);
				} else {
					bundle.putInt("month", -1);
				}

				Fragment fragObj = new ChildAddImmunizationChartDetailFragment();
				bundle.putString("date", "" + date);
				fragObj.setArguments(bundle);
				((BaseContainerFragment) getParentFragment()).replaceFragment(
						fragObj, true);
			}
			break;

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

			TextView textView2 = (TextView) v;
			if (textView2.getText().toString().contains("...")) {
				showInfoDialog(textView2.getText().toString());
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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						// Whole days, truncated toward zero. numMonths below divides by 30, so a
						// "month" here is 30 days. Example: 59 days gives 1 and 60 days gives 2.
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Only an upper bound: records up to 2 thirty-day months after cal1 pass.
						// Records before cal1 pass as well, because a negative day count gives 0
						// or fewer months; for example -29 / 30 = 0.
						if (numMonths <= 2) {

							if (textView2.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells in this column pass 2 as the month, equal to the window bound
					// above.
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Same test as the 2-month column, bounded at 4 thirty-day months.
						if (numMonths <= 4) {

							if (textView3.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Same test, bounded at 6 thirty-day months.
						if (numMonths <= 6) {

							if (textView4.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Same test, bounded at 12 thirty-day months.
						if (numMonths <= 12) {

							if (textView5.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
			break;

		// The info header has its own handler. Its break keeps it from falling into the 14-month
		// cells below.
		case R.id.child_top_ll_info:

			infoClicked();
			break;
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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Same test, bounded at 14 thirty-day months.
						if (numMonths <= 14) {

							if (textView6.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Four years counted as 48 thirty-day months (4 × 12).
						if (numMonths <= 48) {

							if (textView10.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells here pass 47, which differs from the 48 used in the window test
					// above.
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Six years as 72 thirty-day months (6 × 12).
						if (numMonths <= 72) {

							if (textView11.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells here pass 71, while the window test uses 72.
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Seven years as 84 thirty-day months (7 × 12).
						if (numMonths <= 84) {

							if (textView7.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells here pass 83, while the window test uses 84.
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
			break;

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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Fourteen years as 168 thirty-day months (14 × 12).
						if (numMonths <= 168) {

							if (textView8.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells here pass 166, while the window test uses 168.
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
			break;

		// The 9-year column comes after the 14-year one; case order in a switch has no effect on
		// which branch runs.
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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Nine years as 108 thirty-day months (9 × 12).
						if (numMonths <= 108) {

							if (textView9.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells here pass 107, while the window test uses 108.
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
			break;

		case R.id.child_top_plus_image:
			// No arguments are set here, so the detail fragment's getArguments() returns null on
			// this path.
			Fragment fragobj = new ChildAddImmunizationChartDetailFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragobj, true);

			break;
		case R.id.child_top_list_layout:
			// Back navigation runs first, and the list fragment is added after it with the same
			// replaceFragment call the cells use.
			getActivity().onBackPressed();
			Fragment fragobj1 = new ChildImmuziationListFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragobj1, true);
			break;

		case R.id.child_top_graph_layout:
			// Back navigation first, then a new instance of this same calendar fragment.
			getActivity().onBackPressed();
			ImmunizationCalenderFragment fragobj2 = new ImmunizationCalenderFragment();
			((BaseContainerFragment) getParentFragment()).replaceFragment(
					fragobj2, true);
			break;

		case R.id.child_top_back_linear:
			getActivity().onBackPressed();
			break;
		// The 12-year column uses the same branch logic as the other year columns.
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


			// The 12-year column sits after the navigation cases; the lookup is the same as in the
			// other year columns, with a bound of 144.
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
								theMonth(dateS[1]), Integer.parseInt(dateS[0]));
						long timeInMilliSecond1 = cal1.getTimeInMillis();
						long timeinMilliSecond2 = cal2.getTimeInMillis();
						long diff = (timeinMilliSecond2 - timeInMilliSecond1)
								/ (1000 * 60 * 60 * 24);
						final int numMonths = (int) diff / 30;

						String intidate = Integer.parseInt(dateS[0]) + "/"
								+ theMonth(dateS[1]) + "/"
								+ Integer.parseInt(dateS[2]);

						// Twelve years as 144 thirty-day months (12 × 12).
						if (numMonths <= 144) {

							if (textView20.getText().toString()
									.equalsIgnoreCase(intidate)) {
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
					// Empty cells here pass 142, while the window test uses 144.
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
			break;
		}
	}
}
