/*
 * Binds LoginActvity's Facebook login button after the base binding has handled the inherited
 * container. unbind reads the target before the base unbind clears it.
 */
package com.zalrelin.manager.login.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class LoginActvity_ViewBinding<T extends LoginActvity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public LoginActvity_ViewBinding(T target, View source) {
        super(target, source);

        target.loginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginButton'", LoginButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.loginButton = null;
    }
}
