/*
 * Shows a menu of community titles, one row per string, each with an icon taken from an
 * eleven-entry drawable table at the same index. getView inflates the row layout only when the
 * list gives no view to recycle and keeps the icon and title views in a ViewHolder tagged on the
 * row. It then rebinds both for the current position, so reused rows never keep stale content.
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

public class CommunityMainListviewAdapter extends BaseAdapter{

	private Context context;
	private String[] communityArray;
	/**
	 * Eleven slots, filled in the constructor; the title array can hold at most eleven entries,
	 * since getView reads images[position] directly.
	 */
	int[] images = new int[11];
	
	public CommunityMainListviewAdapter(Context context, String[] array) 
	{
		this.context = context;
		this.communityArray = array;
		
		images[0] = R.drawable.community_news_main_selector;
		images[1] = R.drawable.community_question_main_selector;
		images[2] = R.drawable.community_forum_main_selector;
		images[3] = R.drawable.community_wall_main;
		images[4] = R.drawable.community_groups_main_selector;
		images[5] = R.drawable.community_journal_main_selector;
		images[6] = R.drawable.community_message_main_selector;
		images[7] = R.drawable.community_my_question_main_selector;
		images[8] = R.drawable.community_classified_main_selector;
		images[9] = R.drawable.community_recipes_main_selector;
		images[10] = R.drawable.community_directory_main_selector;
		
	}

	@Override
	public int getCount() 
	{
		return communityArray.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position rather than the title, so callers that need the text must read it
		// from the array they passed in.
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
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
		
		ViewHolder holder;
		
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.layout_community_main_row, null);
			holder = new ViewHolder();
			holder.ivIcon = (ImageView)convertView.findViewById(R.id.community_main_row_iv_icon);
			holder.tvTitle = (TextView)convertView.findViewById(R.id.community_main_row_tv_title);
			convertView.setTag(holder);
		}else{
			
			holder = (ViewHolder)convertView.getTag();
		}
		holder.tvTitle.setText(communityArray[position]);
		holder.ivIcon.setImageResource(images[position]);
		
		return convertView;
	}
	
	class ViewHolder
	{
		public TextView tvTitle;
		ImageView ivIcon;
	}

}
