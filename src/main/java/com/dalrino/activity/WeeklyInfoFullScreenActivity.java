/*
 * A fragment inside a tab container that pages through one week's photos full screen, starting at
 * the image index given in its arguments and titled with the week number. Arguments arrive as
 * position, PhotoUrl and WeekNo. The adapter reports image taps back through onImageClick, which
 * puts HomeMoreFragment for that week in this fragment's place. The top-bar back area hands
 * control to the host activity's back handling, which pops the container's stack.
 */
package com.dalrino.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.adapter.WeeklyInfoFullImageAdapter;
import com.dalrino.fragments.HomeMoreFragment;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.utility.DaoHelper;

import java.util.ArrayList;

public class WeeklyInfoFullScreenActivity extends Fragment implements View.OnClickListener,WeeklyInfoFullImageAdapter.ImageClick {

    private TextView topScreenName;
    private LinearLayout topBackLinear;
    private View view;
    private ViewPager viewPager;
    private WeeklyInfoFullImageAdapter adapter;
    int position;
    ArrayList<String> photourl;
    String weekNo;

    /**
     * Database instance
     */
    private DaoHelper db;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_fullscreen_view, container, false);
        // The host must be TabMainActivity; the fragment reuses that activity's shared DaoHelper
        // instead of opening its own.
        db = ((TabMainActivity) getActivity()).db;
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Without arguments, position stays 0 and photourl and weekNo stay null when they
            // reach the adapter.
            position = bundle.getInt("position", 0);
            photourl = bundle.getStringArrayList("PhotoUrl");
            weekNo = bundle.getString("WeekNo");
        }
        // initUI must run first, because setView uses the pager and the title view that it finds.
        initUI();
        setView();
        return view;
    }

    private void setView() {
        adapter = new WeeklyInfoFullImageAdapter(this,getActivity(), photourl,weekNo);
        viewPager.setAdapter(adapter);
        // With weekNo "12", the title reads "12 " followed by the week_text string.
        topScreenName.setText(weekNo + " " + getResources().getString(R.string.week_text));
        // setCurrentItem follows setAdapter, since the pager can only move to an index the adapter
        // supplies.
        Log.e("position image", "" + position);
        /* Sets the item at given index as focused item */
        viewPager.setCurrentItem(position);

    }

    private void initUI() {

        viewPager = (ViewPager) view.findViewById(R.id.pager);
        /** Initialize the views. */
        topScreenName = (TextView) view.findViewById(R.id.lay_home_more_top_tv_screenname);
        topBackLinear = (LinearLayout) view.findViewById(R.id.lay_home_more_top_linear_back);
        topBackLinear.setOnClickListener(this);
        // A click on the pager itself only logs the week number; image taps arrive through the
        // adapter's ImageClick callback.
        viewPager.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.e("pager click",weekNo);
            }
        });


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.lay_home_more_top_linear_back) {

            // Back is handled by TabMainActivity.onBackPressed, which pops the current tab
            // container's stack.
            getActivity().onBackPressed();

        }

    }

    @Override
    public void onImageClick(String WeekNo) {
        // The parent fragment must be a BaseContainerFragment, which puts HomeMoreFragment in this
        // fragment's place; FromWhere and WeekNum carry the source and the week.
        Fragment fragment = new HomeMoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FromWhere", "weeklyInfo");
        bundle.putString("WeekNum", WeekNo);

        fragment.setArguments(bundle);
        ((BaseContainerFragment) getParentFragment()).replaceFragment(fragment, true);

    }
}
