/*
 * Binds BaseActivity's one annotated field, the main container, and is the superclass of every
 * activity binding. It is also the binding ButterKnife falls back to for an activity without one of
 * its own, such as FixturesActivity. unbind clears the container and then the target, so a second
 * unbind throws.
 */
package com.zalrelin.manager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BaseActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.flFrameMainContainer = Utils.findRequiredViewAsType(source, R.id.fl_main_container, "field 'flFrameMainContainer'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.flFrameMainContainer = null;

        this.target = null;
    }
}
