/*
 * Binds OverallLeaderboardActivity's list, rank, name, points and own-score row fields to their
 * views, and unbind sets them back to null so the binding keeps no view references.
 */
package com.zalrelin.manager.leaderboard.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class OverallLeaderboardActivity_ViewBinding<T extends OverallLeaderboardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public OverallLeaderboardActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Each lookup is required, so a missing id or mismatched view type throws rather than leaving
    // a null field. No click handlers are bound here; the own-score row's tap handler is set in
    // the activity when data arrives.
    target.rvUers = Utils.findRequiredViewAsType(source, R.id.rv_users, "field 'rvUers'", RecyclerView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.llSelfScore = Utils.findRequiredViewAsType(source, R.id.ll_self_score, "field 'llSelfScore'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.rvUers = null;
    target.tvRank = null;
    target.tvName = null;
    target.tvPoints = null;
    target.llSelfScore = null;
  }
}
