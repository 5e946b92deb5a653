/*
 * Lists immunization entries from three parallel lists of dates, vaccine texts and notes. One
 * position indexes all three lists, and the row count comes from the date list. Each date is
 * formatted in US English as day-month-year, and setDate then rewrites it with a month name from
 * the month_array resource. Rows whose note is empty hide the note view.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrino.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ChildImmunizationListViewAdapter extends BaseAdapter {

	private Context mContext;

	private ArrayList<Date> dateList;

	private ArrayList<String> note;

	private ArrayList<String> immunization;

	/**
	 * Month name sets expected at indexes 0 to 11. monthArr supplies the displayed name, while
	 * monthArr_en and monthArr_ro are only used to recognise the month part of a formatted date.
	 */
	String monthArr[];
	String monthArr_en[];
	String monthArr_ro[];

	/**
	 * vaccination and note must hold at least as many entries as dateList, because getView reads
	 * all three at the same position.
	 */
	public ChildImmunizationListViewAdapter(Context mContext,
			ArrayList<Date> dateList, ArrayList<String> vaccination,
			ArrayList<String> note) {
		this.mContext = mContext;
		monthArr = mContext.getResources().getStringArray(R.array.month_array);
		monthArr_en = mContext.getResources().getStringArray(
				R.array.month_array_en);
		monthArr_ro = mContext.getResources().getStringArray(
				R.array.month_array_ro);
		this.dateList = dateList;
		this.note = note;
		this.immunization = vaccination;
	}

	@Override
	public int getCount() {
		return dateList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_child_immunization_listview_row, null);

			holder = new ViewHolder();
			holder.numText = (TextView) convertView
					.findViewById(R.id.child_immunization_list_num_text);
			holder.dateText = (TextView) convertView
					.findViewById(R.id.child_immunization_list_date);
			holder.immunizationText = (TextView) convertView
					.findViewById(R.id.child_immunization_list_immunization_detail);
			holder.noteText = (TextView) convertView
					.findViewById(R.id.child_immunization_list_notes);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Locale.US keeps the month part in English abbreviations whatever the device language,
		// which the matching in setDate depends on.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);

		try {
			String date = sdf.format(dateList.get(position));
			holder.dateText.setText(setDate(date));
		} catch (Exception e) {
			e.printStackTrace();
		}

		holder.immunizationText.setText(immunization.get(position).toString());

		holder.numText.setText((position + 1) + " . ");

		// Both branches set visibility because a recycled row keeps the note visibility it had for
		// its previous position.
		if (!TextUtils.isEmpty(note.get(position))) {
			holder.noteText.setVisibility(View.VISIBLE);
			holder.noteText.setText(note.get(position));
		} else {
			holder.noteText.setVisibility(View.GONE);
		}

		return convertView;
	}

	private class ViewHolder {
		public TextView numText, dateText, immunizationText, noteText;
	}

	/**
	 * Splits a "dd-MMM-yyyy" string on dashes and returns "<month name> <day>,<year>". For
	 * "05-Mar-2020", the token "Mar" is tested against index 0, then 1, then 2, and so on. The
	 * first index wins if its monthArr_en or monthArr_ro entry, in full or cut to its first three
	 * characters, occurs in the token. If index 2 matches, the result is monthArr[2] + " 05,2020".
	 * Each _en and _ro entry that gets tested needs at least three characters, or substring
	 * throws.
	 */
	public String setDate(String date) {

		String[] data = date.split("-");
		Log.d("Tag", "month " + data[1] + " month " + monthArr[0]);

		String month = "";
		if (data[1].contains(monthArr_en[0])
				|| data[1].contains(monthArr_en[0].substring(0, 3))
				|| data[1].contains(monthArr_ro[0])
				|| data[1].contains(monthArr_ro[0].substring(0, 3))) {
			month = monthArr[0];
		} else if (data[1].contains(monthArr_en[1])
				|| data[1].contains(monthArr_en[1].substring(0, 3))
				|| data[1].contains(monthArr_ro[1])
				|| data[1].contains(monthArr_ro[1].substring(0, 3))) {
			month = monthArr[1];
		} else if (data[1].contains(monthArr_en[2])
				|| data[1].contains(monthArr_en[2].substring(0, 3))
				|| data[1].contains(monthArr_ro[2])
				|| data[1].contains(monthArr_ro[2].substring(0, 3))) {
			month = monthArr[2];
		} else if (data[1].contains(monthArr_en[3])
				|| data[1].contains(monthArr_en[3].substring(0, 3))
				|| data[1].contains(monthArr_ro[3])
				|| data[1].contains(monthArr_ro[3].substring(0, 3))) {
			month = monthArr[3];
		} else if (data[1].contains(monthArr_en[4])
				|| data[1].contains(monthArr_en[4].substring(0, 3))
				|| data[1].contains(monthArr_ro[4])
				|| data[1].contains(monthArr_ro[4].substring(0, 3))) {
			month = monthArr[4];
		} else if (data[1].contains(monthArr_en[5])
				|| data[1].contains(monthArr_en[5].substring(0, 3))
				|| data[1].contains(monthArr_ro[5])
				|| data[1].contains(monthArr_ro[5].substring(0, 3))) {
			month = monthArr[5];
		} else if (data[1].contains(monthArr_en[6])
				|| data[1].contains(monthArr_en[6].substring(0, 3))
				|| data[1].contains(monthArr_ro[6])
				|| data[1].contains(monthArr_ro[6].substring(0, 3))) {
			month = monthArr[6];
		} else if (data[1].contains(monthArr_en[7])
				|| data[1].contains(monthArr_en[7].substring(0, 3))
				|| data[1].contains(monthArr_ro[7])
				|| data[1].contains(monthArr_ro[7].substring(0, 3))) {
			month = monthArr[7];
		} else if (data[1].contains(monthArr_en[8])
				|| data[1].contains(monthArr_en[8].substring(0, 3))
				|| data[1].contains(monthArr_ro[8])
				|| data[1].contains(monthArr_ro[8].substring(0, 3))) {
			month = monthArr[8];
		} else if (data[1].contains(monthArr_en[9])
				|| data[1].contains(monthArr_en[9].substring(0, 3))
				|| data[1].contains(monthArr_ro[9])
				|| data[1].contains(monthArr_ro[9].substring(0, 3))) {
			month = monthArr[9];
		} else if (data[1].contains(monthArr_en[10])
				|| data[1].contains(monthArr_en[10].substring(0, 3))
				|| data[1].contains(monthArr_ro[10])
				|| data[1].contains(monthArr_ro[10].substring(0, 3))) {
			month = monthArr[10];
		} else if (data[1].contains(monthArr_en[11])
				|| data[1].contains(monthArr_en[11].substring(0, 3))
				|| data[1].contains(monthArr_ro[11])
				|| data[1].contains(monthArr_ro[11].substring(0, 3))) {
			month = monthArr[11];
		}
		// When no index matches, month stays empty and the result begins with a space, as in "
		// 05,2020".
		date = month + " " + data[0] + "," + data[2];
		return date;
	}
}
