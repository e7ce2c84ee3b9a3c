/*
 * ButterKnife binding for LeaderboardFragment: the own-score row with its rank, name and points,
 * and the managers list. unbind clears them and the target, so a second unbind throws.
 */
package com.zalrelin.manager.leaderboard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

/**
 * Holds the fragment until unbind, so that unbind can clear the same fields this constructor
 * filled.
 */
public class LeaderboardFragment_ViewBinding<T extends LeaderboardFragment> implements Unbinder {
    protected T target;

    @UiThread
    public LeaderboardFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent from the layout or the view has
        // another type; the quoted string names the field in that error.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
        target.rvUers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUers'", RecyclerView.class);
        target.llSelfScore = Utils.findRequiredViewAsType(source, R.id.ll_self_score, "field 'llSelfScore'", LinearLayout.class);
    }

    /**
     * A subclass that overrides unbind must call this one, or the fields bound here stay set.
     */
    @CallSuper
    @Override
    public void unbind() {
        // The local copy lets the fields be cleared through it, since this.target itself is nulled
        // only as the last step.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvName = null;
        target.tvPoints = null;
        target.tvRank = null;
        target.rvUers = null;
        target.llSelfScore = null;

        this.target = null;
    }
}
