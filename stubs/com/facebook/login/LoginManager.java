// Stand-in for the Facebook Android SDK's LoginManager (plain stand-in, not the real service).
//
// How a run or a test hands it an account: LoginManager.setAccount(JSONObject account), with the
// account's own fields (id, name, link, email, gender; any may be left out); setAccount(null)
// takes it away again. The account stays until changed (it is static, like the device's signed-in
// Facebook user).
//
// A login (started by login.widget.LoginButton) completes on the main thread: with an account, a
// new access token is made on the device for it and the registered FacebookCallback gets
// onSuccess; with none, it gets onCancel. The answer goes through CallbackManager.onActivityResult
// with LOGIN_REQUEST_CODE.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.UUID;

public class LoginManager {

    public static final int LOGIN_REQUEST_CODE = 0xface;

    private static LoginManager instance;
    private static JSONObject account;

    public static void setAccount(JSONObject signedInAccount) {
        account = signedInAccount;
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerLoginCallback(callback);
    }

    public void logIn(final CallbackManager callbackManager, final Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_CANCELED, null);
                    return;
                }
                AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), account,
                        new ArrayList<String>(permissions)));
                callbackManager.onActivityResult(LOGIN_REQUEST_CODE, Activity.RESULT_OK, null);
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
