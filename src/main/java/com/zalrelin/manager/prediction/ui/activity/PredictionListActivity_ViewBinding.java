/*
 * Binds PredictionListActivity's recycler and "cannot" text to their layout views on construction,
 * failing if either id is absent. On unbind, it clears both fields after the base binding releases
 * its own.
 */
package com.zalrelin.manager.prediction.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class PredictionListActivity_ViewBinding<T extends PredictionListActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public PredictionListActivity_ViewBinding(T target, View source) {
    super(target, source);
    
    target.rvPrediction = Utils.findRequiredViewAsType(source, R.id.rv_prediction, "field 'rvPrediction'", RecyclerView.class);
    target.tvCannot = Utils.findRequiredViewAsType(source, R.id.tv_cannot, "field 'tvCannot'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();
    target.rvPrediction = null;
    target.tvCannot = null;
  }
}
