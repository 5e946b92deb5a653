/*
 * Lists news articles, each row with a title, body text and an image fetched from the article's
 * URL. getView inflates the row layout for new rows and reads the cached ListItemHolder from
 * recycled ones, then fills text and image from the NewsDetailBean at that position. setImage
 * writes a new URL into the same array and redraws, so the next bind loads the new picture.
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
import com.dalrino.beans.NewsDetailBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsDetailAdapter extends BaseAdapter
{
	private Context context;
	private NewsDetailBean[] newsDetail;
	private LayoutInflater inflater;
	private ArrayList<String> babysList;
	private ArrayList<String> alDaysList;
    private ListItemHolder holder;
    
	public NewsDetailAdapter(Context context, NewsDetailBean[] newsDetail )
	{
		this.context = context;
		// The inflater is taken once here rather than on every getView call.
		inflater = LayoutInflater.from(context);
		this.newsDetail = newsDetail;
	}

	@Override
	public int getCount()
	{
		// The count follows the array length fixed at construction; setImage only changes existing
		// entries.
		return newsDetail.length;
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
		holder = new ListItemHolder();
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.inflater_news_detail,
					null);
			holder.ivNews = (ImageView) convertView
					.findViewById(R.id.inflater_message_ivImage);
			holder.tvTitle = (TextView) convertView
					.findViewById(R.id.message_title);
			holder.tvDesc = (TextView) convertView
					.findViewById(R.id.message_desc);

			convertView.setTag(holder);

		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
	

		holder.tvTitle.setText(newsDetail[position].title);
		holder.tvDesc.setText(newsDetail[position].content);
		
		// A null or empty image_url skips the load and shows the news drawable, dropping any load
		// still pending for the row's previous news. Otherwise the news drawable shows until the
		// download finishes.
		if(newsDetail[position].image_url != null &&
				!newsDetail[position].image_url.equals(""))
		Picasso.with(context).load(newsDetail[position].image_url).placeholder(R.drawable.news).into(holder.ivNews);
		else {
			Picasso.with(context).cancelRequest(holder.ivNews);
			holder.ivNews.setImageResource(R.drawable.news);
		}
				
	return convertView;
	}
	
	
	/**
	 * Overwrites the bean in place, so the array the caller passed in sees the new URL too;
	 * position must be inside that array.
	 */
	public void setImage(int position, String imageUrl) {
		newsDetail[position].image_url = imageUrl;
		notifyDataSetChanged();
	}
	
	public interface IOnItemRightClickListener {
		public void onRightClick(View v);
	}
	
	/**
	 * Caches the three row views so recycled rows skip findViewById.
	 */
	class ListItemHolder {

		private TextView tvTitle, tvDesc;
		private ImageView ivNews;
		
		
	}

}
