/*
 * Connects a player-by-position view holder to its item view. The constructor finds each required
 * view by id in the source view and stores it in the holder's matching field. unbind clears those
 * fields and the target.
 */
package com.zalrelin.manager.transfers.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding<T extends PlayerListByPositionAdapter.PlayerListByPositionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'llContainer'", RelativeLayout.class);
    target.civPlayerPic = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'civPlayerPic'", ImageView.class);
    target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvPlayerName'", TextView.class);
    target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvCost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWarning = null;
    target.llContainer = null;
    target.civPlayerPic = null;
    target.tvPlayerName = null;
    target.tvCost = null;

    // Dropping the target last makes the null check above fail on any later call.
    this.target = null;
  }
}
