/*
 * Shows clubs as rows with a name and a badge and reports a tapped club to an
 * OnTeamSelectionListener. In pick mode (fromPick true) an extra Any Club row sits at index 0.
 * Every other row is then shifted by one against allTeams, and a tap on the first row reports
 * null. The item count, the binding and the click handler all apply the same offset, so they must
 * change together.
 */
package com.zalrelin.manager.pick.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalrelin.manager.R;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.pick.OnTeamSelectionListener;

import java.util.List;

public class TeamsAdapter extends RecyclerView.Adapter<TeamsAdapter.TeamsViewHolder> {

    List<Team> allTeams;
    OnTeamSelectionListener listener;
    /**
     * Fixed at construction; all three index calculations depend on it.
     */
    boolean fromPick;
    /**
     * Taken from the parent in onCreateViewHolder, which always runs before onBindViewHolder uses
     * it for Glide.
     */
    Context context;

    public TeamsAdapter(OnTeamSelectionListener listener, List<Team> allTeams, boolean fromPick) {
        this.listener = listener;
        this.allTeams = allTeams;
        this.fromPick = fromPick;
    }

    @Override
    public TeamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        return new TeamsViewHolder(LayoutInflater.from(context).inflate(R.layout.item_team, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamsViewHolder holder, int position) {

        if (fromPick) {
            if (position == 0) {
                holder.tvClubName.setText("Any Club");
                Glide.with(context)
                        .load("")
                        .into(holder.ivClub);
            } else {
                // In pick mode row 3 shows allTeams.get(2).
                Team team = allTeams.get(position - 1);
                holder.tvClubName.setText(team.getName());
                // The badge address is built from the team code; the image is cached on disk in
                // every form and resized to 200 by 200 pixels.
                Glide.with(context)
                        .load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + team.getCode() + ".png")
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(200, 200)
                        .into(holder.ivClub);
            }
        } else {
            Team team = allTeams.get(position);
            holder.tvClubName.setText(team.getName());
            Glide.with(context)
                    .load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + team.getCode() + ".png")
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(200, 200)
                    .into(holder.ivClub);

        }

    }

    @Override
    public int getItemCount() {
        // With 20 teams, pick mode reports 21 rows and plain mode reports 20.
        return fromPick ? allTeams.size() + 1 : allTeams.size();
    }


    /**
     * Not static, so its click handler can read the adapter's fromPick, allTeams and listener.
     */
    public class TeamsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_club)
        ImageView ivClub;
        @BindView(R.id.tv_club_name)
        TextView tvClubName;

        public TeamsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fromPick) {
                        // getAdapterPosition is read at tap time, so the handler uses the row the
                        // holder shows now, even after it has been rebound.
                        if (getAdapterPosition() == 0) {
                            listener.onTeamSelected(null);
                        } else {
                            listener.onTeamSelected(allTeams.get(getAdapterPosition() - 1));

                        }
                    } else {
                        listener.onTeamSelected(allTeams.get(getAdapterPosition()));
                    }
                }
            });
        }
    }

}
