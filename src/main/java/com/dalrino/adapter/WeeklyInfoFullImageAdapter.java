/*
 * Pages through a week's photo addresses in a ViewPager, one zoomable image per page, loaded with
 * Picasso. Each page is inflated, added to the pager and returned as the key object that
 * isViewFromObject and destroyItem match against. Tapping an image reports the adapter's week
 * number through ImageClick.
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

public class WeeklyInfoFullImageAdapter extends PagerAdapter {
	private Context context;
	/**
	 * One page per entry. getCount follows the size of this list.
	 */
	private ArrayList<String> photoUrl;
	private LayoutInflater inflater;
	private String weekNo;
	private ImageClick imageClick;
	
	public interface ImageClick {
		void onImageClick(String weekNo);
	}
	
	 // constructor
    public WeeklyInfoFullImageAdapter(ImageClick imageClick,Context context, ArrayList<String> photoUrl,String weekNo) {
        this.context = context;
        this.photoUrl = photoUrl;
        this.weekNo=weekNo;
        this.imageClick=imageClick;
    }
	
	@Override
	public int getCount() {
		return photoUrl.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Compares identity with the view returned by instantiateItem. The cast requires the page
		// layout's root to be a RelativeLayout.
		return view == ((RelativeLayout) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView imgDisplay;
         
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the page is added to the pager explicitly below.
        View viewLayout = inflater.inflate(R.layout.layout_fullscreen_image, container,
                false);
 
        imgDisplay = (TouchImageView) viewLayout.findViewById(R.id.imgDisplay);
        
        BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		
		// An empty address leaves the image without a Picasso load.
		if(!TextUtils.isEmpty(photoUrl.get(position)))
			Picasso.with(context).load(photoUrl.get(position)).into(imgDisplay);
		
		
 
        ((ViewPager) container).addView(viewLayout);
        // Every page reports the same week number, whichever photo is shown.
        imgDisplay.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				imageClick.onImageClick(weekNo);	
			}
		});
		// This view is the key the pager passes back to isViewFromObject and destroyItem.
		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}

}
