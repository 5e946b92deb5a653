// Stand-in for the Facebook Android SDK's CallbackManager (plain stand-in, not the real service).
// The stand-in's login answers through onActivityResult with the login request code, as the
// real login screen does through the activity.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
