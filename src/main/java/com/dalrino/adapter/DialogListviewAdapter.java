/*
 * Lists babies in a dialog, each row showing a photo, a week label and the name, with the active
 * baby's row given a different background drawable. The active index is read once from preferences
 * at construction and later moved by setActiveChild. setIsGranted decides whether stored photo
 * files may be loaded at all. Both setters call notifyDataSetChanged, so the list rebinds every
 * visible row through getView, which picks the photo source and background from the current state.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.DaoModel.BabyInfo;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.dalrino.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class DialogListviewAdapter extends BaseAdapter
{
	
	private RemoveViewListner listner;
	private Context context;
	private List<BabyInfo> babyInfo;
	private DaoHelper db;
	private BaseContainerFragment base;
	private MyPreference mPrefrence;
	/**
	 * Row index of the active baby; it stays 0 when the stored value cannot be parsed as an int,
	 * since the exception is only printed.
	 */
	private int activePos;
	private ViewHolder holder;
	/**
	 * Whether photo files may be read; while false, every row shows the placeholder even when a
	 * path is stored.
	 */
	public boolean isGranted = false;
	
	public DialogListviewAdapter(RemoveViewListner listner, Context context, List<BabyInfo> list, 
			BaseContainerFragment base)
	{	
		this.context = context;
		this.babyInfo = list;
		this.base = base;
		this.listner = listner;
		mPrefrence = new MyPreference(context);
		 try
		 {
			 activePos = Integer.parseInt(mPrefrence.getStringPrefrence("ActiveBaby"));
		 }
		 catch(Exception e){
			 e.printStackTrace();
		 }
		 db = new DaoHelper(context);
	}
	
	public void  setIsGranted(boolean isGranted)
	{
		this.isGranted = isGranted;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() 
	{
		return babyInfo.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return babyInfo.get(position).getName();
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		holder = null;
		
		LayoutInflater li = (LayoutInflater)context.getSystemService( 
				Context.LAYOUT_INFLATER_SERVICE );
		
		if(convertView == null)
		{
			convertView = li.inflate(R.layout.row_dialog_child_edit_add, null);
			holder = new ViewHolder();
			holder.ivBaby = (ImageView)convertView.findViewById(R.id.dialog_add_edit_ivBabyImage);
			holder.tvMonth = (TextView)convertView.findViewById(R.id.dialog_add_edit_tvMonth);
			holder.tvBabyName = (TextView)convertView.findViewById(R.id.dialog_add_edit_tvBabyName);
			holder.llBabyBg = (LinearLayout)convertView.findViewById(R.id.inflater_baby_photos_layoutBabyimagebg);
			convertView.setTag(holder);
		
		}
		else
		{
			holder = (ViewHolder)convertView.getTag();
		}
		
		holder.tvMonth.setText(babyInfo.get(position).getWeek());
		
		// A photo field holding the literal text "null" means no photo was saved, so the
		// placeholder drawable is drawn through CircleTransform at 200x200.
		if(babyInfo.get(position).getBaby_photo().equalsIgnoreCase("null")){
			
			Picasso.with(context)
			.load(R.drawable.baby_place)
			.transform(new CircleTransform())
			.resize(200,200)
			.skipMemoryCache()
			.into(holder.ivBaby);
		}
		else
		
		{
			// With a stored path, the file is decoded only when isGranted is true, and the
			// placeholder shows while it loads.
			if (isGranted) 
			{
				Log.i("Bby photo--->" + position, babyInfo.get(position).getBaby_photo());
				Picasso.with(context)
						.load(new File(babyInfo.get(position).getBaby_photo()))
						.placeholder(R.drawable.baby_place)
						.transform(new CircleTransform())
						.resize(200, 200)
						.skipMemoryCache()
						.into(holder.ivBaby);
			} else {
				Picasso.with(context)
						.load(R.drawable.baby_place)
						.transform(new CircleTransform())
						.resize(200, 200)
						.skipMemoryCache()
						.into(holder.ivBaby);
			}
			
		}
		
		holder.tvBabyName.setText(babyInfo.get(position).getName());
		// Replaces the image view's id with the row position on every bind; the holder already
		// keeps the reference, so the lookup by layout id is never needed again.
		holder.ivBaby.setId(position);

		// the active baby is highlighted with a different background
		if(position != activePos)
		{
			holder.llBabyBg.setBackgroundResource(R.drawable.circle_white);	
		}
		else
		{
			holder.llBabyBg.setBackgroundResource(R.drawable.circle_sky);	
		}
		
		return convertView;
	}
	
	/**
	 * Moves the highlight: for example, setActiveChild(2) gives row 2 the sky background and every
	 * other row the white one on the next redraw.
	 */
	public void setActiveChild( int Position )
	{
		activePos = Position;
		notifyDataSetChanged();
	}
	
	public void setImage(int position, String url) {
		notifyDataSetChanged();
	}
	
	class ViewHolder
	{
		private ImageView ivBaby;
		private LinearLayout llBabyBg;
		public TextView tvBabyName;
		private TextView tvMonth;
		public TextView tvTitle;
	}
	
	public interface RemoveViewListner
	{
		public  void onRemoveView(String BabyName);
	}
	
	
}
