/*
 * Lets the user choose one player for a squad slot and hands that player back to the launching
 * screen as an activity result. The slot's index, its position ID, the IDs of players already
 * owned, a map and the remaining balance arrive as intent extras in onCreate. onCreate then loads
 * every player for that position and shows them through PossiblePlayerAdapter. Tapping the club or
 * price label opens a dialog whose adapter calls back into onTeamSelected or onPriceRangeSelected.
 * Each of these reloads the list from the database with one filter and swaps it into the adapter.
 * Picking a player finishes the activity with the player, the position ID and the slot index.
 */
package com.zalrelin.manager.pick.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.pick.OnPlayerPickListener;
import com.zalrelin.manager.pick.OnPriceRangeSelectionListener;
import com.zalrelin.manager.pick.OnTeamSelectionListener;
import com.zalrelin.manager.pick.ui.adapter.PossiblePlayerAdapter;
import com.zalrelin.manager.pick.ui.adapter.PriceRangeAdapter;
import com.zalrelin.manager.pick.ui.adapter.TeamsAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickPlayerActivity extends BaseActivity implements
        OnPlayerPickListener, OnTeamSelectionListener, OnPriceRangeSelectionListener {
    //params needed for this activity
    public static final String POSITION = "_position";
    /**
     * Keys for the extras read in onCreate; PLAYER, PLAYER_POSITION_ID and POSITION also key the
     * result intent built in onPLayerPicked.
     */
    public static final String PLAYER_POSITION_ID = "player_position_id";
    public static final String PLAYERS_ALREADY_IN_LIST = "players_already_in_list";
    public static final String MAP = "map";
    public static final String BALANCE = "balance";
    public static final String PLAYER = "player";
    public static final int PLAYER_PICK_REQUEST_CODE = 1010;
    /**
     * Result code set on a pick instead of RESULT_OK, so a caller must compare against this value
     * before reading the result extras.
     */
    public static final int PLAYER_PICK_RESULT_CODE = 1020;
    /**
     * Price caps in the same units as balance * 10, descending in steps of 5 from 140 to 40 (21
     * values); onPriceRangeSelected maps filter row n (n >= 2) to prices[n - 2], so row 2 caps at
     * 140 and row 22 at 40.
     */
    int[] prices = new int[]{140, 135, 130, 125, 120, 115, 110, 105, 100, 95, 90, 85, 80, 75, 70, 65, 60, 55, 50, 45, 40};
    @BindView(R.id.rv_players)
    RecyclerView rvPlayers;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_clubs)
    TextView tvClubs;
    @BindView(R.id.tv_price_range)
    TextView tvPriceRange;
    LinearLayoutManager linearLayoutManager;
    TeamsDbHelper teamHelper;
    PlayersDbHelper helper;
    /**
     * Remaining budget in millions, as shown in tvRemaining; scaled by 10, it also becomes the cap
     * for filter row 1.
     */
    double balance;

    List<Player> possiblePlayerList;
    ArrayList<Integer> playersAlreadyInList;
    //helps to get player position
    int playerPositionID;
    /**
     * Slot index in the caller's squad; it is only echoed back in the result and plays no part in
     * filtering.
     */
    int position;
    /**
     * Handed unchanged to PossiblePlayerAdapter; the intent value is cast to HashMap, so the
     * caller must put a HashMap<Integer, Integer> under MAP.
     */
    HashMap<Integer, Integer> map;
    PossiblePlayerAdapter possiblePlayerAdapter;


    MMPreference mmPreference;

    //popup dialogs
    AlertDialog alertDialog;

    private AdView mAdView;

    AdRequest adRequest;

    @OnClick(R.id.tv_price_range)
    public void selectPriceRange() {
        // Both filter dialogs are stored in the shared alertDialog field before being shown,
        // because the selection callbacks dismiss whatever dialog that field holds.
        alertDialog = showPriceListDialog();
        alertDialog.show();
    }

    @OnClick(R.id.tv_clubs)
    public void selectClub() {
        alertDialog = showClubListDialog();
        alertDialog.show();
    }

    /**
     * Builds the dialog but does not show it; fromPick is true, so the adapter puts an Any Club
     * row first that reports null.
     */
    public AlertDialog showClubListDialog() {

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.alert_club_list, null);

        RecyclerView rvClubs = (RecyclerView) dialogView.findViewById(R.id.rv_clubs);
        rvClubs.setLayoutManager(manager);
        rvClubs.setAdapter(new TeamsAdapter(PickPlayerActivity.this, teamHelper.getAllTeams(), true));

        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    /**
     * Reuses the club list layout with a new header; the rows come from the prices_filter string
     * array, whose order must match the index handling in onPriceRangeSelected.
     */
    public AlertDialog showPriceListDialog() {

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.alert_club_list, null);
        TextView tvHeader = (TextView) dialogView.findViewById(R.id.tv_header);
        tvHeader.setText("Select Price Range");

        RecyclerView rvPriceRanges = (RecyclerView) dialogView.findViewById(R.id.rv_clubs);
        rvPriceRanges.setLayoutManager(manager);
        rvPriceRanges.setAdapter(new PriceRangeAdapter(PickPlayerActivity.this, getResources().getStringArray(R.array.prices_filter)));

        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        setToolbarVisible();
        setTitle("Transfers");

        mAdView = (AdView) findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Missing int extras and a missing balance fall back to 0; playersAlreadyInList and map
        // stay null if absent and go to the adapter that way.
        position = getIntent().getIntExtra(POSITION, 0);
        playerPositionID = getIntent().getIntExtra(PLAYER_POSITION_ID, 0);
        playersAlreadyInList = getIntent().getIntegerArrayListExtra(PLAYERS_ALREADY_IN_LIST);
        map = (HashMap<Integer, Integer>) getIntent().getSerializableExtra(MAP);
        //the balance a user has
        balance = getIntent().getDoubleExtra(BALANCE, 0);

        // Formats the balance to at most one decimal place, e.g. 12.34 becomes "£ 12.3m" and 12.0
        // becomes "£ 12m".
        tvRemaining.setText("\u00a3 " + new DecimalFormat("##.#").format(balance) + "m");

        linearLayoutManager = new LinearLayoutManager(this);

        // The helpers are kept in fields because the filter callbacks query them again later.
        teamHelper = new TeamsDbHelper(this);
        helper = new PlayersDbHelper(this);

        /*helps in generating the list of players for each possible position*/
        possiblePlayerList = helper.getAllPlayersByPosition(playerPositionID);

        // Besides the list, the adapter gets the balance, the owned player IDs and the activity
        // itself, which is the only OnPlayerPickListener here.
        possiblePlayerAdapter = new PossiblePlayerAdapter(this, balance, playersAlreadyInList, possiblePlayerList, this, map, playerPositionID);
        rvPlayers.setLayoutManager(linearLayoutManager);
        rvPlayers.setAdapter(possiblePlayerAdapter);

    }


    @Override
    public int getLayoutView() {
        return R.layout.activity_pick_player;
    }


    @Override
    public void onPLayerPicked(Player player) {
        Intent intent = new Intent();
        intent.putExtra(PLAYER, player);
        intent.putExtra(PLAYER_POSITION_ID, playerPositionID);
        intent.putExtra(POSITION, position);
        setResult(PLAYER_PICK_RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onTeamSelected(Team team) {
        // A null team comes from the Any Club row and reloads every player for the position; each
        // choice queries afresh, by position alone or by position and club, so the rows no longer
        // reflect an earlier price filter.
        if (team == null) {
            possiblePlayerList = helper.getAllPlayersByPosition(playerPositionID);
            tvClubs.setText("ANY");
        } else {
            possiblePlayerList = helper.getAllPlayersByPositionAndClub(playerPositionID, team.getId());
            tvClubs.setText(team.getName());
        }
        possiblePlayerAdapter.setNewList(possiblePlayerList);
        // Relies on selectClub having stored the open dialog in alertDialog.
        alertDialog.dismiss();

    }

    /**
     * The parameter shadows the position field, so here position is the tapped filter row, not the
     * squad slot; row 0 lists everyone, row 1 caps at the balance and row n >= 2 caps at prices[n
     * - 2].
     */
    @Override
    public void onPriceRangeSelected(int position) {
        tvPriceRange.setText(getResources().getStringArray(R.array.prices_filter)[position]);

        // Row 1 scales the balance by 10 and rounds it, so a balance of 8.5 gives a cap of 85.
        if (position == 0) {
            possiblePlayerList = helper.getAllPlayersByPosition(playerPositionID);
        } else if (position == 1) {
            // prices are stored in tenths of a million
            possiblePlayerList = helper.getAllPlayersLessThanPrice(playerPositionID, (int) Math.round(balance * 10));
        } else {
            // Row 4, for example, reads prices[2], a cap of 130; the prices_filter array therefore
            // needs exactly one entry per price after its first two rows.
            possiblePlayerList = helper.getAllPlayersLessThanPrice(playerPositionID, prices[position - 2]);
        }
        possiblePlayerAdapter.setNewList(possiblePlayerList);
        alertDialog.dismiss();
    }
}
