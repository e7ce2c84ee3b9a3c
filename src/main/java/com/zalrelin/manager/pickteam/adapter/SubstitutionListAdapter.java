/*
 * Lists the bench players offered for a substitution, with name and position, and reports a
 * tapped one to OnSubstituteSelected as (its element type, its index in the list), ticking the
 * chosen row. Taking a defender off a row of three defenders, the fewest a line-up may field, may
 * only bring a defender on, so the other bench players are greyed out and cannot be chosen.
 */
package com.zalrelin.manager.pickteam.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.models.PickedPlayer;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.pickteam.OnSubstituteSelected;

import java.util.List;

public class SubstitutionListAdapter extends RecyclerView.Adapter<SubstitutionListAdapter.SubstitutionViewHolder> {

    Context context;
    List<PickedPlayer> subs;
    OnSubstituteSelected listener;
    boolean isDefList;
    /**
     * Number of starters in the row the outgoing player leaves.
     */
    int size;
    PlayersDbHelper helper;
    PlayerTypesDbHelper typesDbHelper;
    /**
     * Index of the chosen bench player, -1 until one is tapped.
     */
    int selected = -1;

    public SubstitutionListAdapter(Context context, List<PickedPlayer> subs, OnSubstituteSelected listener, boolean isDefList, int size) {
        this.context = context;
        this.subs = subs;
        this.listener = listener;
        this.isDefList = isDefList;
        this.size = size;
        helper = new PlayersDbHelper(context);
        typesDbHelper = new PlayerTypesDbHelper(context);
    }

    /**
     * Keeper form: the one-item list holds the bench keeper, who can always come on.
     */
    public SubstitutionListAdapter(Context context, List<PickedPlayer> oneKeeperList, OnSubstituteSelected listener) {
        this(context, oneKeeperList, listener, false, 0);
    }

    @Override
    public SubstitutionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubstitutionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_substitution, parent, false));
    }

    @Override
    public void onBindViewHolder(SubstitutionViewHolder holder, int position) {
        Player player = helper.getPlayerByID(subs.get(position).getId());
        holder.tvName.setText(player.getWeb_name());
        holder.tvPosition.setText(typesDbHelper.getPlayerTYpe(player.getElement_type()).getSingular_name_short());
        boolean allowed = canComeOn(player.getElement_type());
        holder.itemView.setEnabled(allowed);
        holder.itemView.setAlpha(allowed ? 1f : 0.4f);
        holder.ivTick.setVisibility(position == selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return subs.size();
    }

    /**
     * With three defenders in the row, a defender going off may only be replaced by a defender.
     */
    private boolean canComeOn(int elementType) {
        return !(isDefList && size == 3) || elementType == 2;
    }

    public class SubstitutionViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPosition;
        ImageView ivTick;

        public SubstitutionViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            ivTick = (ImageView) itemView.findViewById(R.id.iv_tick);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int elementType = helper.getPlayerByID(subs.get(getAdapterPosition()).getId()).getElement_type();
                    if (!canComeOn(elementType)) {
                        return;
                    }
                    // Only the old and the new choice are redrawn, so adapter positions stay
                    // valid for a tap that comes before the next layout.
                    if (selected != -1) {
                        notifyItemChanged(selected);
                    }
                    selected = getAdapterPosition();
                    notifyItemChanged(selected);
                    listener.substitutePlayerSelected(elementType, selected);
                }
            });
        }
    }
}
