/*
 * Renders baby profile rows in the same way as the photo list, with a circular photo, the name, a
 * highlighted active baby and an edit mode with remove and edit icons and a wobble. Here the week
 * label comes from each BabyInfo's own getWeek value. A saved photo file is loaded only while
 * isGranted is true; otherwise the placeholder is drawn, even for babies that have a stored path.
 * isGranted starts false, so photos appear only after setIsGranted(true) redraws the list. The
 * fragment passed to the constructor is kept in base.
 */
package com.dalrino.adapter;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import java.util.ArrayList;
import java.util.List;

public class ChildListingAdapter extends BaseAdapter {
    private Context context;
    private int activePos;
    private LayoutInflater inflater;
    private ListItemHolder holder;
    private boolean isWobble = false;
    private RemoveViewListner listner;
    private MyPreference mPrefrence;
    private ArrayList<String> alDaysList;
    private DaoHelper db;
    private List<BabyInfo> babyInfos;
    private Dialog childDialog;
    /**
     * Public, so it can also be assigned directly, but only setIsGranted redraws the list after
     * the change.
     */
    public boolean isGranted = false;
    private BaseContainerFragment base;

    public ChildListingAdapter(RemoveViewListner listner, Context context, ArrayList<String> alDaysList, List<BabyInfo>
            babyInfos, BaseContainerFragment baseContainerFragment) {
        this.context = context;
        this.listner = listner;
        this.base = baseContainerFragment;
        mPrefrence = new MyPreference(this.context);
        try {
            // A missing or non-numeric "ActiveBaby" value leaves activePos at 0, so the first row
            // is highlighted.
            this.activePos = Integer.parseInt(mPrefrence.getStringPrefrence("ActiveBaby"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        inflater = LayoutInflater.from(this.context);

        db = new DaoHelper(this.context);

        this.babyInfos = babyInfos;

        Log.i("dd", "ff");
    }

    /**
     * The redraw re-runs getView, so every visible row switches between the placeholder and its
     * stored photo to match the new flag.
     */
    public void setIsGranted(boolean isGranted) {
        this.isGranted = isGranted;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return babyInfos.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the baby's name, not the BabyInfo object.
        return babyInfos.get(position).getName();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new holder is made on each call but replaced by the one in the tag when a row is
        // recycled.
        holder = new ListItemHolder();

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.row_child_listing, null);


            holder.ivBaby = (ImageView) convertView.findViewById(R.id.inflater_baby_photos_ivBabyImage);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.inflater_baby_photos_ivBabyEdit);
            holder.mainLayout = (LinearLayout) convertView.findViewById(R.id.inflater_baby_photos_layoutmain);
            holder.babyPhotobg = (LinearLayout) convertView.findViewById(R.id.inflater_baby_photos_layoutBabyimagebg);
            holder.ivRemove = (ImageView) convertView.findViewById(R.id.inflater_baby_photos_ivRemove);
            holder.tvMonth = (TextView) convertView.findViewById(R.id.inflater_baby_photos_tvMonth);
            holder.tvName = (TextView) convertView.findViewById(R.id.inflater_baby_photos_tvBabyName);

            convertView.setTag(holder);
        } else {
            holder = (ListItemHolder) convertView.getTag();
        }
        // The remove icon carries the baby's id as a string, and the edit and photo views take the
        // row position as their view id.
        holder.ivRemove.setTag(babyInfos.get(position).getId() + "");

        holder.ivEdit.setId(position);

        // Both branches set visibility and the wobble because a recycled row keeps the state it
        // had for its previous position.
        if (isWobble) {
            holder.ivRemove.setVisibility(View.VISIBLE);
            holder.ivEdit.setVisibility(View.VISIBLE);
            holder.mainLayout.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.wobble));

        } else {
            holder.ivRemove.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.mainLayout.clearAnimation();

        }

        holder.ivBaby.setId(position);

        // if check the baby set background
        if (position != activePos) {
            holder.babyPhotobg.setBackgroundResource(R.drawable.circle_white);
        } else {
            holder.babyPhotobg.setBackgroundResource(R.drawable.circle_sky);

        }

        // Concatenating "" turns the week into a String, so an int week is never taken by setText
        // as a string resource id.
        holder.tvMonth.setText(babyInfos.get(position).getWeek() + "");
        holder.tvName.setText(babyInfos.get(position).getName() + "");


        // A stored path equal to the text "null", in any letter case, means no photo, so the
        // placeholder is shown whatever isGranted holds.
        if (babyInfos.get(position).getBaby_photo().equalsIgnoreCase("null")) {

            Picasso.with(context)
                    .load(R.drawable.baby_place)
                    .transform(new CircleTransform())
                    .resize(200, 200)
                    .skipMemoryCache()
                    .into(holder.ivBaby);
        } else {
            // the stored photo file is only loaded once storage access is granted
            if (isGranted) {
                Log.e("Bby photo--->" + position, babyInfos.get(position).getBaby_photo());

                // skipMemoryCache stops Picasso from reusing a bitmap cached for this path, so a
                // replaced file shows on the next redraw.
                Picasso.with(context)
                        .load(new File(babyInfos.get(position).getBaby_photo()))
                        .placeholder(R.drawable.baby_place)
                        .transform(new CircleTransform())
                        .resize(200, 200)
                        .skipMemoryCache()
                        .into(holder.ivBaby);
            } else
                Picasso.with(context)
                        .load(R.drawable.baby_place)
                        .transform(new CircleTransform())
                        .resize(200, 200)
                        .skipMemoryCache()
                        .into(holder.ivBaby);
        }
        return convertView;
    }

    /**
     * Moves the highlighted circle to the given row and redraws the list.
     */
    public void setActiveChild(int position) {
        this.activePos = position;
        notifyDataSetChanged();
    }

    public void setImage(int position, String url) {
        notifyDataSetChanged();
    }

    /**
     * true shows the remove and edit icons with the wobble; false hides them and clears the
     * animation on each redrawn row.
     */
    public void editChild(boolean edit) {
        this.isWobble = edit;
        notifyDataSetChanged();
    }

    /**
     * Callback type taking a row position; the constructor keeps one in listner.
     */
    public interface RemoveViewListner {
        public void onRemoveView(int pos);
    }

    public interface IOnItemRightClickListener {
        void onRightClick(View v);
    }

    class ListItemHolder {
        private ImageView ivBaby, ivRemove;
        public ImageView ivEdit;
        private TextView tvMonth, tvName;
        public LinearLayout mainLayout;
        public LinearLayout babyPhotobg;
    }
}
