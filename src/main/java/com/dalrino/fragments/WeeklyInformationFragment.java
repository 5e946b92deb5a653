/*
 * Lists the weekly information entries stored in the activity's DaoHelper and routes taps on them.
 * Each onResume rebuilds the items list by querying weeks 0 to 52, then attaches a new
 * WeeklyInfoAdapter that receives this fragment as all four of its image callbacks. A whole-row
 * tap starts WeeklyInfoFullScreenActivity with the row's three photos. The adapter's image
 * callbacks instead show a HomeMoreFragment or a WeeklyInfoFullScreenActivity instance inside the
 * parent BaseContainerFragment. db is taken in onActivityCreated, which runs before onResume, so
 * the query loop can use it.
 */
package com.dalrino.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrino.DaoModel.WeekInfo;
import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.activity.WeeklyInfoFullScreenActivity;
import com.dalrino.adapter.WeeklyInfoAdapter;
import com.dalrino.beans.EntryItem;
import com.dalrino.beans.Item;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * <p/>
 * Class :Show Weekly Information Screen
 */

public class WeeklyInformationFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, WeeklyInfoAdapter.ImageClick, WeeklyInfoAdapter.Image1Click, WeeklyInfoAdapter.Image2Click, WeeklyInfoAdapter.Image3Click {

    // initialize View
    private ArrayList<String> week0 = new ArrayList<String>();
    private ArrayList<Item> items = new ArrayList<Item>();
    private TextView tvScreenName;
    private ListView lvMain;
    private View view;
    private DaoHelper db;
    private LinearLayout llBack;
    private WeeklyInfoAdapter.ImageClick click;
    private WeeklyInfoAdapter.Image1Click click1;
    private WeeklyInfoAdapter.Image2Click click2;
    private WeeklyInfoAdapter.Image3Click click3;
    /**
     * Photo URLs handed to the full-screen activity by onItemClick, which appends three entries on
     * each tap.
     */
    private ArrayList<String> photoURL = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_weekly_info, container, false);

        // All four callback fields point at this fragment; they are set here so setView can hand
        // them to the adapter.
        click = this;
        click1 = this;
        click2 = this;
        click3 = this;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        db = ((TabMainActivity) getActivity()).db;
        initUI();
    }

    // setting view
    private void setView() {
        tvScreenName.setText(getResources().getString(R.string.weekly_info_text));
        // A new adapter is built on each call, so the list shows the items just rebuilt in
        // onResume.
        WeeklyInfoAdapter mWeeklyInfoAdapter = new WeeklyInfoAdapter(click, click1, click2, click3, getActivity(), items);
        lvMain.setAdapter(mWeeklyInfoAdapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.e("list position", "" + position);
        // List positions are one ahead of items, so position 1 maps to items[0]. The cast holds
        // because onResume adds only EntryItem objects.
        EntryItem item = (EntryItem) items.get(position - 1);
        photoURL.add(item.getImage1());
        photoURL.add(item.getImage2());
        photoURL.add(item.getImage3());
        Log.e("image1", item.getImage1());
        Intent intent = new Intent(getActivity(), WeeklyInfoFullScreenActivity.class);
        intent.putStringArrayListExtra("PhotoUrl", photoURL);
        // The full-screen view opens on the first photo, and the week passed is the row's stored
        // week number.
        intent.putExtra("position", 0);
        intent.putExtra("WeekNo", item.getWeek());
        getActivity().startActivity(intent);

    }

    // initialize ui and listener
    private void initUI() {
        llBack = (LinearLayout) view.findViewById(R.id.lay_community_top_linear_back);
        tvScreenName = (TextView) view.findViewById(R.id.lay_community_top_tv_screenname);
        lvMain = (ListView) view.findViewById(R.id.frag_weekly_info_lv_main);
        llBack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_community_top_linear_back: {
                getActivity().onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resume", "resume");
        // Clearing first keeps repeated resumes from duplicating rows.
        if (items.size() > 0) {
            items.clear();
        }
        // Week 0 is looked up under the key 100 and weeks 1 to 52 under their own number. Weeks
        // with no stored row are skipped: if rows exist only for weeks 3 and 7, items gets two
        // entries holding weeks 3 and 7, so an item's index no longer equals its week number.
        for (int i = 0; i < 53; i++) {
            String weeksStr;
            if (i == 0) {
                weeksStr = "100";
            } else {
                weeksStr = String.valueOf(i);
            }
            List<WeekInfo> mList = db.getProduct(weeksStr);

            if (mList != null && mList.size() > 0) {
                // Only the first matching row's three photos are used.
                items.add(new EntryItem(mList.get(0).getWeekPhoto1(), mList.get(0).getWeekPhoto2(), mList.get(0).getWeekPhoto3(), i));
            }
        }

        setView();

    }

    @Override
    public void onImageClick(String mWeek) {
        // Replaces the current screen inside the parent container with a HomeMoreFragment for the
        // tapped week. The cast requires this fragment to be nested in a BaseContainerFragment,
        // otherwise it throws ClassCastException.
        Fragment mHomeMoreFragment = new HomeMoreFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("FromWhere", "weeklyInfo");
        mBundle.putString("WeekNum", mWeek);
        mHomeMoreFragment.setArguments(mBundle);
        ((BaseContainerFragment) getParentFragment()).replaceFragment(mHomeMoreFragment, true);
    }

    @Override
    public void onImage1Click(String mWeek, ArrayList<String> mPhotoUrl, int mPosition) {

        // Image callbacks 1 to 3 behave identically: each creates WeeklyInfoFullScreenActivity as
        // an instance with arguments holding the given photo list, start position and week, then
        // shows it through the parent container. onItemClick, by contrast, starts it with an
        // Intent.
        WeeklyInfoFullScreenActivity mFullScreenActivity = new WeeklyInfoFullScreenActivity();
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("PhotoUrl", mPhotoUrl);
        mBundle.putInt("position", mPosition);
        mBundle.putString("WeekNo", mWeek);
        mFullScreenActivity.setArguments(mBundle);
        ((BaseContainerFragment) getParentFragment()).replaceFragment(mFullScreenActivity, true);

    }

    @Override
    public void onImage2Click(String mWeek, ArrayList<String> mPhotoUrl, int mPosition) {
        WeeklyInfoFullScreenActivity mFullScreenActivity = new WeeklyInfoFullScreenActivity();
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("PhotoUrl", mPhotoUrl);
        mBundle.putInt("position", mPosition);
        mBundle.putString("WeekNo", mWeek);
        mFullScreenActivity.setArguments(mBundle);
        ((BaseContainerFragment) getParentFragment()).replaceFragment(mFullScreenActivity, true);
    }

    @Override
    public void onImage3Click(String mWeek, ArrayList<String> mPhotoUrl, int mPosition) {
        WeeklyInfoFullScreenActivity mFullScreenActivity = new WeeklyInfoFullScreenActivity();
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("PhotoUrl", mPhotoUrl);
        mBundle.putInt("position", mPosition);
        mBundle.putString("WeekNo", mWeek);
        mFullScreenActivity.setArguments(mBundle);
        ((BaseContainerFragment) getParentFragment()).replaceFragment(mFullScreenActivity, true);
    }
}
