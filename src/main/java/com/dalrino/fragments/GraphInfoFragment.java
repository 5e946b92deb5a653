/*
 * Displays the page named by the "URL" argument in a JavaScript-enabled WebView and hides the
 * previous/next strip and the llHide block. Both the back strip and the hardware back key lead to
 * the activity's onBackPressed. onCreateView reads the argument and installs the key handler.
 * onActivityCreated then runs init, which binds views and starts the load, followed by listner,
 * which wires the back strip; listner depends on topLinearBack having been found in init.
 */
package com.dalrino.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

public class GraphInfoFragment extends Fragment  {
	private LinearLayout llHide;
	private WebView webNewsView;
	public View mainView;
	private ProgressBar pbLoading;
	private TextView topScreenName;
	private LinearLayout topLinearBack;
	String url;
	private LinearLayout topLinearPrevious;
	private MyPreference mPrefrence;
	private ListView lstNewsDetail;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.layout_home_more_web_fragment,
				container, false);
		mPrefrence = new MyPreference(getActivity());
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			// The key here is "URL" in capitals; a bundle keyed differently leaves url null.
			url = mBundle.getString("URL");
		}
		if (!TextUtils.isEmpty(url)) {
			Log.e("TAG", url);
		}
		// The root view must be focusable and hold focus, or the key listener below never receives
		// the back key.
		mainView.setFocusableInTouchMode(true);
		mainView.requestFocus();
		mainView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the ACTION_DOWN of BACK is consumed; the matching ACTION_UP falls through
				// with false.
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						onBackpressed();
						return true;
					}
				}
				return false;
			}
		});
		return mainView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
		listner();
	}

	private void listner() {
		topLinearBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackpressed();
			}
		});
	}

	private void onBackpressed() {
		getActivity().onBackPressed();
	}

	private void init() {
		topScreenName = (TextView) mainView
				.findViewById(R.id.lay_home_more_top_tv_screenname);
		lstNewsDetail = (ListView) mainView.findViewById(R.id.frg_news_detail_lstNewsDetail); 
		webNewsView = (WebView) mainView.findViewById(R.id.web_news);
		topLinearBack = (LinearLayout) mainView
				.findViewById(R.id.lay_home_more_top_linear_back);
		topScreenName.setText("");
		topLinearPrevious = (LinearLayout) mainView
				.findViewById(R.id.lay_home_more_top_linear_previous_next);
		llHide = (LinearLayout) mainView.findViewById(R.id.web_llHide);
		webNewsView.setWebViewClient(new myWebClient());
		webNewsView.getSettings().setJavaScriptEnabled(true);
		webNewsView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		// With no connection, the page is never requested and a dialog is shown instead.
		if (Utills.hasConnection(getActivity())) {
			webNewsView.loadUrl(url);
		} else {
			Utills.dialogValidation(getActivity(), getActivity().getResources()
					.getString(R.string.internet_required_text));
		}
		// The previous/next strip and llHide are hidden after the load is started, so they stay
		// hidden whether or not a connection exists.
		topLinearPrevious.setVisibility(View.GONE);
		llHide.setVisibility(View.GONE);
	}

	public class myWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			pbLoading = (ProgressBar) mainView
					.findViewById(R.id.loading_progress);
			pbLoading.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// pbLoading is assigned in onPageStarted, so this call depends on a start having been
			// reported first.
			pbLoading.setVisibility(View.GONE);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Link taps load in this same WebView when connected. Returning true stops the
			// WebView's own navigation in both branches, so with no connection the current page
			// stays.
			if (Utills.hasConnection(getActivity())) {
				view.loadUrl(url);
			} else {
				Utills.dialogValidation(
						getActivity(),
						getActivity()
								.getResources()
								.getString(R.string.internet_required_text));
			}
			return true;

		}

	}

}
