/*
 * Connects a transfer-confirmation view holder to its item view. For each side of the row,
 * labelled A and B, the constructor finds the player name, jersey, position, club and warning
 * views by id in the source view. It stores each one in the holder's matching field, so the
 * adapter can fill both players from a single bound holder. unbind reverses this by clearing every
 * one of those fields and then the target, and refuses a second call.
 */
package com.zalrelin.manager.transfers.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class TransferConfirmationListAdapter$ConfirmationViewHolder_ViewBinding<T extends TransferConfirmationListAdapter.ConfirmationViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TransferConfirmationListAdapter$ConfirmationViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has the wrong type, and
    // the quoted field name is used to describe that failure.
    target.tvPlayerNameA = Utils.findRequiredViewAsType(source, R.id.tv_player_name_a, "field 'tvPlayerNameA'", TextView.class);
    target.ivJerseyA = Utils.findRequiredViewAsType(source, R.id.iv_jersey_a, "field 'ivJerseyA'", ImageView.class);
    target.tvPositionA = Utils.findRequiredViewAsType(source, R.id.tv_position_a, "field 'tvPositionA'", TextView.class);
    target.tvClubA = Utils.findRequiredViewAsType(source, R.id.tv_club_a, "field 'tvClubA'", TextView.class);
    target.tvPlayerNameB = Utils.findRequiredViewAsType(source, R.id.tv_player_name_b, "field 'tvPlayerNameB'", TextView.class);
    target.ivJerseyB = Utils.findRequiredViewAsType(source, R.id.iv_jersey_b, "field 'ivJerseyB'", ImageView.class);
    target.tvPositionB = Utils.findRequiredViewAsType(source, R.id.tv_position_b, "field 'tvPositionB'", TextView.class);
    target.tvClubB = Utils.findRequiredViewAsType(source, R.id.tv_club_b, "field 'tvClubB'", TextView.class);
    // The two warning icons are bound after the name, jersey, position and club views, one for
    // each side of the row.
    target.ivWarningA = Utils.findRequiredViewAsType(source, R.id.iv_warning_a, "field 'ivWarningA'", ImageView.class);
    target.ivWarningB = Utils.findRequiredViewAsType(source, R.id.iv_warning_b, "field 'ivWarningB'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPlayerNameA = null;
    target.ivJerseyA = null;
    target.tvPositionA = null;
    target.tvClubA = null;
    target.tvPlayerNameB = null;
    target.ivJerseyB = null;
    target.tvPositionB = null;
    target.tvClubB = null;
    target.ivWarningA = null;
    target.ivWarningB = null;

    // Clearing the target last makes the null check above catch any repeated unbind.
    this.target = null;
  }
}
