/*
 * Connects ChooseActivity's fields and click handlers to views inside a source view, after the
 * base binding has handled the inherited fields. Each view is looked up as required, cast to its
 * field's type, and given a debouncing click listener that calls the matching activity method.
 * Both clickable views are kept in fields so that unbind can clear their listeners along with the
 * target's references.
 */
package com.zalrelin.manager.choose.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class ChooseActivity_ViewBinding<T extends ChooseActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can remove the tv_predict click listener.
   */
  private View viewPredict;

  private View viewMake;

  @UiThread
  public ChooseActivity_ViewBinding(final T target, View source) {
    super(target, source);

    // The lookup fails with the quoted description if the view is missing or has another type.
    target.rlShowOptions = Utils.findRequiredViewAsType(source, R.id.rl_show_options, "field 'rlShowOptions'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_predict, "field 'tvPredict' and method 'goToPrediction'");
    target.tvPredict = Utils.castView(view, R.id.tv_predict, "field 'tvPredict'", TextView.class);
    viewPredict = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps does not start the
    // prediction screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToPrediction();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_make, "field 'tvMake' and method 'goToWalkThrough'");
    target.tvMake = Utils.castView(view, R.id.tv_make, "field 'tvMake'", TextView.class);
    viewMake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWalkThrough();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, because the base unbind clears the shared target
    // field.
    T target = this.target;

    super.unbind();

    target.rlShowOptions = null;
    target.tvPredict = null;
    target.tvMake = null;

    // Removing the listeners stops the views from holding the activity through their click
    // handlers.
    viewPredict.setOnClickListener(null);
    viewPredict = null;
    viewMake.setOnClickListener(null);
    viewMake = null;
  }
}
