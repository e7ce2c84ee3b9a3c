/*
 * Connects OtherPointsActivity's fields and click handlers to its layout, then disconnects them.
 * The constructor finds each required view by id and stores it in the matching field of the
 * target. It also sets click listeners on the back and forward arrows that call goBack and goFwd.
 * unbind runs the base unbinding, nulls those fields and removes the two listeners.
 */
package com.zalrelin.manager.otherpoints.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;
import com.zalrelin.manager.customwidget.CustomViewPager;

public class OtherPointsActivity_ViewBinding<T extends OtherPointsActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Kept only so unbind can take the listeners off these views again.
     */
    private View viewGoBack;
    private View viewGoFwd;

    @UiThread
    public OtherPointsActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredViewAsType makes binding fail right away if the layout has no view with this
        // id, or the view has another type.
        target.rlPager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'rlPager'", RelativeLayout.class);
        target.pagerPoints = Utils.findRequiredViewAsType(source, R.id.pager_points, "field 'pagerPoints'", CustomViewPager.class);
        target.tvGameWeek = Utils.findRequiredViewAsType(source, R.id.tv_game_week, "field 'tvGameWeek'", TextView.class);
        target.tvRetry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        target.tvCannot = Utils.findRequiredViewAsType(source, R.id.tv_cannot, "field 'tvCannot'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'goBack'");
        viewGoBack = view;
        // ButterKnife's debouncing listener ignores a second tap that arrives before the first one
        // has been handled, so a fast double tap moves one week.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_go_fwd, "method 'goFwd'");
        viewGoFwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goFwd();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy keeps the target at hand for the field clearing below after super.unbind
        // runs.
        T target = this.target;

        super.unbind();

        target.rlPager = null;
        target.pagerPoints = null;
        target.tvGameWeek = null;
        target.tvRetry = null;
        target.tvCannot = null;

        // Removing the listeners stops the arrow views from holding the activity through the
        // anonymous listeners.
        viewGoBack.setOnClickListener(null);
        viewGoBack = null;
        viewGoFwd.setOnClickListener(null);
        viewGoFwd = null;


    }
}
