/*
 * Fills the six views of a PlayerListByPositionViewHolder from an item view by id, and clears them
 * again on unbind. A second unbind call throws, because the first one sets the target to null.
 */
package com.zalrelin.manager.otherpoints.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding<T extends PlayerListByPositionAdapter.PlayerListByPositionViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the row layout lacks the id or holds another view type.
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    target.ivCaptain = Utils.findRequiredViewAsType(source, R.id.iv_captain, "field 'ivCaptain'", ImageView.class);
    target.ivViceCaptain = Utils.findRequiredViewAsType(source, R.id.iv_vice_captain, "field 'ivViceCaptain'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the null check works because the last step below clears the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWarning = null;
    target.tvPoints = null;
    target.tvName = null;
    target.ivPlayer = null;
    target.ivCaptain = null;
    target.ivViceCaptain = null;

    this.target = null;
  }
}
