/*
 * Attaches and detaches the dashboard's list view on top of the base activity's bindings. Binding
 * looks up the RecyclerView by id, and unbind clears it after the base cleanup.
 */
package com.zalrelin.manager.dashboard.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class DashboardActivity_ViewBinding<T extends DashboardActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public DashboardActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvDashboard = Utils.findRequiredViewAsType(source, R.id.rv_dashboard, "field 'rvDashboard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind(), so rvDashboard can still be cleared
    // whatever the base does with its own reference.
    T target = this.target;

    super.unbind();

    target.rvDashboard = null;
  }
}
