/*
 * Hosts four tabs (home, child, community, setting) in a FragmentTabHost, each backed by a
 * container fragment whose tag is the tab's title string. onCreate builds the shared DaoHelper
 * before fragments are restored, colours the selected tab, and asks for Firebase token
 * registration while a preference says it is not done. Back pops the current container's own stack
 * first and offers to exit only when nothing was popped. Activity results go by request code to
 * one of three static listeners, and an intent with a "Desc" extra is forwarded to
 * FirebaseViewActivity on resume or on a new intent.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.bugsense.trace.BugSenseHandler;
import com.dalrino.MyFirebaseMessagingService;
import com.dalrino.R;
import com.dalrino.gui.BaseContainerFragment;
import com.dalrino.gui.ChildContainer;
import com.dalrino.gui.CommunityContainer;
import com.dalrino.gui.HomeContainer;
import com.dalrino.gui.SettingContainer;
import com.dalrino.utility.DaoHelper;
import com.dalrino.utility.MyPreference;
import com.google.firebase.iid.FirebaseInstanceId;

@SuppressWarnings("deprecation")
public class TabMainActivity extends FragmentActivity implements
        TabHost.OnTabChangeListener {

    /* Flag to store the tab click */
    public static boolean isTabClicked;

    public static int LAST_TAB = 1;

    /* flag to identify edit action */
    public boolean isEdit = false;

    public static String strName, strDesc, strOtherData, strImg, strSearch;

    private String newsName;
    public String newsURL;

    /* id of clicked data for edit */
    public long editId;
    private String id;

    /* Tab host */
    public static FragmentTabHost mTabHost;

    public ImageView ivGraphWeight, ivGraphHc, ivGraphLength;

    /* Database instance */
    public DaoHelper db;

    /* Listener for on Activity Result */
    public static OnActivityResult onActivity;
    /**
     * The three static listeners receive onActivityResult by request-code range; whichever object
     * last assigned a field is the one called, and that field must be set before a result in its
     * range arrives.
     */
    public static MotherActivityResult motherActivity;

    /* WebView activity listener */
    public static WebViewListener webListener;



    public String getNewsURL() {
        return newsURL;
    }

    public void setNewsURL(String newsURL) {
        this.newsURL = newsURL;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNewsName(String newsName) {
        this.newsName = newsName;
    }

    public String getNewsName() {
        return newsName;
    }

    /**
     * Receives results whose request code is below 10 or above 500.
     */
    public interface OnActivityResult {
        public void myActicityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Receives results with request codes 10 through 499.
     */
    public interface MotherActivityResult {
        public void motherActivityResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Receives only request code 500.
     */
    public interface WebViewListener {
        public void myOnActivityResult(int requestCode, int resultCode, Intent data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, which remakes the fragments of a screen made anew (a rotation):
        // HomeFragment and its WeekZeroTask take this db in their onCreate.
        db = new DaoHelper(this);
        super.onCreate(savedInstanceState);
        BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
        setContentView(R.layout.fragment_main_activity);

        /* create the tab for activity */
        mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        // Tab fragments are placed in android.R.id.tabcontent and managed by the support fragment
        // manager, which onBackPressed later queries by tab tag.
        mTabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        mTabHost.setOnTabChangedListener(TabMainActivity.this);

        // The tag and the indicator label come from the same string resource. FragmentTabHost uses
        // the tag as the fragment tag that onBackPressed looks up, so the strings used in both
        // places must stay equal.
        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.home_text)).setIndicator(getString(R.string.home_text),
                        getResources().getDrawable(R.drawable.home_selector)),
                HomeContainer.class, null);

        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.child_text)).setIndicator(getString(R.string.child_text),
                        getResources().getDrawable(R.drawable.child_selector)),
                ChildContainer.class, null);


        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.community_text)).setIndicator(getString(R.string.community_text),
                        getResources().getDrawable(R.drawable.community_selector)),
                CommunityContainer.class, null);


        mTabHost.addTab(mTabHost.newTabSpec(getString(R.string.setting_text)).setIndicator(getString(R.string.setting_text),
                        getResources().getDrawable(R.drawable.setting_selector)),
                SettingContainer.class, null);

        // Gives every tab the unselected look: a light background and text in tab_selector_color.
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(Color.parseColor("#eff4f7"));
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(getResources().getColor(R.color.tab_selector_color));
        }
        // Tab 0 is already current once the first tab is added, so this call fires no tab change.
        // The selected look is therefore applied by hand: the text colour becomes the background
        // and the title turns white.
        mTabHost.setCurrentTab(0);
        mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab())
                .setBackgroundColor(getResources().getColor(R.color.tab_selector_color)); // selected
        TextView tv = (TextView) mTabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
        tv.setTextColor(Color.parseColor("#FFFFFF"));




        FirebaseInstanceId.getInstance();


        // Runs on every onCreate while getBooleanPrefrence("IsTokenRegistered") returns false, so
        // registration is requested on each launch until that preference reads true.
        MyPreference myPreference = new MyPreference(getApplicationContext());
        if (!myPreference.getBooleanPrefrence("IsTokenRegistered"))
        {

                MyFirebaseMessagingService firebaseService = new MyFirebaseMessagingService();
                firebaseService.sendRegistrationToServer(this);

        }








    }

    /**
     * Acts only when the current intent has a non-null "Desc" extra. It copies Desc, Title, Date
     * and Image, plus target_url when isTargetUrl is true, into an intent for
     * FirebaseViewActivity, then finishes this activity. The clear-task flags start that screen in
     * a fresh task, so the tabs are not left beneath it. An intent without Desc leaves the tabs
     * shown.
     */
    private void intentCheck()
    {
        Log.d("TabMainActivity", "intentCheck: called");

        if (getIntent() != null)
        {
            if (getIntent().getExtras() != null)
            {
                if (getIntent().getStringExtra("Desc") != null)
                {


                    Log.d("Splash", "run: intent called");
                    Intent intent = new Intent(TabMainActivity.this, FirebaseViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("isTargetUrl", getIntent().getBooleanExtra("isTargetUrl", false));
                    // target_url is copied only when the flag is true; an absent flag defaults to
                    // false, so no URL is sent.
                    if (getIntent().getBooleanExtra("isTargetUrl", false))
                    {
                        intent.putExtra("target_url", getIntent().getStringExtra("target_url"));
                    }

                    intent.putExtra("Desc", getIntent().getStringExtra("Desc"));
                    intent.putExtra("Title", getIntent().getStringExtra("Title"));
                    intent.putExtra("Date", getIntent().getStringExtra("Date"));
                    intent.putExtra("Image", getIntent().getStringExtra("Image"));


                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Sets the window's soft-input mode to always hidden; unlike onTabChanged, it does not dismiss
     * a keyboard that is already open.
     */
    private void hiddenKeyboard() {
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onTabChanged(String tabId) {
        Log.d("HomeScreenActivity", "Tab changed" + tabId);


        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes any open keyboard whenever the tab changes.
        imm.hideSoftInputFromWindow(mTabHost.getApplicationWindowToken(), 0);

        //  Tab Indication
        for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
            // Every tab is reset to the unselected look first and the current one is marked
            // afterwards; reversing the order would overwrite the selected tab's colours.
            mTabHost.getTabWidget().getChildAt(i).setBackgroundColor(getResources().getColor(R.color.tab_bg_color));
            TextView tv = (TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title);
            tv.setTextColor(getResources().getColor(R.color.tab_selector_color));

        }

        mTabHost.getTabWidget().getChildAt(mTabHost.getCurrentTab())
                .setBackgroundColor(getResources().getColor(R.color.tab_selector_color)); // selected
        TextView tv = (TextView) mTabHost.getCurrentTabView().findViewById(android.R.id.title); //for Selected Tab
        tv.setTextColor(Color.parseColor("#FFFFFF"));

        // To disable the Animation or transaction when Tab Change
        BaseContainerFragment.isAnimated = false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For example, request code 42 goes to motherActivity, 500 to webListener, and 5 or 600 to
        // onActivity; each result reaches exactly one listener.
        Log.d("TAG", "Tab main activity resultResult code : " + resultCode + " Request : " + requestCode + "Data : " + data);

        //For Mother Activity Result
        if (requestCode >= 10 && requestCode < 500) {
            motherActivity.motherActivityResult(requestCode, resultCode, data);
        }
        //For WebView Activity Result
        else if (requestCode == 500) {
            webListener.myOnActivityResult(requestCode, resultCode, data);
        }
        //For another Fragment Result
        else {
            onActivity.myActicityResult(requestCode, resultCode, data);
        }



    }

    @Override
    public void onBackPressed()
    {
        boolean isPop = false;

        // The current tag is the tab's title string, so it is compared against the same resources
        // used to add the tabs; a tag that matches none leaves isPop false.
        String currentTabTag = mTabHost.getCurrentTabTag();
        hiddenKeyboard();
        if (currentTabTag != null) {

            if (currentTabTag.equals(getString(R.string.home_text))) {
                // Each container pops its own child stack and reports whether anything was popped.
                isPop = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.home_text))).popFragment();
            } else if (currentTabTag.equals(getString(R.string.child_text))) {
                isPop = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.child_text))).popFragment();

            } else if (currentTabTag.equals(getString(R.string.community_text))) {
                isPop = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.community_text))).popFragment();
            } else if (currentTabTag.equals(getString(R.string.setting_text))) {
                isPop = ((BaseContainerFragment) getSupportFragmentManager().findFragmentByTag(getString(R.string.setting_text))).popFragment();

            }
        }


        /* If no fragment could be popped, ask to exit */
        if (!isPop) {
            // super.onBackPressed is never called, so Back alone never closes the activity; only
            // Yes in this dialog does.
            AlertDialog myQuittingDialogBox = createExitDialog(this);

            myQuittingDialogBox.show();
        }


    }

    /**
     * Exit dialog
     */
    public static AlertDialog createExitDialog(final Context context) {

        // The context must be an Activity, because Yes casts it in order to finish it, while No
        // only dismisses the dialog. The dialog is returned unshown, and the caller shows it.
        AlertDialog.Builder adb = new AlertDialog.Builder(context);


        // Setting Dialog Title
        adb.setTitle(context.getString(R.string.app_name))

                // Setting Dialog Message
                .setMessage(R.string.exit_text)


                .setPositiveButton(R.string.yes_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing dialog box
                        dialog.cancel();
                        ((Activity) context).finish();

                    }
                })
                .setNegativeButton(R.string.no_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Closing dialog box
                        dialog.cancel();
                    }
                });

        return adb.create();

    }

    @Override
    protected void onResume() {
        // intentCheck runs on every resume, including a return from another screen, and may start
        // FirebaseViewActivity and finish this one before setProduct is called on the shared
        // DaoHelper.
        super.onResume();
        intentCheck();
        Log.d("TAbMAIn", "onNewIntent: on new intent");
        db.setProduct();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the helper on every pause; onResume uses the same instance again, because db is
        // assigned only in onCreate.
        if (db != null) {
            db.close();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only logs the request code; neither granted nor denied results change anything here.
        Log.d("result", "Request" + requestCode);


    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this new intent, which intentCheck reads; otherwise the
        // original launch intent would be checked again.
        setIntent(intent);
        intentCheck();

        Log.d("TAbMAIn", "onNewIntent: on new intent");
    }


}
