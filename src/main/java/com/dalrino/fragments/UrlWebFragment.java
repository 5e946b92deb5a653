/*
 * Signs the user in inside a WebView and then shows a requested page there. onCreateView reads the
 * page address and title from the arguments and adds mobile and language query parameters.
 * onActivityCreated then sets up the WebView and loads the sign-in page: a GET with profile fields
 * when the facebooklogin preference is set, otherwise a POST of email and password. When a page
 * whose URL contains that sign-in address finishes, myWebClient moves on to the requested page,
 * and the llHide overlay stays visible until that page has loaded. Uploads from web forms go
 * through a WebChromeClient that starts a chooser and completes the pending callback in
 * onActivityResult, which TabMainActivity reaches through the WebViewListener interface.
 */
package com.dalrino.fragments;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.util.Locale;

/**
 * This class is use for handles website url and external link. on this screen
 * we perform all the facebook login and normal logins task when took to signup
 * screen we are using this. further more this is used to display all the
 * external link in our app mainly this is used in signup by facebook.
 */
public class UrlWebFragment extends Fragment implements TabMainActivity.WebViewListener {

    public View mainView;
    private WebView webUrlView;
    private String url, fromWhere;
    private LinearLayout topLinearBack, llHide;
    private TextView topScreenName;
    private MyPreference mPrefrence;
    private ProgressBar pbLoading;
    /**
     * Pending multi-file callback kept by onShowFileChooser; it is completed with a result or null
     * before being dropped.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Pending single-Uri callback kept by the openFileChooser overloads.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request code shared by every chooser launch; onActivityResult ignores results that carry any
     * other code.
     */
    private static final int FILECHOOSER_RESULTCODE = 500;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mainView = inflater.inflate(R.layout.layout_url_web_fragment, container, false);
        mPrefrence = new MyPreference(getActivity());
        // Registers this fragment as the static target that TabMainActivity uses to forward
        // activity results, since the chooser is started from the activity rather than the
        // fragment.
        TabMainActivity.webListener = this;
        Bundle extras = getArguments();
        if (extras != null) {
            url = extras.getString("URL");
            fromWhere = extras.getString("From Where");
            /* For selecting language change base on current Mobile language */
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("ro")) {
                Log.e("romania", "romania");
                // Query parameters are appended after a question mark. For example, a URL argument
                // of page under a Romanian default locale becomes
                // page?mobile=1&mobiapp=1&language=ro, and any other language gets language=en.
                url = url + "?mobile=1&mobiapp=1&language=ro";
            } else {
                Log.e("english", "english");
                url = url + "?mobile=1&mobiapp=1&language=en";
            }
            Log.e("URl", url);
        }

        // Capture Back Button Event and go back.

        mainView.setFocusableInTouchMode(true);
        // The root view must be focusable in touch mode and hold focus to receive key events at
        // all. Only ACTION_DOWN of the back key is consumed, so one press triggers one back
        // navigation and other keys pass through.
        mainView.requestFocus();
        mainView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    onBackpressed();
                    return true;
                } else {
                    return false;
                }
            }
        });
        return mainView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so url and fromWhere are already read when initUI starts the
        // sign-in load.
        super.onActivityCreated(savedInstanceState);
        initUI();
        setView();
        listener();
    }

    private void setView() {
        // Without a From Where argument the title keeps the empty text set in initUI.
        if (!TextUtils.isEmpty(fromWhere)) {
            topScreenName.setText(fromWhere);
        }
    }

    private void onBackpressed() {
        getActivity().onBackPressed();
    }

    private void listener() {

        topLinearBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onBackpressed();
            }
        });

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initUI() {

        topScreenName = (TextView) mainView.findViewById(R.id.lay_web_tv_title);
        webUrlView = (WebView) mainView.findViewById(R.id.web_url);
        topLinearBack = (LinearLayout) mainView.findViewById(R.id.lay_web_ll_back);
        llHide = (LinearLayout) mainView.findViewById(R.id.web_llHide);
        // The overlay is shown from the start and is hidden only by onPageFinished once the
        // requested page itself has loaded, not the sign-in page.
        llHide.setVisibility(View.VISIBLE);
        topScreenName.setText("");

        /* web setting */
        webUrlView.setWebViewClient(new myWebClient());
        
        WebSettings webSettings = webUrlView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true); 
        
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, HTTPS pages may also load subresources over plain HTTP.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        
     // Request focus on touch for older WebViews
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2){
        	// On API 18 and below the WebView takes focus on each touch down and up so that page
        	// input fields can take focus. Returning false leaves the event for the WebView to
        	// handle as usual.
        	webUrlView.setOnTouchListener(new View.OnTouchListener() {  
            	 
                @Override  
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
        
       
        // For work on file chooser capture photo or video for below API 21
        webUrlView.setWebChromeClient(new WebChromeClient() {

            // These openFileChooser overloads carry no @Override because they are not part of the
            // public WebChromeClient API; older WebView versions call them by signature. Each
            // keeps the single-Uri callback and opens a GET_CONTENT chooser: for images, or for
            // any type in the two-argument form.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.e("TAG", "Oepn File");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                Log.e("TAG", "Oepn File1");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.e("TAG", "Oepn File2");
            }

            // For work on file chooser capture photo or video above API21
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // A callback still pending from an earlier chooser is completed with null first,
                // so that request is not left waiting when the new one replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's accept types through FileChooserParams. If
                // no app can handle it, the callback is cleared and false is returned, telling the
                // WebView that no chooser was shown.
                Intent intent = fileChooserParams.createIntent();
                try {
                    getActivity().startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                } catch (ActivityNotFoundException e) {
                    uploadMessage = null;
                    return false;
                }
                return true;
            }

        });

        webUrlView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        // checking network connectivity

        if (Utills.hasConnection(getActivity())) {

            // The sign-in request depends on the facebooklogin preference. The Facebook path puts
            // email, names, gender and a td value from Utills.getCurrentDate in the query string,
            // with email and td passed through Utills.encryptDecrypt. The other path posts
            // form-encoded email and password, with Uri.encode applied to each value.
            if (mPrefrence.getBooleanPrefrence("facebooklogin")) {
                webUrlView.loadUrl(Utills.SIGNIN_FB_URL + "?email="
                        + Utills.encryptDecrypt(mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_email)))
                        + "&first_name="
                        + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_firstname_text))
                        + "&last_name="
                        + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_lastname_text))
                        + "&gender=" + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_gender))
                        + "&td=" + Utills.encryptDecrypt(Utills.getCurrentDate()));
                Log.e("fb url", Utills.SIGNIN_FB_URL + "?email="
                        + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_email))
                        + "&first_name="
                        + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_firstname_text))
                        + "&last_name="
                        + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_lastname_text))
                        + "&gender=" + mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_signin_gender)));
            } else {
                webUrlView.postUrl(Utills.SIGNIN_URL, ("email="
                        + Uri.encode(Utills.encryptDecrypt(mPrefrence.getStringPrefrence("username"))) + "&password="
                        + Uri.encode(mPrefrence.getStringPrefrence("password"))).getBytes());
            }
        } else {
            // Offline, nothing is loaded and only the dialog appears, so llHide stays visible.
            Utills.dialogValidation(getActivity(), getActivity().getResources().getString(R.string.internet_required_text));
        }
    }

    /**
     * Drives the two-step navigation: the sign-in page finishing triggers the load of the
     * requested page.
     */
    public class myWebClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // The progress bar is looked up on every page start; it is null until the first start,
            // which is why the other uses check for null.
            pbLoading = (ProgressBar) mainView.findViewById(R.id.loading_progress);
            pbLoading.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself instead of handing it to
            // another app.
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (pbLoading != null) {
                pbLoading.setVisibility(View.GONE);
            }

            // The fragment may already be detached when a page finishes. Returning here, after the
            // progress bar is hidden, avoids calling getActivity or resources on a detached
            // fragment.
            if (!isAdded()) {
                return;
            }
            // Matching is by substring, so a finished URL that contains the requested one, for
            // example with extra trailing parameters, still hides the overlay.
            if (url.contains(UrlWebFragment.this.url)) {
                llHide.setVisibility(View.GONE);
            }

            if (mPrefrence.getBooleanPrefrence("facebooklogin")) {

                // Only a finished page whose URL contains the sign-in address of the current login
                // mode leads to loading the requested page, and connectivity is checked first.
                if (url.contains(Utills.SIGNIN_FB_URL)) {

                    if (Utills.hasConnection(getActivity())) {
                        view.loadUrl(UrlWebFragment.this.url);
                    } else {
                        Utills.dialogValidation(getActivity(), getActivity().getResources().getString(R.string.internet_required_text));
                    }
                }

            } else {
                if (url.contains(Utills.SIGNIN_URL)) {

                    if (Utills.hasConnection(getActivity())) {
                        view.loadUrl(UrlWebFragment.this.url);
                    } else {
                        Utills.dialogValidation(getActivity(), getActivity().getResources().getString(R.string.internet_required_text));
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing hides the progress bar and the soft keyboard so neither lingers while another
        // screen is shown.
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
        hideVirturalKeyboard();
    }

    // Hide virturalKeyboard
    private void hideVirturalKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(webUrlView.getWindowToken(), 0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("my on activity result", "my on activity result");
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // Results are routed by API level. Above KitKat, the multi-Uri callback from
            // onShowFileChooser is completed with parseResult. Otherwise the single-Uri callback
            // receives the intent's data, or null when the result is not RESULT_OK or there is no
            // intent. Either callback is cleared after use, so a later result cannot complete it a
            // second time.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                if (null == uploadMessage)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            } else {
                if (null == mUploadMessage)
                    return;
                Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
