/*
 * Binds an array of labels to list rows, each pairing its label with a drawable chosen by the same
 * position. The constructor fills a five-slot image table. getView inflates a row only when there
 * is no view to recycle, caches its two views in a ViewHolder stored as the row's tag, and on
 * every bind sets the label and icon for the position. The label array and the image table are
 * indexed alike, so they must line up entry for entry.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrino.R;

public class ChildListviewAdapter extends BaseAdapter
{
	
	private Context mContext;
	private String[] mChildArry;
	/**
	 * Icons by row position; a label array with more than five entries would index past this table
	 * in getView.
	 */
	int[] images = new int[5];
	
	public ChildListviewAdapter(Context context, String[] child)
	{
		this.mContext=context;
		this.mChildArry=child;
		images[0] = R.drawable.growth_chart_main;
		images[1] = R.drawable.immutization_cal_main;
		images[2] = R.drawable.fun_activity_main_selector;
		images[3] = R.drawable.community_photos_main_selector;
		images[4] = R.drawable.baby_health_selector;
	}

	@Override
	public int getCount()
	{
		return mChildArry.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		
		LayoutInflater inflater = (LayoutInflater)mContext.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
		ViewHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.layout_child_listview_row, null);
			holder = new ViewHolder();
			holder.babyImage = (ImageView)convertView.findViewById(R.id.frag_baby_listview_image);
			holder.babyName = (TextView)convertView.findViewById(R.id.frag_baby_listview_tv_name);
			convertView.setTag(holder);
			
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
	
		holder.babyName.setText(mChildArry[position]);
		holder.babyImage.setImageResource(images[position]);
		return convertView;
	}
	
	private class ViewHolder
	{
		public TextView babyName;
		public ImageView babyImage;
	}

}
