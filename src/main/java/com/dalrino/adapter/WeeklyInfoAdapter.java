/*
 * Supplies list rows for weekly entries, each showing a "week" title and three thumbnails loaded
 * by Picasso, with a placeholder drawable when an image address is empty. The week number is
 * stored as the first image's tag. Tapping the title reports the week through ImageClick. Tapping
 * any of the three thumbnails reads the week from that tag, fetches the three week photo addresses
 * from the database taken from the hosting TabMainActivity, and passes them with the tapped
 * image's index (0, 1 or 2) to the matching callback.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.beans.EntryItem;
import com.dalrino.beans.Item;
import com.dalrino.utility.DaoHelper;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class WeeklyInfoAdapter extends ArrayAdapter<Item>{
	private ArrayList<Item> items;
	private LayoutInflater vi;
	private ImageClick imageClick;
	private Image1Click image1Click;
	private Image2Click image2Click;
	private Image3Click image3Click;
	private Context context;
	/**
	 * One list shared by all rows and clicks. Each thumbnail tap clears it, refills it with three
	 * addresses and hands this same list object to the callback.
	 */
	private ArrayList<String> photoURL = new ArrayList<String>();

	/**
	 * Called when a row's title is tapped, with the week number as text.
	 */
	public interface ImageClick {
		void onImageClick(String weekNo);
	}

	/**
	 * Receivers for thumbnail taps: the week, its three photo addresses, and the tapped image's
	 * index.
	 */
	public interface Image1Click {
		void onImage1Click(String weekNo, ArrayList<String> photoUrl, int imageNo);
	}
	public interface Image2Click {
		void onImage2Click(String weekNo, ArrayList<String> photoUrl, int imageNo);
	}
	public interface Image3Click {
		void onImage3Click(String weekNo,ArrayList<String> photoUrl, int imageNo);
	}
	
	/**
	 * Caches the title and three thumbnails per inflated row, stored as the row's tag.
	 */
	private class ViewHolder {
        public TextView title;
        public ImageView iv1;
        public ImageView iv2;
        public ImageView iv3;
    }
	/**
	 * Database of week photos, taken from the hosting activity.
	 */
	private DaoHelper db;
	
	public WeeklyInfoAdapter(ImageClick imageClick, Image1Click image1Click,Image2Click image2Click,Image3Click image3Click,Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.context = context;
		this.items = items;
		this.imageClick = imageClick;
		this.image1Click = image1Click;
		this.image2Click = image2Click;
		this.image3Click = image3Click;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be a TabMainActivity; any other context makes this cast throw
		// ClassCastException.
		db = ((TabMainActivity)context).db;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = vi.inflate(R.layout.row_baby_weekly_info, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.list_header_title);
			holder.iv1 =(ImageView) convertView.findViewById(R.id.frag_weekly_info_iv1);
			holder.iv2 =(ImageView) convertView.findViewById(R.id.frag_weekly_info_iv2);
			holder.iv3 =(ImageView) convertView.findViewById(R.id.frag_weekly_info_iv3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every non-null item is cast to EntryItem, so the list must hold only that subtype.
		final Item item = items.get(position);
		if (item != null) {
			final EntryItem ei = (EntryItem)item;
			// The title is the week_text resource, a space, and the week number.
			holder.title.setText(context.getResources().getString(R.string.week_text) +' '+ ei.week);
			// All three thumbnail handlers read the week from this tag rather than from ei, so it
			// must be set on every bind, including recycled rows.
			holder.iv1.setTag(ei.week);	
			if(holder.iv1 != null) {

				// A non-empty address loads with a colour placeholder; an empty one shows the
				// no_image_thumb drawable.
				if(!TextUtils.isEmpty(ei.getImage1())){
					Picasso.with(context).load(ei.getImage1()).placeholder(R.color.sub_bg_color).into(holder.iv1);

				}else{
					Picasso.with(context).load(R.drawable.no_image_thumb).into(holder.iv1);	
				}
			}
			if(holder.iv2 != null) {

				if(!TextUtils.isEmpty(ei.getImage2())){
					Picasso.with(context).load(ei.getImage2()).placeholder(R.color.sub_bg_color).into(holder.iv2);

				}else{
					Picasso.with(context).load(R.drawable.no_image_thumb).into(holder.iv2);	
				}
			}
			if(holder.iv3 != null) {

				if(!TextUtils.isEmpty(ei.getImage3())){
					Picasso.with(context).load(ei.getImage3()).placeholder(R.color.sub_bg_color).into(holder.iv3);

				}else{
					Picasso.with(context).load(R.drawable.no_image_thumb).into(holder.iv3);	
				}
			}
			
			holder.title.setOnClickListener (new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.e("title week", ei.week+"");
					imageClick.onImageClick(String.valueOf(ei.week));
				}
			});	
			
			// Final copy of the holder so the anonymous click listeners can reach it.
			final ViewHolder holder1=holder;
			holder.iv1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Empties the shared list so it ends up with exactly three addresses for this
					// tap.
					if(photoURL.size()>0){
						photoURL.clear();
					}
					
					// The tag is parsed as an int: week 0 looks up product "100", any other week
					// looks up its own number, e.g. tag 5 queries getProduct("5"). Only the first
					// result row is used, and the lookup runs once per photo.
					if(	Integer.parseInt(String.valueOf(holder1.iv1.getTag()))== 0){
						photoURL.add(db.getProduct("100").get(0).getWeekPhoto1());
						photoURL.add(db.getProduct("100").get(0).getWeekPhoto2());
						photoURL.add(db.getProduct("100").get(0).getWeekPhoto3());
					}else{
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto1());
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto2());
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto3());
					}
					// Index 0 marks the first thumbnail as the one tapped.
					image1Click.onImage1Click(String.valueOf(holder1.iv1.getTag()),photoURL,0);
					Log.e( "week", ""+holder1.iv1.getTag() );
				}
			});
			
			holder.iv2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(photoURL.size()>0){
						photoURL.clear();
					}
					
					// Same lookup as the first thumbnail, also keyed on the first thumbnail's tag,
					// then reports index 1.
					if(	Integer.parseInt(String.valueOf(holder1.iv1.getTag()))== 0){
					photoURL.add(db.getProduct("100").get(0).getWeekPhoto1());
					photoURL.add(db.getProduct("100").get(0).getWeekPhoto2());
					photoURL.add(db.getProduct("100").get(0).getWeekPhoto3());
					}else{
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto1());
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto2());
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto3());
					}
					image2Click.onImage2Click(String.valueOf(holder1.iv1.getTag()),photoURL,1);
					Log.e( "week", ""+holder1.iv1.getTag() );
				}
			});
			
			holder.iv3.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(photoURL.size()>0){
						photoURL.clear();
					}
					
					// Same lookup again, reporting index 2 for the third thumbnail.
					if(	Integer.parseInt(String.valueOf(holder1.iv1.getTag()))== 0){
					photoURL.add(db.getProduct("100").get(0).getWeekPhoto1());
					photoURL.add(db.getProduct("100").get(0).getWeekPhoto2());
					photoURL.add(db.getProduct("100").get(0).getWeekPhoto3());
					}else{
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto1());
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto2());
						photoURL.add(db.getProduct(String.valueOf(holder1.iv1.getTag())).get(0).getWeekPhoto3());
					}
					image3Click.onImage3Click(String.valueOf(holder1.iv1.getTag()),photoURL,2);                                     
					Log.e( "week", ""+holder1.iv1.getTag() );
				} 
			});
		}

		return convertView;
	}

}
