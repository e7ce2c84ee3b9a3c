/*
 * Binds the club badge image and club name views of a TeamsAdapter row holder, failing at once if
 * either is missing or has the wrong type.
 */
package com.zalrelin.manager.pick.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class TeamsAdapter$TeamsViewHolder_ViewBinding<T extends TeamsAdapter.TeamsViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TeamsAdapter$TeamsViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.ivClub = Utils.findRequiredViewAsType(source, R.id.iv_club, "field 'ivClub'", ImageView.class);
        target.tvClubName = Utils.findRequiredViewAsType(source, R.id.tv_club_name, "field 'tvClubName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivClub = null;
        target.tvClubName = null;

        // Clearing target marks this binding as released for the check above.
        this.target = null;
    }
}
