/*
 * Connects PointsActivity to its layout once the base binding has run. It looks up the pager
 * container, pager, gameweek label and retry text by id, and wires debounced click listeners to
 * onRetry, goBack and goFwd. unbind reverses both.
 */
package com.zalrelin.manager.points.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;
import com.zalrelin.manager.customwidget.CustomViewPager;

public class PointsActivity_ViewBinding<T extends PointsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The three clicked views are kept so that unbind can detach their listeners.
   */
  private View viewRetry;

  private View viewGoBack;

  private View viewGoFwd;

  @UiThread
  public PointsActivity_ViewBinding(final T target, View source) {
    super(target, source);

    target.rlPager = Utils.findRequiredViewAsType(source, R.id.rl_pager, "field 'rlPager'", RelativeLayout.class);
    target.pagerPoints = Utils.findRequiredViewAsType(source, R.id.pager_points, "field 'pagerPoints'", CustomViewPager.class);
    target.tvGameWeek = Utils.findRequiredViewAsType(source, R.id.tv_game_week, "field 'tvGameWeek'", TextView.class);
    // tv_retry is looked up once and used both as the tvRetry field and as the onRetry click
    // source.
    View view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onRetry'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    viewRetry = view;
    // Each anonymous listener captures the final target, so the view holds the activity until the
    // listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetry();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_back, "method 'goBack'");
    viewGoBack = view;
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
    // Copies target into a local before super.unbind runs; the rest of the method clears fields
    // through this copy.
    T target = this.target;
    super.unbind();

    target.rlPager = null;
    target.pagerPoints = null;
    target.tvGameWeek = null;
    target.tvRetry = null;

    // Clearing each listener drops the captured reference to the activity, and nulling the field
    // drops the view.
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewGoBack.setOnClickListener(null);
    viewGoBack = null;
    viewGoFwd.setOnClickListener(null);
    viewGoFwd = null;
  }
}
