/*
 * Binds and releases the six views of one table row for its view holder. The constructor looks up
 * each view by id in the row layout and stores it on the holder. unbind clears all of them and
 * then drops the holder reference, so a binding can be released only once.
 */
package com.zalrelin.manager.dashboard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class TableAdapter$TableItemViewHOlder_ViewBinding<T extends TableAdapter.TableItemViewHOlder> implements Unbinder {
  protected T target;

  @UiThread
  public TableAdapter$TableItemViewHOlder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view has another type, so
    // the layout and the holder must stay in step.
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivClubLogo = Utils.findRequiredViewAsType(source, R.id.iv_club_logo, "field 'ivClubLogo'", ImageView.class);
    target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    target.tvPlayed = Utils.findRequiredViewAsType(source, R.id.tv_played, "field 'tvPlayed'", TextView.class);
    target.tvGd = Utils.findRequiredViewAsType(source, R.id.tv_gd, "field 'tvGd'", TextView.class);
    target.tvPts = Utils.findRequiredViewAsType(source, R.id.tv_pts, "field 'tvPts'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRank = null;
    target.ivClubLogo = null;
    target.tvClubName = null;
    target.tvPlayed = null;
    target.tvGd = null;
    target.tvPts = null;

    // Cleared last, so a later call sees the bindings as already released.
    this.target = null;
  }
}
