/*
 * Shows one row per transfer pair, taken from a map of Player to Player. The key player fills the
 * A side and its mapped value fills the B side, with team, jersey, position and chance-of-playing
 * warning for each.
 */
package com.zalrelin.manager.transfers.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TransferConfirmationListAdapter
    extends RecyclerView.Adapter<TransferConfirmationListAdapter.ConfirmationViewHolder> {

  Context context;
  Map<Player, Player> maps;
  /**
   * The key set is copied here so rows can be found by index. Row order follows the map's key
   * iteration order.
   */
  List<Player> players = new ArrayList<>();

  TeamsDbHelper teamsDbHelper;
  PlayerTypesDbHelper playerTypesDbHelper;


  public TransferConfirmationListAdapter(Map<Player, Player> map) {
    this.maps = map;
    for (Player player : maps.keySet()) {
      players.add(player);
    }
  }

  @Override public TransferConfirmationListAdapter.ConfirmationViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    // Context and both database helpers are set up when the first holder is created.
    // onBindViewHolder relies on them, which works because RecyclerView creates a holder before
    // binding it.
    context = parent.getContext();
    teamsDbHelper = new TeamsDbHelper(context);
    playerTypesDbHelper = new PlayerTypesDbHelper(context);
    return new ConfirmationViewHolder(
        LayoutInflater.from(context).inflate(R.layout.item_confirm_transfer, parent, false));

  }

  @Override
  public void onBindViewHolder(TransferConfirmationListAdapter.ConfirmationViewHolder holder,
      int position) {
    Player playerA = players.get(position);
    // Looks up the partner with the same key object taken from the key set, so the lookup finds
    // the pair's value.
    Player playerB = maps.get(playerA);
    Team teamA = teamsDbHelper.getTeam(playerA.getTeam());
    Team teamB = teamsDbHelper.getTeam(playerB.getTeam());
    holder.tvPlayerNameA.setText(playerA.getWeb_name());
    holder.tvPlayerNameB.setText(playerB.getWeb_name());
    holder.tvClubA.setText(teamA.getShort_name());
    holder.tvClubB.setText(teamB.getShort_name());
    holder.ivJerseyA.setImageResource(Utils.returnTeamJersey(playerA.getTeam()));
    holder.ivJerseyB.setImageResource(Utils.returnTeamJersey(playerB.getTeam()));
    holder.tvPositionA.setText(playerTypesDbHelper.getPlayerTYpe(playerA.getElement_type()).getSingular_name_short());
    holder.tvPositionB.setText(playerTypesDbHelper.getPlayerTYpe(playerB.getElement_type()).getSingular_name_short());

    // A null chance or a chance of 100 hides the icon, 0 shows the zero icon, and any other value
    // shows the fifty icon. The same rule is applied to player B below.
    if (playerA.getChance_of_playing_next_round() != null)
    {
      if (playerA.getChance_of_playing_next_round() != 100) {
        if (playerA.getChance_of_playing_next_round() == 0) {
          holder.ivWarningA.setImageResource(R.drawable.zero_flat);
          holder.ivWarningA.setVisibility(View.VISIBLE);
        } else {
          holder.ivWarningA.setVisibility(View.VISIBLE);
          holder.ivWarningA.setImageResource(R.drawable.fifty_flat);
        }

      } else {
        holder.ivWarningA.setVisibility(View.GONE);
      }
    } else {
      holder.ivWarningA.setVisibility(View.GONE);
    }


    if (playerB.getChance_of_playing_next_round() != null)
    {
      if (playerB.getChance_of_playing_next_round() != 100) {
        if (playerB.getChance_of_playing_next_round() == 0) {
          holder.ivWarningB.setImageResource(R.drawable.zero_flat);
          holder.ivWarningB.setVisibility(View.VISIBLE);
        } else {
          holder.ivWarningB.setVisibility(View.VISIBLE);
          holder.ivWarningB.setImageResource(R.drawable.fifty_flat);
        }

      } else {
        holder.ivWarningB.setVisibility(View.GONE);
      }
    } else {
      holder.ivWarningB.setVisibility(View.GONE);
    }


  }

  /**
   * Equals players.size(), because players holds exactly the map's keys.
   */
  @Override public int getItemCount() {
    return maps.size();
  }

  public class ConfirmationViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_player_name_a) TextView tvPlayerNameA;
    @BindView(R.id.iv_jersey_a) ImageView ivJerseyA;
    @BindView(R.id.tv_position_a) TextView tvPositionA;
    @BindView(R.id.tv_club_a) TextView tvClubA;
    @BindView(R.id.tv_player_name_b) TextView tvPlayerNameB;
    @BindView(R.id.iv_jersey_b) ImageView ivJerseyB;
    @BindView(R.id.tv_position_b) TextView tvPositionB;
    @BindView(R.id.tv_club_b) TextView tvClubB;
    @BindView(R.id.iv_warning_a) ImageView ivWarningA;
    @BindView(R.id.iv_warning_b) ImageView ivWarningB;


    public ConfirmationViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
