/*
 * Binds the fragment's view fields to views in the inflated layout and wires the reset and
 * save-team buttons to restart and saveTeam. unbind later nulls those fields and removes the click
 * listeners.
 */
package com.zalrelin.manager.transfers.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class TransferFragment_ViewBinding<T extends TransferFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View viewReset;

  private View viewSaveTeam;

  @UiThread
  public TransferFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field description if the id is missing from the layout or the view has
    // another type.
    target.rvGksList = Utils.findRequiredViewAsType(source, R.id.rv_gks_list, "field 'rvGksList'", RecyclerView.class);
    target.rvDefList = Utils.findRequiredViewAsType(source, R.id.rv_def_list, "field 'rvDefList'", RecyclerView.class);
    target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
    target.rvFwdList = Utils.findRequiredViewAsType(source, R.id.rv_fwd_list, "field 'rvFwdList'", RecyclerView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvAvailableTransfer = Utils.findRequiredViewAsType(source, R.id.tv_available_transfer, "field 'tvAvailableTransfer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'restart'");
    viewReset = view;
    // A debouncing listener, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.restart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_team, "method 'saveTeam'");
    viewSaveTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveTeam();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGksList = null;
    target.rvDefList = null;
    target.rvMidList = null;
    target.rvFwdList = null;
    target.tvBalance = null;
    target.tvAvailableTransfer = null;

    // Removing the listeners keeps the views from holding a reference to the fragment.
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSaveTeam.setOnClickListener(null);
    viewSaveTeam = null;

    this.target = null;
  }
}
