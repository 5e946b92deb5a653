package com.dalrino.fragments;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.DaoModel.ChildImmunizationsInfo;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Form for one immunization record of the active baby: its date, the vaccines given and a note.
 * A recordId other than "-1" opens that stored record; otherwise a new record is made, dated
 * today, or, from an empty grid cell, at the age of the cell's column. Done saves the record and
 * goes back.
 */
public class ChildAddImmunizationChartDetailFragment extends Fragment implements
		View.OnClickListener, DatePickerDialog.OnDateSetListener {

	/**
	 * The vaccine boxes. Each box shows one R.string.immu_* name, and that text is what is stored,
	 * so the list and the calendar grid match it.
	 */
	private static final int[] VACCINE_CHECK_IDS = {
			R.id.child_add_immunization_cb_hepatitis,
			R.id.child_add_immunization_cb_rotavirus,
			R.id.child_add_immunization_cb_dtap,
			R.id.child_add_immunization_cb_hib,
			R.id.child_add_immunization_cb_pneumococcal,
			R.id.child_add_immunization_cb_influenza,
			R.id.child_add_immunization_cb_measles,
			R.id.child_add_immunization_cb_polio,
			R.id.child_add_immunization_cb_a_hepatitis,
			R.id.child_add_immunization_cb_varicella };

	// Records keep their date as "dd-MMM-yyyy" with English month names.
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy",
			Locale.US);

	private View view;
	private LinearLayout topLinearBack;
	private TextView doneText, dateText;
	private EditText noteEdit;
	private CheckBox[] vaccineChecks = new CheckBox[VACCINE_CHECK_IDS.length];

	private DaoHelper daoHelper;
	private MyPreference mPrefrence;
	private String activeChildPosition;
	private List<BabyInfo> mBabyInfo;
	private Calendar immunizationDate;

	/**
	 * Id of the record being edited, or null / "-1" for a new record.
	 */
	private String recordId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(
				R.layout.layout_child_add_immunization_detail_frag, container,
				false);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		daoHelper = new DaoHelper(getActivity());
		mPrefrence = new MyPreference(getActivity());
		activeChildPosition = mPrefrence
				.getStringPrefrence(getString(R.string.pref_active_baby));
		mBabyInfo = daoHelper.getBabyInfo();

		initUI();

		// "month" is -1 for a filled cell or an edit. An empty grid cell passes its column: -24
		// birth, -6 the 7-day column, otherwise the age in months.
		int month = -1;
		String date = "";
		Bundle bundle = getArguments();
		if (bundle != null) {
			recordId = bundle.getString("recordId");
			month = bundle.getInt("month", -1);
			date = bundle.getString("date", "");
		}

		immunizationDate = Calendar.getInstance(Locale.US);
		if (isEdit()) {
			ChildImmunizationsInfo record = daoHelper
					.getImmunizationInfoIdWise(recordId).get(0);
			date = record.getDate();
			noteEdit.setText(record.getNote());
			String[] vaccines = record.getImmunization().split(",");
			for (int i = 0; i < vaccineChecks.length; i++) {
				for (int j = 0; j < vaccines.length; j++) {
					if (vaccines[j].equalsIgnoreCase(vaccineChecks[i].getText()
							.toString())) {
						vaccineChecks[i].setChecked(true);
					}
				}
			}
		}

		if (!TextUtils.isEmpty(date)) {
			try {
				immunizationDate.setTime(dateFormat.parse(date));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (month != -1 && !TextUtils.isEmpty(activeChildPosition)) {
			// The birth date moved by the column's age falls in that column of the grid.
			try {
				immunizationDate.setTime(new SimpleDateFormat("MMMM dd yyyy",
						Locale.US).parse(mBabyInfo.get(
						Integer.parseInt(activeChildPosition)).getDob()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (month == -6) {
				immunizationDate.add(Calendar.DAY_OF_MONTH, 6);
			} else if (month > 0) {
				immunizationDate.add(Calendar.MONTH, month);
			}
		}
		dateText.setText(dateFormat.format(immunizationDate.getTime()));
	}

	private void initUI() {
		topLinearBack = (LinearLayout) view
				.findViewById(R.id.child_immunization_detail_top_back_linear);
		doneText = (TextView) view
				.findViewById(R.id.child_immunization_detail_done_text);
		dateText = (TextView) view
				.findViewById(R.id.child_add_immunization_date_text);
		noteEdit = (EditText) view
				.findViewById(R.id.child_add_immunization_note_edit);
		for (int i = 0; i < VACCINE_CHECK_IDS.length; i++) {
			vaccineChecks[i] = (CheckBox) view.findViewById(VACCINE_CHECK_IDS[i]);
		}

		topLinearBack.setOnClickListener(this);
		doneText.setOnClickListener(this);
		dateText.setOnClickListener(this);
	}

	private boolean isEdit() {
		return !TextUtils.isEmpty(recordId) && !recordId.equals("-1");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.child_immunization_detail_top_back_linear:
			((BaseContainerFragment) getParentFragment()).popFragment();
			break;

		case R.id.child_add_immunization_date_text:
			new DatePickerDialog(getActivity(), this,
					immunizationDate.get(Calendar.YEAR),
					immunizationDate.get(Calendar.MONTH),
					immunizationDate.get(Calendar.DAY_OF_MONTH)).show();
			break;

		case R.id.child_immunization_detail_done_text:
			doneClicked();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		immunizationDate.set(year, month, day);
		dateText.setText(dateFormat.format(immunizationDate.getTime()));
	}

	/**
	 * Stores the vaccines as their names joined by "," with no spaces, the form the list and the
	 * grid split. An edit keeps the record's id, so addChildImmunizationDetail updates it.
	 */
	private void doneClicked() {
		if (TextUtils.isEmpty(activeChildPosition)) {
			Utills.dialogValidation(getActivity(),
					getString(R.string.activebaby_selection));
			return;
		}
		String immunization = "";
		for (int i = 0; i < vaccineChecks.length; i++) {
			if (vaccineChecks[i].isChecked()) {
				immunization += (immunization.length() > 0 ? "," : "")
						+ vaccineChecks[i].getText().toString();
			}
		}

		String babyId = String.valueOf(mBabyInfo.get(
				Integer.parseInt(activeChildPosition)).getId());
		ChildImmunizationsInfo immunizationInfo = new ChildImmunizationsInfo(
				isEdit() ? Long.valueOf(recordId) : null,
				dateFormat.format(immunizationDate.getTime()), immunization,
				noteEdit.getText().toString(), babyId);
		daoHelper.addChildImmunizationDetail(immunizationInfo);
		((BaseContainerFragment) getParentFragment()).popFragment();
	}
}
