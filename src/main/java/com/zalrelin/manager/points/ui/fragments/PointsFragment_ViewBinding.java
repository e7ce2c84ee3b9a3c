/*
 * Connects PointsFragment's view fields to the views in its layout. The constructor looks up each
 * view by id in the inflated root and stores it on the target fragment, and unbind clears the same
 * fields again. ButterKnife.bind(this, v) in the fragment's onCreateView creates this object.
 * Because it assigns the fields directly from the same package, they must not be private and must
 * keep these names.
 */
package com.zalrelin.manager.points.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

/**
 * The bound type is any PointsFragment, so a subclass of the fragment is bound through this same
 * class.
 */
public class PointsFragment_ViewBinding<T extends PointsFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public PointsFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This Utils is ButterKnife's internal helper, not the app's. findRequiredViewAsType throws if
    // the id is missing from the layout or the view is not of the given class, and its message
    // includes the quoted field description.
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
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
    target.tvTotalPoints = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tvTotalPoints'", TextView.class);
    target.rlWrong = Utils.findRequiredViewAsType(source, R.id.rl_wrong, "field 'rlWrong'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field means the fragment no longer references views from a destroyed layout.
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
    target.tvPoints = null;
    target.tvTotalPoints = null;
    target.rlWrong = null;

    // Dropping the target is what lets a repeated unbind detect that it already ran.
    this.target = null;
  }
}
