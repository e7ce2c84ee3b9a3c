/*
 * Stand-in for Facebook login's button (sign-in service). A click signs in the local test identity
 * (user id "10001", "Local Tester", local.tester@example.com) with a fresh token, makes it the
 * current AccessToken and reports success to the registered callback.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;

import java.util.List;
import java.util.UUID;

public class LoginButton extends Button {

    private FacebookCallback<LoginResult> callback;

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Log in with Facebook");
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AccessToken.setCurrentAccessToken(new AccessToken(UUID.randomUUID().toString(), "10001",
                        "Local Tester", "local.tester@example.com"));
                if (callback != null) {
                    callback.onSuccess(new LoginResult());
                }
            }
        });
    }

    /** The local identity grants every permission, so the list is not kept. */
    public void setReadPermissions(List<String> permissions) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }
}
