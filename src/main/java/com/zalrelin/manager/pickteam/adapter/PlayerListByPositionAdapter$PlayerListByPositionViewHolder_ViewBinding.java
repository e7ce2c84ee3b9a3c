/*
 * Binds the six view fields of a PlayerListByPositionViewHolder to child views of a row, looked up
 * by id, and clears them again. The constructor fills each field from the source view, and unbind
 * nulls each field and drops the target, so unbind may run only once per binding.
 */
package com.zalrelin.manager.pickteam.adapter;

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
  public PlayerListByPositionAdapter$PlayerListByPositionViewHolder_ViewBinding(T target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, with the quoted field name in its message, when the id is
    // absent or the view is not of the given class, so a layout mismatch fails here rather than
    // later.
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
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivWarning = null;
    target.tvPoints = null;
    target.tvName = null;
    target.ivPlayer = null;
    target.ivCaptain = null;
    target.ivViceCaptain = null;

    // Dropping the target makes any further unbind call throw.
    this.target = null;
  }
}
