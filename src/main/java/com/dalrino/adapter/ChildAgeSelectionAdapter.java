/*
 * Shows each string of the given array as one text row, in array order. The row count is the array
 * length, and getItem and getItemId both return the position itself.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrino.R;

public class ChildAgeSelectionAdapter extends BaseAdapter {

	private Context context;
	private String[] ages;

	public ChildAgeSelectionAdapter(final Context context, String[] ages) {
		this.context = context;
		this.ages = ages;
	}

	@Override
	public int getCount() {
		return ages.length;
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

		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;

		// A row is inflated and its TextView looked up only when no recycled view is passed in. A
		// recycled view brings its holder in the tag, so each call only sets the text.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.layout_child_age_selection_listview_row, null);

			holder = new ViewHolder();
			holder.childAge = (TextView) convertView
					.findViewById(R.id.child_age_selection_listview_text);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.childAge.setText(ages[position]);

		return convertView;
	}

	private class ViewHolder {

		public TextView childAge;
	}
}
