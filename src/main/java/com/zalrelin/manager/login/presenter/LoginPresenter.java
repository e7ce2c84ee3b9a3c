/*
 * Relays the outcome of DataSource.authorizeUser to the LoginScreen passed to registerUser. The
 * screen is stored before the request starts because both callbacks forward to it; if they ran
 * before registerUser, the field would be null.
 */
package com.zalrelin.manager.login.presenter;

import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.login.LoginCallBack;
import com.zalrelin.manager.login.LoginScreen;
import com.zalrelin.manager.models.User;

public class LoginPresenter implements LoginCallBack{
    LoginScreen loginScreen;
    public void registerUser(LoginScreen loginScreen, String fcmToken){
        this.loginScreen = loginScreen;
        DataSource.authorizeUser(this, fcmToken);
    }

    @Override
    public void onLoginSuccess(User user) {
        loginScreen.onLoginSuccess(user);
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        loginScreen.onLoginFalied(errorMessage);
    }
}
