/*
 * Shows the page whose URL arrives in the "NotificationURL" intent extra, in a WebView with
 * JavaScript enabled. The inner client shows a progress bar while pages load. It hides the llHide
 * overlay once a page containing the notification URL finishes, and reloads the notification URL
 * whenever navigation lands on a URL containing Utills.SIGNIN_URL. Both the header back button and
 * the back key start TabMainActivity and finish this screen.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

public class NotificationViewActivity extends Activity implements
        android.view.View.OnClickListener {
    private WebView webUrlView;
    private ProgressBar pbLoading;
    private LinearLayout topLinearBack;
    private LinearLayout llHide;
    private TextView topScreenName;
    /**
     * Stays null if the launching intent has no "NotificationURL" extra.
     */
    private String url;
    private MyPreference mPrefrence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_notification_view);
        Intent intent = getIntent();
        if (null != intent) {
            url = intent.getStringExtra("NotificationURL");
        }
        initUI();
    }

    private void initUI() {

        topScreenName = (TextView) findViewById(R.id.lay_web_tv_title);
        webUrlView = (WebView) findViewById(R.id.web_url);
        topLinearBack = (LinearLayout) findViewById(R.id.lay_web_ll_back);
        llHide = (LinearLayout) findViewById(R.id.web_llHide);
        // The overlay stays visible until onPageFinished sees the notification URL.
        llHide.setVisibility(View.VISIBLE);
        topLinearBack.setOnClickListener(this);
        topScreenName.setText("");
        // With this client in place, links open inside the WebView instead of leaving the app.
        webUrlView.setWebViewClient(new myWebClient());
        webUrlView.getSettings().setJavaScriptEnabled(true);
        webUrlView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // The page is loaded only when a connection exists; otherwise a dialog is shown and the
        // view stays empty.
        if (Utills.hasConnection(NotificationViewActivity.this)) {
            webUrlView.loadUrl(url);
        } else {
            Utills.dialogValidation(NotificationViewActivity.this,
                    getResources()
                            .getString(R.string.internet_required_text));
        }

    }

    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The progress bar is looked up only when the first page starts, so pbLoading is null
            // until then; this is why onPageFinished and onPause check it for null.
            pbLoading = (ProgressBar) findViewById(R.id.loading_progress);
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pbLoading != null) {
                pbLoading.setVisibility(View.GONE);
            }
            // A substring match, so a finished URL equal to the notification URL plus a query
            // string also hides the overlay.
            if (url.contains(NotificationViewActivity.this.url)) {
                llHide.setVisibility(View.GONE);
            }
            // Landing on the sign-in page reloads the notification URL
            if (url.contains(Utills.SIGNIN_URL))
                if (Utills.hasConnection(NotificationViewActivity.this)) {

                    view.loadUrl(NotificationViewActivity.this.url);
                } else {
                    Utills.dialogValidation(NotificationViewActivity.this,
                            getResources().getString(
                                    R.string.internet_required_text));
                }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load each requested URL itself.
            return false;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner when the screen leaves the foreground, even if a load is still
        // running.
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lay_web_ll_back) {
            startActivity(new Intent(NotificationViewActivity.this,
                    TabMainActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike the header button, this calls super first; by default that finishes the activity
        // before TabMainActivity is started.
        super.onBackPressed();
        startActivity(new Intent(NotificationViewActivity.this,
                TabMainActivity.class));
        finish();
    }

}
