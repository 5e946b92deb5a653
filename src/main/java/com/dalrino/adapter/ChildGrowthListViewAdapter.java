/*
 * Lists a child's growth measurements, one row per ChildGrowthInfo in list order, with a 1-based
 * number, length, head circumference, weight and age in months. Each measure is a string, and the
 * value "-1" marks a missing measure, which is shown as a dash. Any other value is printed with
 * its unit followed by its percentage in parentheses. Rows are recycled through the ViewHolder
 * stored in each view's tag.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrino.DaoModel.ChildGrowthInfo;
import com.dalrino.R;

import java.util.List;

public class ChildGrowthListViewAdapter extends BaseAdapter {

	private Context mContext;
	private List<ChildGrowthInfo> mGrowthInfo;

	public ChildGrowthListViewAdapter(Context mContext,
			List<ChildGrowthInfo> mGrowthInfo) {
		this.mContext = mContext;
		this.mGrowthInfo = mGrowthInfo;
	}

	@Override
	public int getCount() {
		return mGrowthInfo.size();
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
					R.layout.layout_child_growth_listview_row, null);

			holder = new ViewHolder();
			holder.numText = (TextView) convertView
					.findViewById(R.id.child_growth_list_num_text);
			holder.lengthText = (TextView) convertView
					.findViewById(R.id.child_growth_list_length_text);
			holder.circumferenceText = (TextView) convertView
					.findViewById(R.id.child_growth_list_circumference_text);
			holder.weightText = (TextView) convertView
					.findViewById(R.id.child_growth_list_weight_text);
			holder.ageText = (TextView) convertView
					.findViewById(R.id.child_growth_list_age_text);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Position 0 is shown as "1 . " and position 1 as "2 . ".
		holder.numText.setText((position + 1) + " . ");
		if (mGrowthInfo.get(position).getLength().equalsIgnoreCase("-1")) {
			holder.lengthText.setText("-");
		} else {
			// A length of "52" with percentage "50" renders as "52 cm ( 50  )". The head
			// circumference line also has two spaces before ")", while the weight line has one.
			holder.lengthText.setText(mGrowthInfo.get(position).getLength()
					+ " cm" + " ( "
					+ mGrowthInfo.get(position).getLengthPercentage()+"  "+")");
		}

		if (mGrowthInfo.get(position).getHead_circumference()
				.equalsIgnoreCase("-1")) {
			holder.circumferenceText.setText("-");
		} else {
			holder.circumferenceText.setText(mGrowthInfo.get(position)
					.getHead_circumference()
					+ " cm"
					+ " ( "
					+ mGrowthInfo.get(position)
							.getHead_circumference_percentage() +"  "+ ")");
		}

		if (mGrowthInfo.get(position).getWeight().equalsIgnoreCase("-1")) {
			holder.weightText.setText("-");
		} else {
			holder.weightText.setText(mGrowthInfo.get(position).getWeight()
					+ " kg" + " ( "
					+ mGrowthInfo.get(position).getWeightPercentage() +" "+ ")");
		}

		// The age is followed by a space and the localized month_text string; for example, an age
		// of 6 becomes "6 " plus that text.
		holder.ageText.setText(mGrowthInfo.get(position).getAge().toString()
				+ " " + mContext.getResources().getString(R.string.month_text));
		return convertView;
	}

	private class ViewHolder {

		public TextView numText, lengthText, circumferenceText, weightText,
				ageText;
	}
}
