/*
 * Binds a list of BedTimeData to rows that each show a title and an image loaded from the item's
 * image string. getView reuses a row passed in for recycling, and Picasso fills the image
 * asynchronously, with no_image_thumb shown until it arrives.
 */
package com.dalrino.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.beans.BedTimeData;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BedTimeAdapter extends BaseAdapter {

    private Context context;
    private List<BedTimeData> mData;

    public BedTimeAdapter(final Context context, List<BedTimeData> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the BedTimeData at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_bedtime, null);

            holder = new ViewHolder();
            holder.imageMore = (ImageView) convertView.findViewById(R.id.row_bedtime_iv_main);
            holder.name = (TextView) convertView.findViewById(R.id.row_bedtime_tv_name);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.name.setText(mData.get(position).getTitle());
        Log.e("images child", mData.get(position).getImage());
        String path = mData.get(position).getImage();
        // Only spaces are percent-encoded before loading: "my pic.jpg" becomes "my%20pic.jpg", and
        // every other character is passed through unchanged. skipMemoryCache makes Picasso fetch
        // the image again instead of using a bitmap it already holds in memory.
        String strNew = path.replace(" ", "%20");
        Picasso.with(context).load(strNew)
                .skipMemoryCache().placeholder(R.drawable.no_image_thumb).into(holder.imageMore);

        return convertView;
    }

    private class ViewHolder {
        public TextView title, name;
        public ImageView imageMore;
    }
}
