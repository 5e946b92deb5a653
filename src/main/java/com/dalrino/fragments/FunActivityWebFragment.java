/*
 * Loads the page named by the "Url" argument into a JavaScript-enabled WebView, shows a progress
 * bar while each page loads, and answers file-upload requests from the page. The fragment
 * registers itself as TabMainActivity.webListener. Because the choosers are started through
 * getActivity().startActivityForResult, the activity receives the result and passes it back
 * through myOnActivityResult into onActivityResult. Two callback fields hold a pending upload:
 * mUploadMessage for the single-Uri openFileChooser overloads and uploadMessage for the Uri[]
 * onShowFileChooser path. onActivityResult picks between them by SDK level and clears the field
 * after answering it.
 */
package com.dalrino.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrino.R;
import com.dalrino.activity.TabMainActivity;
import com.dalrino.utility.Utills;

public class FunActivityWebFragment extends Fragment implements View.OnClickListener,
		TabMainActivity.WebViewListener {
	private WebView webView, webUrlView;
	private String url;
	private ProgressBar pbLoading;
	private TextView topScreenName;
	private LinearLayout topLinearBack;
	private View view;
	private LinearLayout llHide;
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code shared by every chooser launched here; onActivityResult ignores results with
	 * any other code.
	 */
	private final static int FILECHOOSER_RESULTCODE = 500;
	private ValueCallback<Uri[]> uploadMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_fun_web_frag, container, false);
		Bundle mBundle = getArguments();
		if (mBundle != null) {
			url = mBundle.getString("Url");
		}
		TabMainActivity.webListener = this;
		Log.e("url web", url);
		initUI();
		return view;
	}

	private void initUI() {
		topScreenName = (TextView) view
				.findViewById(R.id.lay_community_top_tv_screenname);
		webView = (WebView) view.findViewById(R.id.web_url);
		topLinearBack = (LinearLayout) view
				.findViewById(R.id.lay_community_top_linear_back);
		topLinearBack.setOnClickListener(this);
		topScreenName.setText("");
		// The custom client keeps link taps inside this WebView and drives pbLoading.
		webView.setWebViewClient(new myWebClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		// Up to API 18, a press or release makes the WebView take focus from the touch. Returning
		// false still lets the WebView handle the event itself.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			webView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
					case MotionEvent.ACTION_UP:
						v.requestFocusFromTouch();
						break;
					}
					return false;
				}
			});
		}

		// handles file chooser requests from the page
		webView.setWebChromeClient(new WebChromeClient() {

			// These overloads carry no @Override; they match the signatures that older WebView
			// versions call. Each one stores the callback and opens a chooser whose result comes
			// back under FILECHOOSER_RESULTCODE.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				Log.e("TAG", "Oepn File");
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"),
						FILECHOOSER_RESULTCODE);
			}

			// This overload offers any file type while the other two offer images only; acceptType
			// and capture are not consulted in any of them.
			public void openFileChooser(ValueCallback uploadMsg,
					String acceptType) {
				Log.e("TAG", "Oepn File1");
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("*/*");
				getActivity().startActivityForResult(
						Intent.createChooser(i, "File Browser"),
						FILECHOOSER_RESULTCODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				mUploadMessage = uploadMsg;
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				intent.setType("image/*");
				getActivity().startActivityForResult(Intent.createChooser(intent, "File Chooser"),
						FILECHOOSER_RESULTCODE);
				Log.e("TAG", "Oepn File2");
			}

			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					WebChromeClient.FileChooserParams fileChooserParams) {
				// A request still pending is answered with null before it is replaced, so the
				// earlier WebView callback is not left waiting.
				if (uploadMessage != null) {
					uploadMessage.onReceiveValue(null);
					uploadMessage = null;
				}

				uploadMessage = filePathCallback;

				Intent intent = fileChooserParams.createIntent();
				try {
					getActivity()
							.startActivityForResult(intent, FILECHOOSER_RESULTCODE);
				} catch (ActivityNotFoundException e) {
					// Without an app to handle the intent, the callback is dropped and false is
					// returned, which tells the WebView the chooser did not open.
					uploadMessage = null;
					return false;
				}
				return true;
			}
		});

		// The initial load happens only with a connection; otherwise a dialog is shown and the
		// WebView stays blank.
		if (Utills.hasConnection(getActivity())) {
			webView.loadUrl(url);
		} else {
			Utills.dialogValidation(getActivity(), getActivity().getResources().getString(R.string.internet_required_text));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_community_top_linear_back:
			getActivity().onBackPressed();
			break;
		}
	}

	public class myWebClient extends WebViewClient {

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			// The progress bar is looked up again on each page start, so onPageFinished only needs
			// the null check for a finish that arrives before any start.
			pbLoading = (ProgressBar) FunActivityWebFragment.this.view.findViewById(R.id.loading_progress);
			pbLoading.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			if (pbLoading != null) {
				pbLoading.setVisibility(View.GONE);
			}
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// isAdded guards getActivity, which can be null once the fragment is detached.
			if (isAdded()) {
				if (Utills.hasConnection(getActivity())) {
					view.loadUrl(url);
				} else {
					Utills.dialogValidation(getActivity(), getActivity()
							.getResources().getString(
									R.string.internet_required_text));
				}
			}
			// Returning true always stops the WebView's own navigation; the URL is loaded by hand
			// above, so with no connection the current page simply stays.
			return true;

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			// Above KITKAT the Uri[] callback is used, and parseResult turns a cancelled or empty
			// result into null. Otherwise a single Uri is taken from the intent, or null when
			// there is no intent or resultCode is not RESULT_OK.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
				if (uploadMessage == null)
					return;
				uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
				uploadMessage = null;
			} else {
				if (mUploadMessage == null)
					return;
				Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null
						: intent.getData();
				mUploadMessage.onReceiveValue(result);
				mUploadMessage = null;
			}
		}
	}

	@Override
	public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
		// Entry point the activity uses to forward results, since the chooser was started on the
		// activity rather than on this fragment.
		onActivityResult(requestCode, resultCode, data);
	}

}
