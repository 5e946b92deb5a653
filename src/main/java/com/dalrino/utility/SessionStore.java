package com.dalrino.utility;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalrino.facebook.android.Facebook;

/**
 * Keeps the old Facebook session (access token and expiry) in its own SharedPreferences file,
 * apart from the app's "pregnancyapp" preferences.
 */
public class SessionStore {

	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "expires_in";
	private static final String KEY = "facebook-session";

	/**
	 * Writes the token and expiry held by the session; a null token is stored as absent.
	 */
	public static boolean save(Facebook session, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, session.getAccessToken());
		editor.putLong(EXPIRES, session.getAccessExpires());
		return editor.commit();
	}

	/**
	 * Loads the stored token and expiry into the session and tells whether it is valid.
	 */
	public static boolean restore(Facebook session, Context context) {
		SharedPreferences savedSession = context.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		session.setAccessToken(savedSession.getString(TOKEN, null));
		session.setAccessExpires(savedSession.getLong(EXPIRES, 0));
		return session.isSessionValid();
	}
}
