/*
 * Lists the players that may fill a squad slot, with name, club and price, and reports a tapped
 * player through OnPlayerPickListener. A tap is refused with a toast when the player is already in
 * the list, costs more than the remaining balance, or plays for a club that already has three
 * players in the squad. The owned ids and the club counts may be null, and then refuse nothing.
 */
package com.zalrelin.manager.pick.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.pick.OnPlayerPickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PossiblePlayerAdapter extends RecyclerView.Adapter<PossiblePlayerAdapter.PossiblePlayerViewHolder> {

    Context context;
    /**
     * Remaining budget in millions; the slot being filled is empty, so nothing is added back.
     */
    double balance;
    ArrayList<Integer> playersAlreadyInList;
    List<Player> players;
    OnPlayerPickListener listener;
    /**
     * Squad players per club id, over all four positions.
     */
    HashMap<Integer, Integer> map;
    TeamsDbHelper helper;

    public PossiblePlayerAdapter(Context context, double balance, ArrayList<Integer> playersAlreadyInList, List<Player> players,
                                 OnPlayerPickListener listener, HashMap<Integer, Integer> map, int playerPositionID) {
        this.context = context;
        this.balance = balance;
        this.playersAlreadyInList = playersAlreadyInList;
        this.players = players;
        this.listener = listener;
        this.map = map;
        helper = new TeamsDbHelper(context);
    }

    public void setNewList(List<Player> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    @Override
    public PossiblePlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PossiblePlayerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_possible_player, parent, false));
    }

    @Override
    public void onBindViewHolder(PossiblePlayerViewHolder holder, int position) {
        Player player = players.get(position);
        holder.tvName.setText(player.getWeb_name());
        holder.tvClub.setText(helper.getTeam(player.getTeam()).getName());
        // now_cost is in tenths, so 55 shows as £5.5m.
        holder.tvPrice.setText("\u00A3" + player.getNow_cost() / 10.0 + "m");
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * The balance is compared in tenths, rounded as the "within balance" price filter rounds it,
     * so a player that filter lists is never refused for its price.
     */
    private void pick(Player player) {
        if (playersAlreadyInList != null && playersAlreadyInList.contains(player.getId())) {
            Toast.makeText(context, "Player already in your team", Toast.LENGTH_SHORT).show();
        } else if (player.getNow_cost() > Math.round(balance * 10)) {
            Toast.makeText(context, "Not enough balance", Toast.LENGTH_SHORT).show();
        } else if (map != null && map.containsKey(player.getTeam()) && map.get(player.getTeam()) >= 3) {
            Toast.makeText(context, "You can only pick 3 players from a club", Toast.LENGTH_SHORT).show();
        } else {
            listener.onPLayerPicked(player);
        }
    }

    public class PossiblePlayerViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvClub;
        TextView tvPrice;

        public PossiblePlayerViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvClub = (TextView) itemView.findViewById(R.id.tv_club);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pick(players.get(getAdapterPosition()));
                }
            });
        }
    }
}
