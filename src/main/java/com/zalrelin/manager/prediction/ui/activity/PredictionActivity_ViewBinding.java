/*
 * Wires PredictionActivity's views and click handlers. The constructor looks up each required view
 * in the source layout, assigns the activity's fields and attaches debouncing listeners that call
 * the matching @OnClick methods. unbind reverses all of this. Each clickable view is kept in a
 * field so unbind can detach its listener.
 */
package com.zalrelin.manager.prediction.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;
import com.zalrelin.manager.customwidget.CustomViewPager;

import me.relex.circleindicator.CircleIndicator;

public class PredictionActivity_ViewBinding<T extends PredictionActivity> extends BaseActivity_ViewBinding<T> {

  private View viewSubmit;
  private View viewViewAll;
  private View viewHelp;
  private View viewGotIt;

  @UiThread
  public PredictionActivity_ViewBinding(T target, View source) {
    super(target, source);
    // A required lookup fails if the id is missing or has the wrong type, and the description
    // string names the field in that error.
    target.rlHelpLayout = Utils.findRequiredViewAsType(source, R.id.rl_help_layout, "field 'rlHelpLayout'", RelativeLayout.class);
    target.pagerPrediction = Utils.findRequiredViewAsType(source, R.id.pager_prediction, "field 'pagerPrediction'", CustomViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    View view;
    // tv_submit is both a bound field and a click target, so one lookup feeds both the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'submitClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewSubmit = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_all, "method 'openPredictionList'");
    viewViewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPredictionList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_help, "method 'onHelpCLicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_got_it, "method 'gotItClicked'");
    viewGotIt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotItClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The base binding is released first; then the fields are nulled and the listeners cleared so
    // the views no longer reference the activity.
    super.unbind();
    target.rlHelpLayout = null;
    target.pagerPrediction = null;
    target.indicator = null;
    target.tvSubmit = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewViewAll.setOnClickListener(null);
    viewViewAll = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewGotIt.setOnClickListener(null);
    viewGotIt = null;
  }
}
