/*
 * Shows one row per scoring parameter in the player points dialog. Each row joins the parameter's
 * name and value in one text field and shows its points in another. The holder binds both text
 * fields by id.
 */
package com.zalrelin.manager.points.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.R;
import com.zalrelin.manager.models.PointExplanationParams;

import java.util.List;

public class StatsListAdapter extends RecyclerView.Adapter<StatsListAdapter.StatsViewHolder> {
    List<PointExplanationParams> params;
    Context context;

    public StatsListAdapter(List<PointExplanationParams> params) {
        super();
        this.params = params;
    }

    @Override
    public StatsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter receives no Context in its constructor, so it takes one from the parent when
        // the first row is created.
        context = parent.getContext();
        return new StatsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_stat, parent, false));
    }

    @Override
    public void onBindViewHolder(StatsViewHolder holder, int position) {
        PointExplanationParams param = params.get(position);
        // A param with name n and value 2 is shown as "n - 2", with its points in the second
        // field.
        holder.tvStatName.setText(param.getName()+" - "+param.getValue());
        holder.tvStatPoints.setText(String.valueOf(param.getPoints()));
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must be given a non-null list.
        return params.size();
    }


    public class StatsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stat_name_value)
        TextView tvStatName;
        @BindView(R.id.tv_stat_points)
        TextView tvStatPoints;

        public StatsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
