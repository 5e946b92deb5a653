/*
 * Builds a menu from an array of titles and a five-entry icon table matched by position. It reuses
 * the child-list row layout and its view ids. getView inflates once per missing view, caches the
 * icon and text views in a tagged ViewHolder and rebinds both on each call.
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

public class FunActivityAdapter extends BaseAdapter
{
	
	private Context context;
	private String[] actArray;
	/**
	 * Five icons; a title array with more than five entries would index past this table.
	 */
	int[] images = new int[5];
	
	public FunActivityAdapter(Context context, String[] actArray)
	{
		this.context = context;
		this.actArray = actArray;
		images[0] = R.drawable.bedtime_story_main_selector;
		images[1] = R.drawable.poetry_main_selector;
		images[2] = R.drawable.outside_games_main_selector;
		images[3] = R.drawable.inside_games_main_selector;
		images[4] = R.drawable.riddles_main_selector;
	}

	@Override
	public int getCount()
	{
		return actArray.length;
	}

	@Override
	public Object getItem(int position) {
		// Both getItem and getItemId return the row position, not the title.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( 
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
		holder.babyName.setText(actArray[position]);
		holder.babyImage.setImageResource(images[position]);
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView babyName;
		public ImageView babyImage;
	}

}
