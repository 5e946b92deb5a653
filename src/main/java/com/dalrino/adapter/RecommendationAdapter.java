/*
 * Lists recommended items, each with a name, a description, a linkified store URL and a picture
 * sized for the screen. getView inflates the row once and reuses the tagged ViewHolder. It then
 * clears or sets every field for the item at that position, so nothing from a recycled row shows
 * through. The picture URL is chosen from two stored sizes using a saved tablet preference and,
 * when that is off, the screen width from Utility. The context must be an Activity, because
 * getView casts it to one to measure the screen.
 */
package com.dalrino.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrino.DaoModel.Recommendation;
import com.dalrino.R;
import com.dalrino.utility.MyPreference;
import com.squareup.picasso.Picasso;
import com.nornelio.Util.Utility;

import java.util.List;

public class RecommendationAdapter extends BaseAdapter
{
	
	private Context context;
	private List<Recommendation> mRecommendationData;
	/**
	 * Read on each bind for the tablet flag named by the pref_tab_dimen string resource.
	 */
	private MyPreference mPrefrence;
	private String androidUrl;
	
	public RecommendationAdapter(Context context, List<Recommendation> recommendationData)
	{
		this.context = context;
		this.mRecommendationData = recommendationData;
		mPrefrence = new MyPreference(context);
	}

	@Override
	public int getCount() 
	{
		// One row per Recommendation. The list reference is kept, not copied, so changes to it
		// show after notifyDataSetChanged.
		return mRecommendationData.size();
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position; the Recommendation itself is in the list passed to the
		// constructor.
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
		ViewHolder holder;
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
		
		if(convertView == null)
		{
			convertView = inflater.inflate(R.layout.row_recommendation, null);
            holder = new ViewHolder();
            holder.ivMain = (ImageView)convertView.findViewById(R.id.row_recmndtn_iv_main);
            holder.tvName = (TextView)convertView.findViewById(R.id.row_recmndtn_tv_name);
            holder.tvDescription = (TextView)convertView.findViewById(R.id.row_recmndtn_tv_description);
            holder.tvUrl = (TextView)convertView.findViewById(R.id.row_recmndtn_tv_android_url);
            convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// An empty field empties that TextView, so a recycled row keeps no text of its last item.
		if (!TextUtils.isEmpty(mRecommendationData.get(position).getName()))
			holder.tvName.setText(mRecommendationData.get(position).getName());
		else
			holder.tvName.setText("");

		if (!TextUtils.isEmpty(mRecommendationData.get(position).getDescription()))
			holder.tvDescription.setText(mRecommendationData.get(position).getDescription());
		else
			holder.tvDescription.setText("");
		// For a blank link the text is emptied, but the auto-link mask set by an earlier item
		// stays on the view.
		if (!TextUtils.isEmpty(mRecommendationData.get(position).getAndroidUrl())) {
			// The link field is parsed as HTML before it is shown; the mask is set first so that
			// text is linkified.
			holder.tvUrl.setAutoLinkMask(Linkify.WEB_URLS);
			holder.tvUrl.setText(Html.fromHtml(mRecommendationData.get(position).getAndroidUrl()));
			

		} else {
			holder.tvUrl.setText("");
		}

		// The row's last image, or a load still pending for its last item, is dropped first, so an
		// empty URL leaves the image empty.
		Picasso.with(context).cancelRequest(holder.ivMain);
		holder.ivMain.setImageDrawable(null);

		// tablets and wide screens get the 1000px image, others the 500px one
		if (mPrefrence.getBooleanPrefrence(context.getResources().getString(R.string.pref_tab_dimen))) {
			if (!TextUtils.isEmpty(mRecommendationData.get(position).getImageUrl1000()))
				Picasso.with(context).load(mRecommendationData.get(position).getImageUrl1000()).skipMemoryCache().into(holder.ivMain);

		} else {
			// With the tablet flag off, a 720px-wide screen loads the 500px URL and a 1080px one
			// the 1000px URL; an empty URL for the chosen size loads nothing, leaving the image
			// cleared above.
			if (Utility.getScreenSize((Activity) context).x < 1000) {
				if (!TextUtils.isEmpty(mRecommendationData.get(position).getImageUrl500()))
					Picasso.with(context).load(mRecommendationData.get(position).getImageUrl500()).skipMemoryCache().into(holder.ivMain);
			} else {
				if (!TextUtils.isEmpty(mRecommendationData.get(position).getImageUrl1000()))
					Picasso.with(context).load(mRecommendationData.get(position).getImageUrl1000()).skipMemoryCache().into(holder.ivMain);
			}
		}

		return convertView;
	}
		/**
		 * Holds the four row views found once at inflation.
		 */
		class ViewHolder
		{
			public ImageView ivMain;
			public TextView tvName;
			public TextView tvDescription;
			public TextView tvUrl;
		}

}
