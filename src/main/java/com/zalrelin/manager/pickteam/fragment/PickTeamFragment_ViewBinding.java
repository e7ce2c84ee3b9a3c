/*
 * Binds PickTeamFragment's view fields to views in an inflated layout and later releases them. The
 * constructor looks up each id in the source view, casts the result to the field's type and
 * assigns it on the target. unbind sets those same fields to null and drops the target, so it
 * succeeds only once per binding.
 */
package com.zalrelin.manager.pickteam.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class PickTeamFragment_ViewBinding<T extends PickTeamFragment> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Call on the main thread once the layout is inflated. Each findRequiredViewAsType call throws,
   * with the quoted field name in the message, when the id is absent from source, so every listed
   * view must exist in the layout.
   */
  @UiThread
  public PickTeamFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGksList = Utils.findRequiredViewAsType(source, R.id.rv_gks_list, "field 'rvGksList'", RecyclerView.class);
    target.rvDefList = Utils.findRequiredViewAsType(source, R.id.rv_def_list, "field 'rvDefList'", RecyclerView.class);
    target.rvMidList = Utils.findRequiredViewAsType(source, R.id.rv_mid_list, "field 'rvMidList'", RecyclerView.class);
    target.rvFwdList = Utils.findRequiredViewAsType(source, R.id.rv_fwd_list, "field 'rvFwdList'", RecyclerView.class);
    target.tvSubOneName = Utils.findRequiredViewAsType(source, R.id.tv_sub1_name, "field 'tvSubOneName'", TextView.class);
    target.tvSubTwoName = Utils.findRequiredViewAsType(source, R.id.tv_sub2_name, "field 'tvSubTwoName'", TextView.class);
    target.tvSubThreeName = Utils.findRequiredViewAsType(source, R.id.tv_sub3_name, "field 'tvSubThreeName'", TextView.class);
    target.tvSubFourName = Utils.findRequiredViewAsType(source, R.id.tv_sub4_name, "field 'tvSubFourName'", TextView.class);
    target.tvSubOnePoints = Utils.findRequiredViewAsType(source, R.id.tv_sub1_points, "field 'tvSubOnePoints'", TextView.class);
    target.tvSubTwoPoints = Utils.findRequiredViewAsType(source, R.id.tv_sub2_points, "field 'tvSubTwoPoints'", TextView.class);
    target.tvSubThreePoints = Utils.findRequiredViewAsType(source, R.id.tv_sub3_points, "field 'tvSubThreePoints'", TextView.class);
    target.tvSubFourPoints = Utils.findRequiredViewAsType(source, R.id.tv_sub4_points, "field 'tvSubFourPoints'", TextView.class);
    target.ivSubOne = Utils.findRequiredViewAsType(source, R.id.iv_sub1_image, "field 'ivSubOne'", ImageView.class);
    target.ivSubTwo = Utils.findRequiredViewAsType(source, R.id.iv_sub2_image, "field 'ivSubTwo'", ImageView.class);
    target.ivSubThree = Utils.findRequiredViewAsType(source, R.id.iv_sub3_image, "field 'ivSubThree'", ImageView.class);
    target.ivSubFour = Utils.findRequiredViewAsType(source, R.id.iv_sub4_image, "field 'ivSubFour'", ImageView.class);
    target.tvDeadlineTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_time, "field 'tvDeadlineTime'", TextView.class);
    target.tvGameWeek = Utils.findRequiredViewAsType(source, R.id.tv_gameweek, "field 'tvGameWeek'", TextView.class);
  }

  /**
   * Overrides must call super so that the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding on to views that are no longer shown,
    // while the fragment instance itself stays alive.
    target.rvGksList = null;
    target.rvDefList = null;
    target.rvMidList = null;
    target.rvFwdList = null;
    target.tvSubOneName = null;
    target.tvSubTwoName = null;
    target.tvSubThreeName = null;
    target.tvSubFourName = null;
    target.tvSubOnePoints = null;
    target.tvSubTwoPoints = null;
    target.tvSubThreePoints = null;
    target.tvSubFourPoints = null;
    target.ivSubOne = null;
    target.ivSubTwo = null;
    target.ivSubThree = null;
    target.ivSubFour = null;
    target.tvDeadlineTime = null;
    target.tvGameWeek = null;

    this.target = null;
  }
}
