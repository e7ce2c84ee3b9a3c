/*
 * Adapter that shows league table rows, one entry per row, with rank, club name, games played,
 * goal difference, points and a club badge. The rank comes from the row position, not from the
 * entry, so entries must already be in table order. Glide loads the badge image from a remote
 * address built from a club code, which is looked up in the local teams database by the entry's
 * short name.
 */
package com.zalrelin.manager.dashboard.ui.adapter;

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
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.table.model.Entry;

import java.util.ArrayList;

public class TableAdapter extends RecyclerView.Adapter<TableAdapter.TableItemViewHOlder> {

    Context context;
    ArrayList<Entry> entries;
    /**
     * Number of rows shown, set by the caller. It may be smaller than entries.size() but must not
     * exceed it, or onBindViewHolder reads past the end.
     */
    int size;
    TeamsDbHelper helper;

    public TableAdapter(Context context, ArrayList<Entry> entries, int size) {
        this.context = context;
        this.entries = entries;
        this.size = size;
        helper = new TeamsDbHelper(context);
    }

    @Override
    public TableItemViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableItemViewHOlder(LayoutInflater.from(context).inflate(R.layout.item_table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TableItemViewHOlder holder, int position) {
        // Position is zero-based, so the first entry displays rank 1.
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.tvClubName.setText(entries.get(position).getTeam().getName());
        holder.tvPlayed.setText(String.valueOf(entries.get(position).getOverall().getPlayed()));
        holder.tvGd.setText(String.valueOf(entries.get(position).getOverall().getGoalsDifference()));
        holder.tvPts.setText(String.valueOf(entries.get(position).getOverall().getPoints()));
        // The team code from TeamsDbHelper is placed between a fixed prefix and .png.
        // DiskCacheStrategy.ALL caches both the original and the resized image.
        Glide
                .with(context)
                .load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + helper.getTeam(entries.get(position).getTeam().getShortName()).getCode() + ".png")
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.ivClubLogo);
    }

    @Override
    public int getItemCount() {
        // Returns the caller's size rather than entries.size(), so only the first size entries are
        // shown.
        return size;
    }

    public class TableItemViewHOlder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tvRank;
        @BindView(R.id.iv_club_logo)
        ImageView ivClubLogo;
        @BindView(R.id.tv_club_name)
        TextView tvClubName;
        @BindView(R.id.tv_played)
        TextView tvPlayed;
        @BindView(R.id.tv_gd)
        TextView tvGd;
        @BindView(R.id.tv_pts)
        TextView tvPts;

        /**
         * Binds the annotated fields to the views inside this row.
         */
        public TableItemViewHOlder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
