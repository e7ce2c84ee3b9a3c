/*
 * Binds TransferActivity's vvpTransfer to the vvp_transfer VerticalViewPager on top of the base
 * bindings; unbind releases the base ones first, then nulls vvpTransfer so the view isn't held
 * after unbinding.
 */
package com.zalrelin.manager.transfers.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class TransferActivity_ViewBinding<T extends TransferActivity> extends BaseActivity_ViewBinding<T> {
  @UiThread
  public TransferActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.vvpTransfer = Utils.findRequiredViewAsType(source, R.id.vvp_transfer, "field 'vvpTransfer'", VerticalViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.vvpTransfer = null;
  }
}
