/*
 * Shows the splash layout, then after SPLASH_TIME_OUT milliseconds opens TabMainActivity when a
 * stored access token exists, or WelcomeActivity when it is empty, and finishes itself. Before
 * that it starts crash reporting and Firebase, restores the Facebook session from SessionStore
 * into mFacebook, and logs SHA key hashes of a package's signing certificates. The delayed
 * Runnable is posted on the instance handler, so onDestroy can remove it.
 */
package com.dalrino.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.bugsense.trace.BugSenseHandler;
import com.dalrino.R;
import com.dalrino.facebook.android.Facebook;
import com.dalrino.utility.MyPreference;
import com.dalrino.utility.SessionStore;
import com.dalrino.utility.Utills;
import com.google.firebase.FirebaseApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SplashScreenActivity shows splash screen till 3000 millisecond after
 * that this splash screen will dismiss and move to next activity.
 */
public class SplashScreenActivity extends Activity {
	private boolean validSession = false;
	
	// Init Facebook
	public Facebook mFacebook;
	public  MyPreference mPrefrence;
	private Handler handler = new Handler();




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BugSenseHandler.initAndStartSession(this, "YOUR_BUGSENSE_API_KEY");
		FirebaseApp.initializeApp(this);
		setContentView(R.layout.layout_splash_activity);
		mFacebook = new Facebook(Utills.FACEBOOKID);
		mPrefrence = new MyPreference(this);

		// Must run after mFacebook is built, so the isSessionValid check below sees the restored
		// session.
		SessionStore.restore(mFacebook,this);

		// Logs the key hash of the app signature
		try
		{
			PackageInfo info = getPackageManager().getPackageInfo(
					"com.pregnancyapp",
					PackageManager.GET_SIGNATURES);
			// One log line per signature: a SHA digest of the certificate bytes, Base64-encoded.
			for (Signature signature : info.signatures)
			{
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
			}
		}
		catch (PackageManager.NameNotFoundException e)
		{

		}
		catch (NoSuchAlgorithmException e)
		{

		}
		if (mFacebook.isSessionValid()) {
			validSession = true;
		} else {
			validSession = false;
		}


		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Routing depends only on the access-token preference, not on the Facebook
				// session. TextUtils.isEmpty treats null and "" alike, so either opens
				// WelcomeActivity, and any other text opens TabMainActivity.
				String value = mPrefrence.getStringPrefrence(getResources().getString(R.string.pref_accesstoken));

				if (TextUtils.isEmpty(value))
				{
					Intent intentmain = new Intent(SplashScreenActivity.this, WelcomeActivity.class);
					startActivity(intentmain);
				}
				else
				{
					Intent intentmain = new Intent(SplashScreenActivity.this, TabMainActivity.class);
					startActivity(intentmain);
				}

				// Finishing removes the splash from the back stack, so Back on the next screen
				// does not return here.
				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	/**
	 * Being static, it is set when the class loads, before onCreate posts the timer that reads it.
	 */
	private static int SPLASH_TIME_OUT = 3000;

	// Leaving the splash (Back) destroys it; the timer then opens no next screen.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}

}
