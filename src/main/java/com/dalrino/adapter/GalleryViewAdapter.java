/*
 * Pages through photos stored on the device, one zoomable image per file path. instantiateItem
 * inflates the full-screen image layout, loads the file at that position into its TouchImageView,
 * adds the page to the pager and returns it as the key. destroyItem removes that same page when
 * the pager drops it.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalrino.R;
import com.dalrino.view.TouchImageView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GalleryViewAdapter extends PagerAdapter {
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<String> photoUrl;
	private ArrayList<Integer> photoName;

	public GalleryViewAdapter(Context context, ArrayList<String> photoUrl, ArrayList<Integer> index) 
	{
		this.context = context;
		this.photoUrl = photoUrl;
		this.photoName = index;
		}

	@Override
	public int getCount() 
	{
			return photoUrl.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) 
	{
		// Pages are matched by identity, and the layout root must be a RelativeLayout for this
		// cast and the one in destroyItem.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) 
	{
		TouchImageView imgDisplay;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image,
				container, false);

		imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;


		// Each path is opened as a local File and the memory cache is skipped, so a page rebuilt
		// after destroyItem decodes its file again.
		Picasso.with(context).load(new File(photoUrl.get(position))).skipMemoryCache().into(imgDisplay);

		

		((ViewPager) container).addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);

	}

}
