/*
 * Holds app-wide endpoint strings and identifiers, plus static helpers for alerts, connectivity
 * checks, the device id, a date stamp, Base64 text coding and round profile pictures loaded with
 * Picasso. The static helpers share one alert slot, so a second alert is skipped while one is
 * showing. The inner WebView client calls hasConnection and dialogValidation before following a
 * link. It also writes the outer instance's progress bar field, so it can only be created through
 * a Utills instance, and its page-finished callback depends on the page-started callback having
 * run first.
 */
package com.dalrino.utility;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dalrino.R;
import com.dalrino.view.CircleTransform;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Utills {

    public static String BABY_HEALTH_URL = "https://www.kids-portal.example/info-id-1480-nm-Bolile-copilului.htm";
    /**
     * Prefix for the account endpoints below, which are joined once when the class loads, so
     * reassigning this field later leaves them unchanged.
     */
    public static String BASE_URL = "https://community.kids-portal.example/ynjson/";
    public static String BASE_URL_NEWS = "https://community.kids-portal.example/";
    public static final String FACEBOOKID = "YOUR_FACEBOOK_APP_ID";
    // signup url.
    public static String SIGNUP_URL = BASE_URL + "account/signup";
    /**
     * Built by string concatenation at class initialization, like the other BASE_URL entries.
     */
    public static String SIGNIN_URL = BASE_URL + "account/login";
    // signin with Facebook url.
    public static String SIGNIN_FB_URL = BASE_URL + "account/loginfb";
    // forgot password url
    public static String FORGOT_PASSWORD_URL = BASE_URL + "account/forgot";
    // Change password url
    public static String CHANGE_PASSWORD_URL = BASE_URL + "account/change";
    // Forum Url
    public static String FORUM_URL = "https://community.kids-portal.example/forums/forum/68-generatia-portal/";
    // My message Url
    public static String MY_MESSAGES_URL = "https://community.kids-portal.example/messages/inbox";
    // ask a question Url
    public static String ASK_A_QUESTION_URL = "https://community.kids-portal.example/intrebari/index/create";
    // My Question Url
    public static String MY_QUESTION_URL = "https://community.kids-portal.example/intrebari/index/manage";
    // Community Forum url
    public static String COMMUNITY_FORUM_URL = "https://community.kids-portal.example/forums";
    // My Blog url
    public static String MY_BLOG_URL = "https://community.kids-portal.example/bloguri/manage";
    // My Group Url
    public static String MY_GROUP_URL = "https://community.kids-portal.example/grupuri/manage";
    // Classified Url
    public static String CLASSIFIED_URL = "https://community.kids-portal.example/anunturi";
    // Special Recepies url
    public static String SPECIAL_RECEPIES_URL = "https://community.kids-portal.example/retete";
    // Directory url
    public static String DIRECTORY_URL = "https://community.kids-portal.example/director";
    public static String INTERSTITIAL_ADVT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String registerID = "";
    public static String registerIDFcm = "";
    /**
     * Ends with a question mark so a query string can be appended directly.
     */
    public static String LOGOUT_URL = "https://community.kids-portal.example/ynjson/account/logout?";
    public static String BEDTIME_STORIES = "https://www.kids-portal.example/cmsapi/funtime/get-stories.asp";
    public static String CHILDREN_POETRY = "https://www.kids-portal.example/cmsapi/funtime/get-poetry.asp";
    public static String OUTSIDE_GAMES = "https://www.kids-portal.example/cmsapi/funtime/get-outsidegames.asp";
    public static String INSIDE_GAMES = "https://www.kids-portal.example/cmsapi/funtime/get-insidegames.asp";
    public static String RIDDLES = "https://www.kids-portal.example/cmsapi/funtime/get-riddles.asp";
    // recommendation url.
    public static String RECOMMENDATION_URL = "https://www.kids-portal.example/Cmsapi/recommended/app.asp";
    // edit profile url
    public static String EDIT_PROFILE_URL = "https://community.kids-portal.example//ynjson/account/edit?";

    // terms & condition url
    public static String TERMS_URL = "https://www.kids-portal.example/cmsapi/terms/enApp.htm";

    // terms & condition url
    public static String TERMS_RO_URL = "https://www.kids-portal.example/cmsapi/terms/roApp.htm";

    // panic url
    public static String PANIC_URL = "https://community.kids-portal.example/question/index/create/type/panic";

    public static String FEEDBACK_URL = "https://www.kids-portal.example/cmsapi/feedback/feedback.htm";

    public static String COMMUNITY_WALL_URL = "https://community.kids-portal.example/membri/home";

    // Advertisment Boolean.
    public static boolean REMOVE_ADVT = false;
    // one week in milliseconds
    public static long WEEK_MILLIS = (7 * 24 * 60 * 60 * 1000);
    public static final String SENDER_ID = "YOUR_SENDER_ID";
    /**
     * Instance field shared with the inner web client: onPageStarted sets it and onPageFinished
     * reads it.
     */
    private ProgressBar pbLoading;
    /**
     * Static, so one alert is tracked across every caller and context.
     */
    private static AlertDialog dialog;

    /**
     * Shows a non-cancelable alert with the given message and a single button that closes it.
     */
    public static void dialogValidation(final Context context, String mess) {
        // only one alert at a time
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        AlertDialog.Builder adb = new AlertDialog.Builder(context);
        adb.setTitle(context.getResources().getString(R.string.app_alert_text));
        adb.setMessage(mess);
        adb.setIcon(android.R.drawable.ic_dialog_alert);
        adb.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Back press and outside taps do not close it, so only the button can free the slot
        // checked above.
        adb.setCancelable(false);
        dialog = adb.create();
        dialog.show();
    }

    /**
     * Checks Wi-Fi, then mobile, then whatever network is active, and returns true as soon as any
     * of them reports a connection.
     */
    public static boolean hasConnection(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }

        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and throws
     * SecurityException without it.
     */
    public static String getDeviceId(final Context context) {
        TelephonyManager telephonyManager = ((TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getDeviceId();
    }

    /**
     * Returns the day, month and four-digit year as eight digits with no separators, with day and
     * month zero-padded.
     */
    public static String getCurrentDate() {
        String formattedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(
                "ddMMyyyy");
        // The formatter's zone decides which day is printed: 23:00 UTC is 01:00 of the next day at
        // GMT+2, so that next day is returned.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        Calendar c = Calendar.getInstance();
        c.setTimeZone(TimeZone.getTimeZone("GMT+2"));
        formattedDate = sdf.format(c.getTime());
        Log.e("curretndate login fb", formattedDate);
        return formattedDate;
    }

    // XORs the input with a repeating key, then Base64-encodes the result
    public static String encryptDecrypt(String input) {
        // Character i is XORed with key[i % 3], so the fourth character (i = 3) wraps back to the
        // first key letter.
        final char[] key = {'K', 'E', 'Y'};
        String encybase64 = "";
        StringBuilder output = new StringBuilder();
        // A null input skips both steps and returns "".
        if (input != null) {
            for (int i = 0; i < input.length(); i++) {
                output.append((char) (input.charAt(i) ^ key[i % key.length]));

            }
            try {
                // Base64.DEFAULT wraps long output and ends it with a line break, so the result is
                // not a single bare line.
                encybase64 = Base64.encodeToString(output.toString()
                        .getBytes("UTF-8"), Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return encybase64;
    }

    /**
     * Base64-encodes the UTF-8 bytes of the text with the same DEFAULT line breaks; a null
     * argument throws NullPointerException, because getBytes is called before the try block can
     * help.
     */
    public static String encodeString(String encStr) {
        String encoded = "";
        try {
            encoded = Base64.encodeToString(encStr.getBytes("UTF-8"), Base64.DEFAULT);
            Log.e("emcode 64", encoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;

    }

    /**
     * Reverses encodeString, so DecodeString(encodeString(s)) gives back s, since DEFAULT decoding
     * skips the inserted line breaks; any decoding failure returns null instead of throwing.
     */
    public static String DecodeString(String decStr) {
        try {
            byte[] data = Base64.decode(decStr, Base64.DEFAULT);
            String decoded = new String(data, "UTF-8");
            Log.e("decryptybase64", decoded);
            return decoded;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Loads the image into the view as a circle: a path starting with "http" is treated as a URL,
     * any other non-empty path as a local file, and null or empty falls back to the default
     * drawable.
     */
    public static void displayProfilePicture(ImageView imageView, String path) {
        if (!TextUtils.isEmpty(path)) {

            if (path.startsWith("http")) {
                Picasso.with(imageView.getContext())
                        .load(path)
                        .transform(new CircleTransform())
                        .skipMemoryCache()
                        .into(imageView);
            } else {
                File image = new File(path);
                Picasso.with(imageView.getContext())
                        .load(image)
                        .transform(new CircleTransform())
                        .skipMemoryCache()
                        .into(imageView);
            }

        } else {
            // no picture set: show the default one
            Picasso.with(imageView.getContext())
                    .load(R.drawable.default_mother)
                    .transform(new CircleTransform())
                    .skipMemoryCache()
                    .into(imageView);
        }
    }

    /**
     * Non-static inner class, so every instance is tied to an enclosing Utills object and writes
     * that object's progress bar.
     */
    public class myWebClient extends WebViewClient {
        private Context context;
        private Dialog dialog;

        public myWebClient(Context context, Dialog dialog) {
            this.context = context;
            this.dialog = dialog;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is looked up in the given dialog on each page start, so the dialog must
            // contain a view with this id or the next line throws NullPointerException.
            pbLoading = (ProgressBar) dialog.findViewById(R.id.loading_progress);
            pbLoading.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Uses the bar found in onPageStarted, so it depends on that callback having run first
            // on the same outer instance.
            pbLoading.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Offline, the current page stays and the shared alert explains that the internet is
            // needed.
            if (Utills.hasConnection(context)) {
                view.loadUrl(url);
            } else {
                Utills.dialogValidation(context,
                        context.getResources()
                                .getString(R.string.internet_required_text));
            }
            // Returning true stops the WebView from loading the link itself, so a link is only
            // followed through the loadUrl call above.
            return true;
        }
    }

}
