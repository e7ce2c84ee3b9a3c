/*
 * Fills the row view holder's TextView fields from the item view by id, and clears them again in
 * unbind. The target is kept until unbind runs, and after that another unbind call throws.
 */
package com.zalrelin.manager.playerdetail.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class PLayerGameWeekDetailAdapter$PlayerGameweekDetaiLViewHolder_ViewBinding<T extends PLayerGameWeekDetailAdapter.PlayerGameweekDetaiLViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public PLayerGameWeekDetailAdapter$PlayerGameweekDetaiLViewHolder_ViewBinding(T target, View source) {
        // The target is kept so that unbind can clear the same object's fields later.
        this.target = target;

        // A missing id or a view of another type makes the lookup fail, and the quoted field name
        // describes which field it was.
        target.tvGameWeekCount = Utils.findRequiredViewAsType(source, R.id.tv_gameweek_count, "field 'tvGameWeekCount'", TextView.class);
        target.tvMinutesPlayed = Utils.findRequiredViewAsType(source, R.id.tv_minutes_played, "field 'tvMinutesPlayed'", TextView.class);
        target.tvGoalScored = Utils.findRequiredViewAsType(source, R.id.tv_goal_scored, "field 'tvGoalScored'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.tvAssists = Utils.findRequiredViewAsType(source, R.id.tv_assists, "field 'tvAssists'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvGameWeekCount = null;
        target.tvMinutesPlayed = null;
        target.tvGoalScored = null;
        target.tvPoints = null;
        target.tvAssists = null;

        // Dropping the target is what makes a repeated unbind throw at the check above.
        this.target = null;
    }
}
