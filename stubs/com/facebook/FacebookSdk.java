// Stand-in for the Facebook Android SDK's FacebookSdk (plain stand-in, not the real service).
// The stand-in keeps its sign-in state in memory (see login.LoginManager), so there is nothing
// to set up here.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
