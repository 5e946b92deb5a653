// Stand-in for the old in-tree Facebook SDK class Util (plain stand-in, not the real service):
// only clearCookies, which removes the WebView cookies of the old sign-in dialog.
package com.dalrino.facebook.android;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public final class Util {

	private Util() {
	}

	public static void clearCookies(Context context) {
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
	}
}
