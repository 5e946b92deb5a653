/*
 * Shows a web page inside a WebView after first signing the user in. The code posts the stored
 * credentials to Utills.SIGNIN_URL. When that page finishes loading, it loads the page URL from
 * the "URL" argument, with mobile and language query flags added. llHide covers the content until
 * the target page has loaded. When a page asks for a file, the chooser is started through the host
 * activity, and the result comes back through myOnActivityResult, because the fragment registers
 * itself as TabMainActivity.webListener. onCreateView builds url and registers the listener;
 * onActivityCreated then configures the WebView and starts the sign-in.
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
import android.view.inputmethod.InputMethodManager;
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
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.Utills;

import java.util.Locale;

public class HomeMoreWebFragment extends Fragment implements  TabMainActivity.WebViewListener {

    private ProgressBar pbLoading;
    public View mainView;
    private TextView topScreenName;
    private WebView webNewsView;
    private MyPreference mPrefrence;
    private ListView lstNewsDetail;
    private LinearLayout topLinearBack, topLinearPrevious;
    /**
     * Pending single-Uri callback from the openFileChooser paths; it is cleared after one result
     * is delivered.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; it is cleared after one result is
     * delivered or when no chooser could be started.
     */
    private ValueCallback<Uri[]> uploadMessage;
    /**
     * Shared request code for all four chooser paths; onActivityResult ignores results with any
     * other code.
     */
    private static final int FILECHOOSER_RESULTCODE = 500;
    private LinearLayout llHide;
    /**
     * Target page URL with query flags added; it stays null when the fragment has no arguments.
     */
    String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mainView = inflater.inflate(R.layout.layout_home_more_web_fragment,
                container, false);

        mPrefrence = new MyPreference(getActivity());
        // Static registration, so the most recently created instance is the one the activity
        // forwards results to.
        TabMainActivity.webListener= this;

        Bundle args = getArguments();
        if (args != null) {
            String pageUrl = args.getString("URL");
            // Only a Romanian default locale gets language=ro, and every other locale gets en. For
            // example, a pageUrl of p becomes p?mobile=1&mobiapp=1&language=ro.
            if (Locale.getDefault().getLanguage().equalsIgnoreCase("ro")){
                Log.e("romania","romania");
                url = pageUrl + "?mobile=1&mobiapp=1&language=ro";
            }else {
                Log.e("english", "english");
                url = pageUrl + "?mobile=1&mobiapp=1&language=en";
            }
            Log.e("TAG",url);
        }
        return mainView;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init reads views from mainView, which onCreateView inflated, and listner needs
        // topLinearBack, which init assigns, so this order is required.
        init();
        listner();
    }

    private void listner() {
        topLinearBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                getActivity().onBackPressed();

            }
        });
    }

    private void init() {

        topScreenName = (TextView) mainView
                .findViewById(R.id.lay_home_more_top_tv_screenname);

        lstNewsDetail = (ListView) mainView
                .findViewById(R.id.frg_news_detail_lstNewsDetail);

        webNewsView = (WebView) mainView.findViewById(R.id.web_news);

        topLinearBack = (LinearLayout) mainView
                .findViewById(R.id.lay_home_more_top_linear_back);

        topScreenName.setText("");

        topLinearPrevious = (LinearLayout) mainView
                .findViewById(R.id.lay_home_more_top_linear_previous_next);

        llHide = (LinearLayout) mainView.findViewById(R.id.web_llHide);

        // The overlay stays up through the sign-in page and is hidden in onPageFinished only once
        // the target URL loads.
        llHide.setVisibility(View.VISIBLE);

        webNewsView.setWebViewClient(new myWebClient());

        WebSettings webSet = webNewsView.getSettings();
        webSet.setJavaScriptEnabled(true);
        webSet.setAppCacheEnabled(true);
        webSet.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSet.setUseWideViewPort(true);

        // On API 18 and below, the WebView takes focus on each touch down and up; returning false
        // still lets the WebView handle the touch itself.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            webNewsView.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View view, MotionEvent event) {

                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_DOWN:
                            view.requestFocusFromTouch();
                            break;
                    }
                    return false;
                }
            });
        }
        webNewsView.setWebChromeClient(new WebChromeClient() {

            // Hidden file chooser callbacks used by older WebViews
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                Log.d("TAG", "Oepn File");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);

            }

            // The acceptType argument is ignored, and any file type is offered.
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                Log.d("TAG", "Oepn File1");
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("*/*");
                getActivity().startActivityForResult(
                        Intent.createChooser(i, "File Browser"),
                        FILECHOOSER_RESULTCODE);
            }

            // acceptType and capture are ignored, and only images are offered.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                mUploadMessage = uploadMsg;
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType("image/*");
                getActivity().startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
                Log.d("TAG", "Oepn File2");
            }


            public boolean onShowFileChooser(WebView mWebView,
                                             ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // Any earlier request that is still pending gets null, so the WebView is not left
                // waiting on it before the new callback replaces it.
                if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(null);
                    uploadMessage = null;
                }

                uploadMessage = filePathCallback;

                // The intent is built from the page's own accept parameters rather than a fixed
                // MIME type.
                Intent intent = fileChooserParams.createIntent();
                try {
                    getActivity().startActivityForResult(intent, FILECHOOSER_RESULTCODE);
                } catch (ActivityNotFoundException e) {
                    // No app can handle the intent, so the callback is dropped and false is
                    // returned, because it will never be invoked.
                    uploadMessage = null;
                    return false;
                }
                return true;
            }
        });
        webNewsView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        if (Utills.hasConnection(getActivity())) {
            // The body is form-encoded as email=...&password=..., with the username passed through
            // Utills.encryptDecrypt first. Loading the sign-in page first lets onPageFinished
            // chain on to the target URL.
            webNewsView.postUrl(Utills.SIGNIN_URL, ("email="+Uri.encode(Utills.encryptDecrypt(mPrefrence.getStringPrefrence("username")))+"&password="+Uri.encode(mPrefrence.getStringPrefrence("password"))).getBytes());
        } else {
            // When offline, nothing is loaded and llHide stays visible.
            Utills.dialogValidation(
                    getActivity(),
                    getActivity().getResources().getString(
                            R.string.internet_required_text));
        }

        topLinearPrevious.setVisibility(View.GONE);
    }

    private void hideVirturalKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity()
                .getSystemService(getActivity().INPUT_METHOD_SERVICE);

        inputManager.hideSoftInputFromWindow(webNewsView.getWindowToken(),
                InputMethodManager.RESULT_UNCHANGED_SHOWN);
    }

    public class myWebClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

            // The progress bar is looked up on each page start, so pbLoading stays null until the
            // first page starts; hence the null check in onPageFinished.
            pbLoading = (ProgressBar) mainView.findViewById(R.id.loading_progress);
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
            if (pbLoading != null) {

                pbLoading.setVisibility(View.GONE);

            }
            // Page callbacks can arrive after the fragment is detached, when getActivity() would
            // return null.
            if (isAdded()){
                // A substring match, so any loaded URL that contains the target URL, including its
                // query flags, reveals the content.
                if (url.contains(HomeMoreWebFragment.this.url)){
                    llHide.setVisibility(View.GONE);
                }
                // Finishing any URL that contains the sign-in URL triggers a load of the target
                // page; this is how the post in init leads on to the requested page.
                if (url.contains(Utills.SIGNIN_URL)){
                    if (Utills.hasConnection(getActivity())) {
                        view.loadUrl(HomeMoreWebFragment.this.url);
                    } else {
                        Utills.dialogValidation(
                                getActivity(),
                                getActivity().getResources().getString(
                                        R.string.internet_required_text));
                    }

                }
            }

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning false keeps every link inside this WebView instead of handing it to
            // another app.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        if (requestCode == FILECHOOSER_RESULTCODE) {

            // Above KitKat, the array callback from onShowFileChooser is answered; parseResult
            // yields null when the user cancels.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                if (uploadMessage == null)
                    return;
                uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                uploadMessage = null;
            } else {

                if (mUploadMessage == null)
                    return;
                // Cancellation or a missing intent delivers null, so the page's pending request
                // still completes.
                Uri result = intent == null || resultCode != getActivity().RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
        }
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent intent) {
        // The chooser was started on the activity rather than the fragment, so results reach this
        // fragment only when the activity forwards them here.
        onActivityResult(requestCode,resultCode,intent);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // The keyboard is hidden using the WebView's window token, which is why this runs before
        // the view is gone.
        hideVirturalKeyboard();

    }
}
