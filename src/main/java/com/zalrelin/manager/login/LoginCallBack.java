/*
 * Callback the data layer uses to report the outcome of a login request to the presenter.
 */
package com.zalrelin.manager.login;

import com.zalrelin.manager.models.User;

public interface LoginCallBack {
    public void onLoginSuccess(User user);
    public void onLoginFailed(String errorMessage);
}
