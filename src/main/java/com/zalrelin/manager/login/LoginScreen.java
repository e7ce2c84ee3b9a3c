/*
 * Contract the login screen implements so the presenter can report success, failure or
 * cancellation.
 */
package com.zalrelin.manager.login;

import com.zalrelin.manager.models.User;

public interface LoginScreen {
    public void onLoginSuccess(User user);
    public void onLoginFalied(String error);
    public void onLoginCanceled();
}
