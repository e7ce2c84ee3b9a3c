/*
 * Binds PickPlayerActivity's player list, its balance label and its two filter labels from the
 * inflated view. Taps on the club and price labels go to selectClub and selectPriceRange. The
 * click listeners are debounced, so a rapid second tap is ignored while the first is handled.
 * unbind reverses all of this by clearing the fields and removing both listeners.
 */
package com.zalrelin.manager.pick.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class PickPlayerActivity_ViewBinding<T extends PickPlayerActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Hold the two clickable labels so unbind can detach their listeners.
     */
    private View viewClubs;
    private View viewPriceRange;

    @UiThread
    public PickPlayerActivity_ViewBinding(final T target, View source) {
        super(target, source);

        // Each lookup throws if the view is missing or has the wrong type, so a layout without
        // these IDs fails here rather than later with a null field.
        target.rvPlayers = Utils.findRequiredViewAsType(source, R.id.rv_players, "field 'rvPlayers'", RecyclerView.class);
        target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
        // One lookup serves both the field and the click handler for each label.
        View view = Utils.findRequiredView(source, R.id.tv_clubs, "field 'tvClubs' and method 'selectClub'");
        target.tvClubs = Utils.castView(view, R.id.tv_clubs, "field 'tvClubs'", TextView.class);
        viewClubs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectClub();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_price_range, "field 'tvPriceRange' and method 'selectPriceRange'");
        target.tvPriceRange = Utils.castView(view, R.id.tv_price_range, "field 'tvPriceRange'", TextView.class);
        viewPriceRange = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPriceRange();
            }
        });
    }

    @Override
    public void unbind() {
        // Keeps a local reference to the target so its fields can still be cleared after the
        // superclass unbinds.
        T target = this.target;

        super.unbind();

        target.rvPlayers = null;
        target.tvRemaining = null;
        target.tvClubs = null;
        target.tvPriceRange = null;

        viewClubs.setOnClickListener(null);
        viewClubs = null;
        viewPriceRange.setOnClickListener(null);
        viewPriceRange = null;
    }
}
