// Stand-in for Firebase's FirebaseMessagingService (plain stand-in, not the real service).
// Nothing arrives from outside: a push is delivered by the host (a run or a test) calling the
// app's subclass' onMessageReceived(RemoteMessage) on a worker thread, and a new token by calling
// onNewToken(String).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public FirebaseMessagingService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
