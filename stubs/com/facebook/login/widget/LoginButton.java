// Stand-in for the Facebook Android SDK's LoginButton (plain stand-in, not the real service).
// A Button inflated from XML. A click (or performClick) first runs the listener given to
// setOnClickListener, then starts the login through LoginManager with the read permissions;
// the answer goes to the callback given to registerCallback.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.List;

public class LoginButton extends Button {

    private List<String> readPermissions = new ArrayList<String>();
    private CallbackManager callbackManager;
    private OnClickListener externalOnClickListener;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (externalOnClickListener != null) {
                    externalOnClickListener.onClick(v);
                }
                LoginManager.getInstance().logIn(callbackManager, readPermissions);
            }
        });
    }

    public void setReadPermissions(List<String> permissions) {
        readPermissions = permissions;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        externalOnClickListener = listener;
    }
}
