/*
 * Fills the name and points text fields of a stat row holder from its item view by id. unbind
 * clears both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.zalrelin.manager.points.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class StatsListAdapter$StatsViewHolder_ViewBinding<T extends StatsListAdapter.StatsViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public StatsListAdapter$StatsViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvStatName = Utils.findRequiredViewAsType(source, R.id.tv_stat_name_value, "field 'tvStatName'", TextView.class);
    target.tvStatPoints = Utils.findRequiredViewAsType(source, R.id.tv_stat_points, "field 'tvStatPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and this check makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvStatName = null;
    target.tvStatPoints = null;

    this.target = null;
  }
}
