/*
 * Fills its views from intent extras: the title goes in the top bar, then date and description, an
 * image loaded by Picasso when a URL is given, and a link row shown only when a target URL
 * survives the flag check. One click listener serves both the back row and the link, telling them
 * apart by view id. Each exit finishes this activity after starting the next screen.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrino.R;
import com.squareup.picasso.Picasso;

/**
 * Shows a push message handed over by TabMainActivity.intentCheck (Title, Date, Desc, Image and,
 * when isTargetUrl is set, target_url). The link opens the target page in
 * NotificationViewActivity; Back returns to the tabs.
 */
public class FirebaseViewActivity extends Activity implements View.OnClickListener {

    private TextView topScreenName;
    private LinearLayout topLinearBack;
    private TextView tvDate;
    private TextView tvDesc;
    private ImageView ivImage;
    private TextView tvLink;
    /**
     * Stays null unless the isTargetUrl flag is true, so a target_url extra sent without the flag
     * leaves the link hidden and unused.
     */
    private String targetUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_firebase_view);
        initUI();
        Intent intent = getIntent();
        topScreenName.setText(intent.getStringExtra("Title"));
        tvDate.setText(intent.getStringExtra("Date"));
        tvDesc.setText(intent.getStringExtra("Desc"));
        String image = intent.getStringExtra("Image");
        // TextUtils.isEmpty covers both a missing extra (null) and "", so either case collapses
        // the image view instead of handing Picasso nothing to load.
        if (!TextUtils.isEmpty(image)) {
            Picasso.with(this).load(image).into(ivImage);
        } else {
            ivImage.setVisibility(View.GONE);
        }
        if (intent.getBooleanExtra("isTargetUrl", false)) {
            targetUrl = intent.getStringExtra("target_url");
        }
        // Runs after the flag check so visibility follows the final targetUrl; a set flag with an
        // empty URL also hides the link.
        tvLink.setVisibility(TextUtils.isEmpty(targetUrl) ? View.GONE : View.VISIBLE);
    }

    private void initUI() {
        topScreenName = (TextView) findViewById(R.id.lay_top_tv_screenname);
        topLinearBack = (LinearLayout) findViewById(R.id.lay_top_linear_back);
        tvDate = (TextView) findViewById(R.id.firebase_view_tvDate);
        tvDesc = (TextView) findViewById(R.id.firebase_view_tvDesc);
        ivImage = (ImageView) findViewById(R.id.firebase_view_ivImage);
        tvLink = (TextView) findViewById(R.id.firebase_view_tvLink);
        topLinearBack.setOnClickListener(this);
        tvLink.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_top_linear_back) {
            onBackPressed();
        } else if (v.getId() == R.id.firebase_view_tvLink) {
            // NotificationViewActivity shows the page and its Back returns to the tabs.
            Intent intent = new Intent(FirebaseViewActivity.this, NotificationViewActivity.class);
            intent.putExtra("NotificationURL", targetUrl);
            startActivity(intent);
            // Finishing here means leaving the target page does not come back to this message.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes this activity; TabMainActivity is then started so
        // Back lands on the tabs whichever screen opened this one.
        startActivity(new Intent(FirebaseViewActivity.this,
                TabMainActivity.class));
        finish();
    }
}
