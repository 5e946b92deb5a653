// Stand-in for BugSense's crash reporter BugSenseHandler (plain stand-in, not the real service):
// no crash reports are sent anywhere, so starting a session does nothing.
package com.bugsense.trace;

import android.content.Context;

public final class BugSenseHandler {

    private BugSenseHandler() {
    }

    public static void initAndStartSession(Context context, String apiKey) {
    }
}
