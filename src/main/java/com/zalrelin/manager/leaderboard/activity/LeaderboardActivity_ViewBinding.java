/*
 * Wires LeaderboardActivity to its layout. The constructor fills the pager and label fields and
 * routes taps on the back and forward arrows to goBack and goFwd; unbind undoes all of it.
 */
package com.zalrelin.manager.leaderboard.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;
import com.zalrelin.manager.customwidget.CustomViewPager;

public class LeaderboardActivity_ViewBinding<T extends LeaderboardActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The arrow views are kept only so unbind can detach their click listeners.
   */
  private View viewGoBack;

  private View viewGoFwd;

  @UiThread
  public LeaderboardActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Required lookups: a missing id or wrong view type throws here instead of leaving a null
    // field.
    target.pagerGameweek = Utils.findRequiredViewAsType(source, R.id.pager_gameweek, "field 'pagerGameweek'", CustomViewPager.class);
    target.tvGameWeek = Utils.findRequiredViewAsType(source, R.id.tv_game_week, "field 'tvGameWeek'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'goBack'");
    viewGoBack = view;
    // The debouncing listener lets only one of several near-simultaneous taps reach goBack.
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
    // Read into a local before the base unbind so the fields can still be cleared afterwards.
    T target = this.target;
    super.unbind();

    target.pagerGameweek = null;
    target.tvGameWeek = null;

    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewGoFwd.setOnClickListener(null);
    viewGoFwd = null;
  }
}
