/*
 * Binds LeagueTableActivity's rvTable to the rv_table view on top of the base bindings; unbind
 * releases the base ones, then nulls rvTable.
 */
package com.zalrelin.manager.table.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class LeagueTableActivity_ViewBinding<T extends LeagueTableActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public LeagueTableActivity_ViewBinding(T target, View source) {
    super(target, source);

    // Fails with an error naming the field if rv_table is absent or of another type.
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rvTable = null;
  }
}
