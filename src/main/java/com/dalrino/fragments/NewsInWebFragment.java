/*
 * Loads a news page into an embedded WebView after first signing the user in through a web sign-in
 * page. init() builds the sign-in request from stored preferences. When the "facebooklogin" flag
 * is set it sends a GET to the Facebook sign-in URL; otherwise it sends a form POST of email and
 * password. When that sign-in page finishes loading, myWebClient loads the news URL held in the
 * url field. The fragment registers itself as TabMainActivity.webListener, so the activity can
 * pass file chooser results through myOnActivityResult into onActivityResult, which completes
 * whichever upload callback the WebChromeClient stored.
 */
package com.dalrino.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.task.GetNewsDetailTask;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.util.Locale;

public class NewsInWebFragment extends Fragment implements TabMainActivity.WebViewListener{

	public View mainView;
	private TextView topScreenName;
	private ListView lstNewsDetail;
	private WebView webNewsView;
	private ProgressBar pbLoading;
	private LinearLayout layoutBack;
	private GetNewsDetailTask task;
	private LinearLayout llHide;
	private LinearLayout topLlPanic;

	private MyPreference mPrefrence;
	private String url;
	/**
	 * Request code shared by onShowFileChooser and all three openFileChooser overloads;
	 * onActivityResult ignores every other code.
	 */
	private final static int FILECHOOSER_RESULTCODE = 500;
	/**
	 * Single-Uri callback stored by the openFileChooser overloads and completed by
	 * onActivityResult on SDK levels up to KitKat.
	 */
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Uri-array callback stored by onShowFileChooser and completed by onActivityResult on SDK
	 * levels above KitKat.
	 */
	private ValueCallback<Uri[]> uploadMessage;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// A view kept from an earlier creation is detached from its old parent, and a freshly
		// inflated view then replaces it.
		if (mainView != null) {
			ViewGroup parent = (ViewGroup) mainView.getParent();
			if (parent != null) {
				parent.removeView(mainView);
			}
		}
		try {
			mainView = inflater.inflate(R.layout.frg_web_news, container, false);
		} catch (Exception e) {

		}
		// The activity holds a single listener in this static field, so the most recently created
		// instance of this fragment receives the forwarded activity results.
		TabMainActivity.webListener = this;
		return mainView;

	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mPrefrence = new MyPreference(getActivity());
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		int heightPixels = metrics.heightPixels;
		float scaleFactor = metrics.density;
		float widthDp = widthPixels / scaleFactor;
		float heightDp = heightPixels / scaleFactor;
		float smallestWidth = Math.min(widthDp, heightDp);
		// init() looks up layoutBack, which listner() then uses, so these two calls must stay in
		// this order.
		init();
		listner();

	}

	private void listner() {
		layoutBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getActivity().onBackPressed();
			}
		});
	}

	/**
	 * Runs a two-step load: when the sign-in page finishes it loads the news URL, and when a URL
	 * containing the news URL finishes it hides llHide.
	 */
	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// pbLoading is assigned only here, which is why onPageFinished checks it for null.
			pbLoading = (ProgressBar) mainView
					.findViewById(R.id.loading_progress);
			pbLoading.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (pbLoading != null)
				pbLoading.setVisibility(View.GONE);
			// The getActivity() calls below need an attached activity, so nothing is loaded and no
			// dialog is shown once the fragment is no longer added.
			if (isAdded()) {

				// This is a substring test of the finished URL against the full news URL,
				// including its query. For example, base "N" gives
				// "N?mobile=1&mobiapp=1&language=en", which must appear in the finished URL.
				if (url.contains(NewsInWebFragment.this.url)) {
					NewsInWebFragment.this.llHide.setVisibility(View.GONE);
				}

				// Once the sign-in page has loaded, continue to the news page
				if (mPrefrence.getBooleanPrefrence("facebooklogin")) {
					// Only the sign-in page chosen by the same preference flag that init() used
					// triggers loading the news page, so each login mode continues only from its
					// own page.
					if (url.contains(Utills.SIGNIN_FB_URL)) {
						if (Utills.hasConnection(getActivity()))
							view.loadUrl(NewsInWebFragment.this.url);
						else
							Utills.dialogValidation(getActivity(),
									getActivity().getResources().getString(
											R.string.internet_required_text));
					}
				} else {
					if (url.contains(Utills.SIGNIN_URL)) {
						if (Utills.hasConnection(getActivity()))
							view.loadUrl(NewsInWebFragment.this.url);
						else
							Utills.dialogValidation(getActivity(),
									getActivity().getResources().getString(
											R.string.internet_required_text));
					}

				}
			}
		}

		/**
		 * Returning true tells the WebView not to load the requested URL itself, and nothing here
		 * loads it instead.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return true;

		}
	}

	private void init() {
		topScreenName = (TextView) mainView
				.findViewById(R.id.lay_top_tv_screenname);
		lstNewsDetail = (ListView) mainView
				.findViewById(R.id.frg_news_detail_lstNewsDetail);
		webNewsView = (WebView) mainView.findViewById(R.id.web_news);
		layoutBack = (LinearLayout) mainView
				.findViewById(R.id.lay_top_linear_back);
		llHide = (LinearLayout) mainView.findViewById(R.id.web_llHide);
		topLlPanic = (LinearLayout) mainView
				.findViewById(R.id.lay_top_linear_panic);
		layoutBack.setVisibility(View.VISIBLE);
		topLlPanic.setVisibility(View.GONE);
		topScreenName.setText("");
		webNewsView.setWebViewClient(new myWebClient());
		WebSettings webSettings = webNewsView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webNewsView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		// On SDK levels up to JELLY_BEAN_MR2, down and up touches request focus for the WebView.
		// Returning false still hands the event on to the WebView.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webNewsView.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						v.requestFocusFromTouch();
						break;
					}
					return false;
				}
			});
		}

		webNewsView.setWebChromeClient(new WebChromeClient(){

            public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier pending callback is completed with null before the new one is
                // stored, so it is never left unanswered.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                Intent intent = fileChooserParams.createIntent();
                try {
                    // The chooser is started on the activity, so its result reaches this fragment
                    // only through myOnActivityResult.
                    getActivity().startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                } catch (ActivityNotFoundException e) {
                    // When no app can handle the intent, the stored callback is dropped, and
                    // returning false reports that no chooser was shown.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

            // The one-argument overload offers images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg)
            {
                Log.e("TAG", "Oepn File");
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            // The two-argument overload ignores acceptType and offers any file type.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType)
            {
                Log.e("TAG", "Oepn File1");
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                getActivity().startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            // The three-argument overload ignores acceptType and capture and offers images only.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture){
                mUploadMessage = uploadMsg;
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.e("TAG", "Oepn File2");
            }

        });


		// The url field is set only inside this connected branch. It is the news URL plus fixed
		// query flags, with language=ro when the default locale language equals "ro" ignoring
		// case, and language=en for every other language.
		if (Utills.hasConnection(getActivity())) {

			if (Locale.getDefault().getLanguage().equalsIgnoreCase("ro") ){
				Log.e("community news url", ((TabMainActivity) getActivity())
						.getNewsURL());
				url = ((TabMainActivity) getActivity()).getNewsURL()
						+ "?mobile=1&mobiapp=1&language=ro";
			}else{
				url = ((TabMainActivity) getActivity()).getNewsURL()
						+ "?mobile=1&mobiapp=1&language=en";
			}

			Log.e("new surl",url);

			if (Utills.hasConnection(getActivity())) {

				if (mPrefrence.getBooleanPrefrence("facebooklogin")) {

					if (Utills.hasConnection(getActivity())) {
						// Only the email and the current date go through Utills.encryptDecrypt.
						// The first name, last name and gender are appended to the query string as
						// stored.
						webNewsView.loadUrl(Utills.SIGNIN_FB_URL
								+ "?email="
								+ Utills.encryptDecrypt(mPrefrence
										.getStringPrefrence(getResources()
												.getString(
														R.string.pref_signin_email)))
										+ "&first_name="
										+ mPrefrence
												.getStringPrefrence(getResources().getString(
														R.string.pref_firstname_text))
												+ "&last_name="
												+ mPrefrence.getStringPrefrence(getResources().getString(
														R.string.pref_lastname_text))
														+ "&gender="
														+ mPrefrence.getStringPrefrence(getResources().getString(
																R.string.pref_signin_gender))
																		+ "&td="
																		+ Utills.encryptDecrypt(Utills.getCurrentDate()));
					} else
						Utills.dialogValidation(getActivity(),
								getActivity().getResources().getString(
										R.string.internet_required_text));

				} else {
					// The POST body is "email=...&password=...". The email goes through
					// encryptDecrypt and then Uri.encode, while the password is only Uri.encode'd.
					// getBytes() uses the platform default charset.
					webNewsView.postUrl(
							Utills.SIGNIN_URL, ("email=" + Uri.encode(Utills.encryptDecrypt(mPrefrence
									.getStringPrefrence("username")))
									+ "&password="
									+ Uri.encode(mPrefrence
											.getStringPrefrence("password"))).getBytes());
				}
			}
		} else
			Utills.dialogValidation(getActivity(),
					getActivity().getResources().getString(
							R.string.internet_required_text));
	}


	/**
	 * Passes the file chooser result back to the pending WebView callback.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		Log.e("my on activity result","my on activity result");
		if (requestCode == FILECHOOSER_RESULTCODE) {
			// Above KitKat, parseResult converts the result code and intent into the Uri array
			// expected by the onShowFileChooser callback.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				if (uploadMessage == null)
					return;
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
				// Each callback is cleared once it has been answered, so a later result cannot
				// complete it a second time.
				uploadMessage = null;
			} else {
				if (mUploadMessage == null)
					return;
				// A missing intent or a non-OK result code delivers null, telling the page that no
				// file was chosen.
				Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
						: intent.getData();
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;

			}
		}

	}

	/**
	 * Called by the activity through WebViewListener; the arguments are forwarded unchanged.
	 */
	@Override
	public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
		onActivityResult(requestCode, resultCode, data);
	}
}
