/*
 * Fills a photo grid from two parallel lists, file paths and week numbers, matched by index.
 * getView inflates a cell once and keeps its thumbnail and week views in a tagged ViewHolder. Each
 * bind loads either the file at that path or, for an empty path, an add-photo icon, then labels
 * the cell with the week text and number.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrino.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class MyPhotosGridAdapter extends BaseAdapter
{ 
private ArrayList<String> filePath ;
private Context context = null;
private LayoutInflater mInflater;
	 /**
	  * Week numbers matched by index to filePath; it needs at least as many entries as filePath,
	  * whose size sets the count.
	  */
	 private ArrayList<Integer> fName ;
	 private FragmentActivity act ;

	 public MyPhotosGridAdapter(Context con,  ArrayList<String> filePath, ArrayList<Integer> fname)
	 {
		
	  this.context= con;
	  this.filePath= filePath;
	  this.fName = fname;
	  mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	 }

	 public int getCount() {
		 
	  return filePath.size();
	 }

	 public Object getItem(int position) {
	  return position;
	 }

	 public long getItemId(int position) {
	  return position;
	 }

	 public View getView(int position, View convertView, ViewGroup parent) {
	  ViewHolder holder;
	  View v=convertView;
	  if(v==null)
	  {
		  holder = new ViewHolder();
		  
	   v = mInflater.inflate(R.layout.row_myphotos, null);
	   holder.imageview =(ImageView)v.findViewById(R.id.thumbImage);
	   holder.tvWeek = (TextView)v.findViewById(R.id.mephotos_tv_week);
	   v.setTag(holder);
	   
	   
	  }//end of if(convertView==null)
	  else{
		  
		  holder = (ViewHolder)v.getTag();
			
	  }
	  
	  if (filePath != null) {
		  
		  // an empty path shows the "add photo" placeholder
		  if(TextUtils.isEmpty(filePath.get(position)))
		  {
			  // The memory cache is skipped here and for file loads, so a file replaced on disk is
			  // decoded afresh on the next bind.
			  Picasso.with(context).load(R.drawable.ic_add_photo_plus).skipMemoryCache().into(holder.imageview);
		  }
		  else
		  {
			  Log.e("file path pos", filePath.get(position));
          	  Picasso.with(context).load(new File(filePath.get(position))).skipMemoryCache().into(holder.imageview);
		  }
          // The label is the week string, a space and the number, so week 12 reads as the week
          // text followed by " 12".
          holder.tvWeek.setText(context.getResources().getString(R.string.week_text)+" "+String.valueOf(fName.get(position)));

    }
	  return v;
	 }//end of getView

	 class ViewHolder
	 {
		ImageView imageview;
		public TextView tvWeek;
	 }
	}
