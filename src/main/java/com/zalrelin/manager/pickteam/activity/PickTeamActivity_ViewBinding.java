/*
 * Attaches and releases PickTeamActivity's vertical pager field for ButterKnife. The constructor
 * lets the base binding attach inherited views first, then requires R.id.vvp_transfer to exist as
 * a VerticalViewPager. unbind clears the field after the base release.
 */
package com.zalrelin.manager.pickteam.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class PickTeamActivity_ViewBinding<T extends PickTeamActivity> extends BaseActivity_ViewBinding<T> {
    @UiThread
    public PickTeamActivity_ViewBinding(T target, View source) {
        super(target, source);

        target.vvpTransfer = Utils.findRequiredViewAsType(source, R.id.vvp_transfer, "field 'vvpTransfer'", VerticalViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.vvpTransfer = null;
    }
}
