/*
 * Shows one row per manager, in the list's rank order: rank, team name, points and the rank-change
 * arrow (rankStatus 0 equal, 1 up, anything else down), drawn as the screens draw their own row. A
 * tap on a row opens that manager's points.
 */
package com.zalrelin.manager.leaderboard.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrelin.manager.R;
import com.zalrelin.manager.models.PlayingUser;
import com.zalrelin.manager.otherpoints.ui.activity.OtherPointsActivity;

import java.util.List;

public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.LeaderboardViewHolder> {

    List<PlayingUser> users;

    public LeaderboardAdapter(List<PlayingUser> users) {
        this.users = users;
    }

    @Override
    public LeaderboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LeaderboardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(LeaderboardViewHolder holder, int position) {
        PlayingUser user = users.get(position);
        // The list is in rank order, so position 0 is rank 1.
        holder.tvRank.setText(String.valueOf(position + 1));
        if (user.getRankStatus() == 0) {
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal, 0, 0, 0);
        } else if (user.getRankStatus() == 1) {
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up, 0, 0, 0);
        } else {
            holder.tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0);
        }
        holder.tvTeamName.setText(user.getTeam_name());
        holder.tvPoints.setText(String.valueOf(user.getPoint()));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class LeaderboardViewHolder extends RecyclerView.ViewHolder {
        TextView tvRank, tvTeamName, tvPoints;

        public LeaderboardViewHolder(View itemView) {
            super(itemView);
            tvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            tvTeamName = (TextView) itemView.findViewById(R.id.tv_team_name);
            tvPoints = (TextView) itemView.findViewById(R.id.tv_points);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OtherPointsActivity.startOtherPointsActivity(v.getContext(), users.get(getAdapterPosition()).getId());
                }
            });
        }
    }
}
