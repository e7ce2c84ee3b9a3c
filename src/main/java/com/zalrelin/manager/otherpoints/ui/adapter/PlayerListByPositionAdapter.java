/*
 * Fills a horizontal row of picked players: each item joins the picked entry (points, captain
 * flags) with the player record from the local database (name, team, availability). Tapping a
 * player's jersey, but only for the gameweek just before the next event, fetches the player detail
 * from the API behind a progress dialog. It then opens showPlayerInfoDialog with that round's
 * history, score and stat breakdown. The database helpers and preference are created once in the
 * constructor and shared by every bind and dialog.
 */
package com.zalrelin.manager.otherpoints.ui.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalrelin.manager.R;
import com.zalrelin.manager.data.Api;
import com.zalrelin.manager.data.response.PlayerDetailResponse;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Explain;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.History;
import com.zalrelin.manager.models.PickedPlayer;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.points.ui.adapter.StatsListAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Adapter to show the Horizontal list of players by position.
 */

public class PlayerListByPositionAdapter extends RecyclerView.Adapter<PlayerListByPositionAdapter.PlayerListByPositionViewHolder> {

    Context context;
    List<PickedPlayer> players;
    PickedPlayer player;
    /**
     * The gameweek this list is for, numbered from 1; the history entry of that round is shown.
     */
    int gameWeek;
    PlayersDbHelper helper;
    TeamsDbHelper teamsDbHelper;
    PlayerTypesDbHelper typesDbHelper;
    MMPreference preference;

    public PlayerListByPositionAdapter(Context context, List<PickedPlayer> players, int gameWeek) {
        this.context = context;
        this.players = players;
        this.gameWeek = gameWeek;
        // Each helper is built once from the adapter's context and reused for every row and
        // dialog.
        helper = new PlayersDbHelper(context);
        teamsDbHelper = new TeamsDbHelper(context);
        typesDbHelper = new PlayerTypesDbHelper(context);
        preference = new MMPreference(context);
    }

