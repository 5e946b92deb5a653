// Stand-in for the old in-tree Facebook SDK class Facebook (plain stand-in, not the real
// service): only the session holder (access token and its expiry) that the app and
// com.dalrino.utility.SessionStore use. Nothing in the app signs in through it.
package com.dalrino.facebook.android;

public class Facebook {

	private String mAppId;
	private String mAccessToken = null;
	private long mAccessExpires = 0;

	public Facebook(String appId) {
		mAppId = appId;
	}

	/**
	 * True when a token is held and it has not expired (an expiry of 0 never expires).
	 */
	public boolean isSessionValid() {
		return getAccessToken() != null
				&& (getAccessExpires() == 0 || System.currentTimeMillis() < getAccessExpires());
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessToken(String token) {
		mAccessToken = token;
	}

	public void setAccessExpires(long time) {
		mAccessExpires = time;
	}
}
