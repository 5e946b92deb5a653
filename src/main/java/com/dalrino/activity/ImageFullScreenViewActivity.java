/*
 * Builds a ViewPager over a list of photo URLs from the intent, opens it at the tapped index and
 * titles the top bar with the week number followed by the localized week label. The adapter
 * creates the pages; this activity only wires the pager, the title and a back row that defers to
 * the default Back handling.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.adapter.FullScreenImageAdapter;

import java.util.ArrayList;

/**
 * Full-screen swipe pager over a week's photos, opened from HomeMoreFragment with PhotoUrl,
 * position and WeekNo. Back closes it.
 */
public class ImageFullScreenViewActivity extends Activity implements View.OnClickListener {

    private TextView topScreenName;
    private LinearLayout topBackLinear;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_view);
        ArrayList<String> photoUrl = getIntent().getStringArrayListExtra("PhotoUrl");
        // Defaults to 0, so a missing position opens the first photo.
        int position = getIntent().getIntExtra("position", 0);
        String weekNo = getIntent().getStringExtra("WeekNo");

        viewPager = (ViewPager) findViewById(R.id.pager);
        topScreenName = (TextView) findViewById(R.id.lay_home_more_top_tv_screenname);
        topBackLinear = (LinearLayout) findViewById(R.id.lay_home_more_top_linear_back);
        topBackLinear.setOnClickListener(this);

        viewPager.setAdapter(new FullScreenImageAdapter(this, photoUrl));
        // A missing WeekNo extra shows as "null", since string concatenation prints null that way.
        topScreenName.setText(weekNo + " " + getResources().getString(R.string.week_text));
        // Called after setAdapter because ViewPager ignores a current item set while it has no
        // adapter.
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_home_more_top_linear_back) {
            onBackPressed();
        }
    }
}