    @Override
    public PlayerListByPositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_by_positon, parent, false);
        return new PlayerListByPositionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlayerListByPositionViewHolder holder, int position) {

        // Looked up by the picked player's id; the picked entry gives points and captain flags,
        // and this record gives name, team, photo and availability.
        final Player playerToBeshown = helper.getPlayerByID(players.get(position).getId());
        PickedPlayer player = players.get(position);
        // Both branches set the visibility because row views are recycled; without the else, a
        // reused row could keep a badge from another player.
        if (player.isCaptain()) {
            holder.ivCaptain.setVisibility(View.VISIBLE);
        } else {
            holder.ivCaptain.setVisibility(View.GONE);
        }

        if (player.is_vice_captain()) {
            holder.ivViceCaptain.setVisibility(View.VISIBLE);
        } else {
            holder.ivViceCaptain.setVisibility(View.GONE);
        }

        holder.tvPoints.setText(String.valueOf(player.getPoints()));
        holder.tvName.setText(playerToBeshown.getWeb_name());

        // The jersey image is picked from the player's team id.
        holder.ivPlayer.setImageResource(Utils.returnTeamJersey(playerToBeshown.getTeam()));

        // Warning rules: a null chance or 100 hides the icon, 0 shows the zero icon, and any other
        // value, e.g. 25 or 75, shows the fifty icon.
        if (playerToBeshown.getChance_of_playing_next_round() != null)
            if (playerToBeshown.getChance_of_playing_next_round() != 100)
                if (playerToBeshown.getChance_of_playing_next_round()==0)
                {
                    holder.ivWarning.setImageResource(R.drawable.zero);
                    holder.ivWarning.setVisibility(View.VISIBLE);
                }
                else {
                    holder.ivWarning.setVisibility(View.VISIBLE);
                    holder.ivWarning.setImageResource(R.drawable.fifty);
                }
            else
                holder.ivWarning.setVisibility(View.GONE);
        else
            holder.ivWarning.setVisibility(View.GONE);

        // The listener captures this bind's player record, so a recycled row gets a fresh listener
        // on each bind.
        holder.ivPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Point breakdown is only fetched for the gameweek just before the next event
                if ((preference.getNextEvent() - gameWeek )==1) {
                    // Example: with next event 10, a list for gameweek 9 fetches detail, while
                    // gameweek 8 makes the tap do nothing.
                    final ProgressDialog progressDialog = Utils.createDialog(context, "Fetching point detail");
                    progressDialog.show();
                    // The player id is sent as a string; the request runs asynchronously and
                    // answers through one of the two callbacks.
                    Api.getService().getPlayerDetail(String.valueOf(playerToBeshown.getId()), new Callback<PlayerDetailResponse>() {
                        @Override
                        public void success(PlayerDetailResponse playerDetailResponse, Response response) {
                            progressDialog.dismiss();
                            // This takes the history entry of this gameweek's round and only the
                            // first explain entry with its fixture.
                            final AlertDialog alertDialog = showPlayerInfoDialog(playerToBeshown, History.ofRound(playerDetailResponse.getHistory(), gameWeek), playerDetailResponse.getExplain().get(0), playerDetailResponse.getExplain().get(0).getFixture());
                            alertDialog.show();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the dialog is closed and the error is shown.
                            progressDialog.dismiss();
                            Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as an empty row.
        return players == null ? 0 : players.size();
    }

    /**
     * Its six view fields are filled by ButterKnife.bind in the constructor, through the matching
     * _ViewBinding class.
     */
    public class PlayerListByPositionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_warning)
        ImageView ivWarning;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_player)
        ImageView ivPlayer;
        @BindView(R.id.iv_captain)
        ImageView ivCaptain;
        @BindView(R.id.iv_vice_captain)
        ImageView ivViceCaptain;

        public PlayerListByPositionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Alert dialog to show the detailed point breakdown.
     *
     * @param player  : opened player details.
     * @param history : contains the point info.
     * @param explain : contains the point breakdown.
     * @param fixture : contains team detail and the fixture detail.
     * @return the dialog, not yet shown.
     */
    public AlertDialog showPlayerInfoDialog(final Player player, History history, Explain explain, Fixture fixture) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // The context must be an Activity, because the inflater is taken from it.
        LayoutInflater inflater = ((Activity) context).getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_player_point_info, null);


        ImageView ivInfo = (ImageView) dialogView.findViewById(R.id.iv_info);
        TextView tvName = (TextView) dialogView.findViewById(R.id.tv_player_name);
        TextView tvClub = (TextView) dialogView.findViewById(R.id.tv_club);
        TextView tvPrice = (TextView) dialogView.findViewById(R.id.tv_price);

        ImageView ivPlayer = (ImageView) dialogView.findViewById(R.id.iv_player);
        TextView tvPosition = (TextView) dialogView.findViewById(R.id.tv_position);
        ImageView ivTeamALogo = (ImageView) dialogView.findViewById(R.id.iv_team_a_logo);
        ImageView ivTeamBLogo = (ImageView) dialogView.findViewById(R.id.iv_team_b_logo);
        TextView tvTime = (TextView) dialogView.findViewById(R.id.tv_time);
        TextView tvTeamAName = (TextView) dialogView.findViewById(R.id.tv_team_a_name);
        TextView tvTeamBName = (TextView) dialogView.findViewById(R.id.tv_team_b_name);

        // Team A is the fixture's home side (team_h) and team B the away side (team_a), matching
        // the score order below.
        Team teamA = teamsDbHelper.getTeam(fixture.getTeam_h());
        Team teamB = teamsDbHelper.getTeam(fixture.getTeam_a());

        tvTeamAName.setText(teamA.getName());
        tvTeamBName.setText(teamB.getName());

        // Each badge image address is built from the team's code rather than its id.
        Glide.with(context).load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + teamA.getCode() + ".png").into(ivTeamALogo);
        Glide.with(context).load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + teamB.getCode() + ".png").into(ivTeamBLogo);

        // Shows the score as home then away, e.g. "2 - 1".
        tvTime.setText(fixture.getTeam_h_score() + " - " + fixture.getTeam_a_score());

        RecyclerView rvStat = (RecyclerView) dialogView.findViewById(R.id.rv_stat);
        LinearLayoutManager manager = new LinearLayoutManager(context);

        // The stat rows come from the params list of the explain entry's explanation, one row per
        // category that was set.
        StatsListAdapter adapter = new StatsListAdapter(explain.getExplain().getParams());

        rvStat.setLayoutManager(manager);
        rvStat.setAdapter(adapter);

        tvClub.setText(teamsDbHelper.getTeam(player.getTeam()).getName());
        // The position text is the short name of the player's element type, looked up in the local
        // database.
        tvPosition.setText(typesDbHelper.getPlayerTYpe(player.getElement_type()).getSingular_name_short());
        tvName.setText(player.getWeb_name());

        // The photo file name's ".jpg" is replaced with ".png" before it is appended, e.g.
        // "1234.jpg" becomes "1234.png".
        String imageUrl = "https://platform-static-files.s3.amazonaws.com/premierleague/photos/players/110x140/p" + player.getPhoto().replace(".jpg", ".png");

        // This view holds the round's total points, e.g. 7 becomes "7 pts".
        tvPrice.setText(history.getTotal_points() + " pts");

        // DiskCacheStrategy.ALL keeps the downloaded photo in Glide's disk cache for later
        // dialogs.
        Glide.with(context).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivPlayer);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon opens the full player detail screen for the same player record.
                PlayerDetailActivity.openPlayerDetail(context, player);
            }
        });


        dialogBuilder.setView(dialogView);
        // Builds the dialog but does not show it; the API success callback calls show().
        return dialogBuilder.create();
    }

}
