/*
 * Fills the six view fields of a player row holder from its item view by id, and clears them again
 * on unbind. Each required lookup fails with the quoted field name if the id is missing or the
 * view has the wrong type.
 */
package com.zalrelin.manager.points.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding<T extends PlayerListByPositionAdapter.PlayerListByPositionViewHolder> implements Unbinder {
  /**
   * Holds the bound holder; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // All six lookups use the same item view passed to the constructor.
    target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivPlayer = Utils.findRequiredViewAsType(source, R.id.iv_player, "field 'ivPlayer'", ImageView.class);
    target.ivCaptain = Utils.findRequiredViewAsType(source, R.id.iv_captain, "field 'ivCaptain'", ImageView.class);
    target.ivViceCaptain = Utils.findRequiredViewAsType(source, R.id.iv_vice_captain, "field 'ivViceCaptain'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWarning = null;
    target.tvPoints = null;
    target.tvName = null;
    target.ivPlayer = null;
    target.ivCaptain = null;
    target.ivViceCaptain = null;

    // Dropping the target is the state that the null check above detects.
    this.target = null;
  }
}
