// Stand-in for the Facebook Android SDK's CallbackManager implementation (plain stand-in, not
// the real service): holds the login callback that login.LoginManager registers and answers it
// when the login result arrives.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManagerImpl implements CallbackManager {

    private FacebookCallback<LoginResult> loginCallback;

    public void registerLoginCallback(FacebookCallback<LoginResult> callback) {
        loginCallback = callback;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.LOGIN_REQUEST_CODE || loginCallback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && AccessToken.getCurrentAccessToken() != null) {
            loginCallback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        } else {
            loginCallback.onCancel();
        }
        return true;
    }
}
