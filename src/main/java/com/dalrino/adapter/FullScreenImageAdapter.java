/*
 * Pages through remote photos full screen, one zoomable image per URL. instantiateItem inflates a
 * page, starts a Picasso load of that URL into it, adds it to the pager and returns the page
 * itself as the key object. isViewFromObject compares by identity, and destroyItem removes the
 * same view.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrino.R;
import com.dalrino.view.TouchImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FullScreenImageAdapter extends PagerAdapter 
{

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> photoUrl;

	public FullScreenImageAdapter(Context context, ArrayList<String> photoUrl ) 
	{
		this.context = context;
		this.photoUrl = photoUrl;
	}

	@Override
	public int getCount() 
	{
		return photoUrl.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		// The layout's root must be a RelativeLayout, since the key object is cast to it here and
		// in destroyItem.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) 
	{
		TouchImageView imgDisplay;
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container, false);
		
		imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
				// An empty URL starts no load, so that page shows whatever the layout sets for the
				// image view.
				if(!TextUtils.isEmpty(photoUrl.get(position)))
				{
					Picasso.with(context).load(photoUrl.get(position)).into(imgDisplay);
				}
						

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
