/*
 * Shows one row per history entry, labelled by gameweek, with minutes, two stat columns and
 * points. The goalKeeper flag given at construction decides whether the two stat columns show
 * goals scored and assists, or goals conceded and saves. Each row's views are bound once, in the
 * view holder's constructor.
 */
package com.zalrelin.manager.playerdetail.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.R;
import com.zalrelin.manager.models.History;

import java.util.ArrayList;

public class PLayerGameWeekDetailAdapter extends RecyclerView.Adapter<PLayerGameWeekDetailAdapter.PlayerGameweekDetaiLViewHolder> {

    /**
     * Row n shows histories.get(n). The list must not be null, because getItemCount reads its
     * size.
     */
    ArrayList<History> histories;
    Context context;
    /**
     * When true, the goal and assist views show goals conceded and saves instead.
     */
    boolean goalKeeper;

    public PLayerGameWeekDetailAdapter(ArrayList<History> history, boolean goalKeeper) {
        this.histories = history;
        this.goalKeeper = goalKeeper;
    }

    @Override
    public PlayerGameweekDetaiLViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context comes from the parent each time a holder is created, so it is set before the
        // first row is bound.
        context = parent.getContext();
        return new PlayerGameweekDetaiLViewHolder(LayoutInflater.from(context).inflate(R.layout.item_player_gameweek_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(PlayerGameweekDetaiLViewHolder holder, int position) {
        History history = histories.get(position);
        // The label is the entry's round, as the history leaves out rounds the player had no part in.
        holder.tvGameWeekCount.setText("Gameweek " + history.getRound());
        holder.tvMinutesPlayed.setText(String.valueOf(history.getMinutes()));
        // The two stat views are reused for the goalkeeper values in the same positions.
        if(goalKeeper){
            holder.tvGoalScored.setText(String.valueOf(history.getGoals_conceded()));
            holder.tvAssists.setText(String.valueOf(history.getSaves()));
        }else {
            holder.tvGoalScored.setText(String.valueOf(history.getGoals_scored()));
            holder.tvAssists.setText(String.valueOf(history.getAssists()));
        }
        holder.tvPoints.setText(String.valueOf(history.getTotal_points()));
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Its constructor binds the views, so a holder is ready as soon as onCreateViewHolder returns
     * it.
     */
    public class PlayerGameweekDetaiLViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_gameweek_count)
        TextView tvGameWeekCount;
        @BindView(R.id.tv_minutes_played)
        TextView tvMinutesPlayed;
        @BindView(R.id.tv_goal_scored)
        TextView tvGoalScored;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.tv_assists)
        TextView tvAssists;

        public PlayerGameweekDetaiLViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
