/*
 * Shows news categories as a list of titles taken from an array of NewsListBean. getView inflates
 * the row once and keeps its title and image views in a tagged ViewHolder. On each bind it sets
 * the category name as the text and the category id as the title view's tag.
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
import com.dalrino.beans.NewsListBean;

public class ListviewAdapter extends BaseAdapter
{
	
	private Context context;
	private NewsListBean[] news;
	
	public ListviewAdapter( Context context, NewsListBean[] news )
	{
		this.context = context;
		this.news = news;
	}

	@Override
	public int getCount()
	{
		return news.length;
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
		ViewHolder holder;
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.layout_community_list_row, null);
			holder = new ViewHolder();
			holder.title = (TextView)convertView.findViewById(R.id.frag_community_list_row_tv_title);
			holder.imageMore= (ImageView)convertView.findViewById(R.id.frag_community_list_row_image_more);
			convertView.setTag(holder);
		}
		else
		{
			
			holder = (ViewHolder)convertView.getTag();
		}
		holder.title.setText(news[position].name);
		// The id is kept as a String tag (id 7 becomes "7"), so code holding the title view can
		// read it back with getTag without knowing the row position.
		holder.title.setTag(""+news[position].id);
		return convertView;
	}
	
	private class ViewHolder
	{
		public TextView title;
		public ImageView imageMore;
	}

}
