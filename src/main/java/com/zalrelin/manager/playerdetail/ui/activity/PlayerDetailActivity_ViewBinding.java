/*
 * Binds PlayerDetailActivity's views by looking up each id in the source view and storing the
 * result in the matching activity field. unbind clears those fields again. The base class is built
 * first and unbound first, so its own bindings are handled before the ones declared here.
 */
package com.zalrelin.manager.playerdetail.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.zalrelin.manager.BaseActivity_ViewBinding;
import com.zalrelin.manager.R;

public class PlayerDetailActivity_ViewBinding<T extends PlayerDetailActivity> extends BaseActivity_ViewBinding<T> {

    @UiThread
    public PlayerDetailActivity_ViewBinding(T target, View source) {
        // The base binding runs before the lookups below, so its fields are set first.
        super(target, source);

        // Each lookup finds the view by id and casts it to the given class. The quoted field name
        // is used to describe the failure when the view is missing or has another type.
        target.rvGwDetail = Utils.findRequiredViewAsType(source, R.id.rv_gw_detail, "field 'rvGwDetail'", RecyclerView.class);
        target.ivPlayerImage = Utils.findRequiredViewAsType(source, R.id.iv_player_image, "field 'ivPlayerImage'", ImageView.class);
        target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tv_player_name, "field 'tvPlayerName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvClub = Utils.findRequiredViewAsType(source, R.id.tv_club, "field 'tvClub'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
        target.llNews = Utils.findRequiredViewAsType(source, R.id.ll_news, "field 'llNews'", LinearLayout.class);
        target.ivWarning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'ivWarning'", ImageView.class);
        target.tvNews = Utils.findRequiredViewAsType(source, R.id.tv_news, "field 'tvNews'", TextView.class);
        target.llFormTotal = Utils.findRequiredViewAsType(source, R.id.ll_form_total, "field 'llFormTotal'", LinearLayout.class);
        target.tvForm = Utils.findRequiredViewAsType(source, R.id.tv_form, "field 'tvForm'", TextView.class);
        target.tvField2 = Utils.findRequiredViewAsType(source, R.id.tv_field2, "field 'tvField2'", TextView.class);
        target.tvField3 = Utils.findRequiredViewAsType(source, R.id.tv_field3, "field 'tvField3'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is held in a local so that the fields below can still be cleared through it
        // after super.unbind() has run.
        T target = this.target;

        super.unbind();

        // Clearing every field that the constructor set means the activity keeps no view
        // references after unbinding. A field added to the constructor must be cleared here as
        // well.
        target.rvGwDetail = null;
        target.ivPlayerImage = null;
        target.tvPlayerName = null;
        target.tvPrice = null;
        target.tvClub = null;
        target.tvPosition = null;
        target.tvPoints = null;
        target.llNews = null;
        target.ivWarning = null;
        target.tvNews = null;
        target.llFormTotal = null;
        target.tvForm = null;
        target.tvField2 = null;
        target.tvField3 = null;
    }
}
