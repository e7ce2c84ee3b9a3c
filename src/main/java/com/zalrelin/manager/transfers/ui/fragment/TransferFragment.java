/*
 * Lets the user edit a 15-player squad laid out in four position rows (goalkeepers, defenders,
 * midfielders, forwards), each a horizontal RecyclerView whose PlayerListByPositionAdapter holds
 * player ids. Tapping a slot opens PickPlayerActivity for a result, and the returned id goes into
 * the matching adapter. After any change, the remaining budget and the merged per-key player
 * counts are recomputed and stored in fields of the host TransferActivity. Saving needs exactly 15
 * players; users with a stored squad first confirm a dialog of outgoing and incoming players.
 * onComplete then handles two results in turn: an Integer status, which stores the new squad and
 * requests user info, and then a UserInfoResponse, which is saved before the pick-team screen
 * opens.
 */
package com.zalrelin.manager.transfers.ui.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalrelin.manager.R;
import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.request.BuildTeamRequest;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.Squad;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.pick.ui.activity.PickPlayerActivity;
import com.zalrelin.manager.pickteam.activity.PickTeamActivity;
import com.zalrelin.manager.transfers.ONPlayerActionListener;
import com.zalrelin.manager.transfers.presenter.TransferPresenter;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.transfers.ui.adapter.PlayerListByPositionAdapter;
import com.zalrelin.manager.transfers.ui.adapter.TransferConfirmationListAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TransferFragment extends Fragment implements ApiCallBack, ONPlayerActionListener {
    @BindView(R.id.rv_gks_list)
    RecyclerView rvGksList;
    @BindView(R.id.rv_def_list)
    RecyclerView rvDefList;
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    @BindView(R.id.rv_fwd_list)
    RecyclerView rvFwdList;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_available_transfer)
    TextView tvAvailableTransfer;
    /**
     * One horizontal layout manager per position row, created and attached in onViewCreated.
     */
    LinearLayoutManager linearLayoutManagerGk, linearLayoutManagerDef, linearLayoutManagerMid, linearLayoutManagerFwd;
    MMPreference mmPreference;
    PlayersDbHelper helper;
    /**
     * Built in populateTeam; saving, the balance and the count maps all read their id lists, so
     * they must exist before any of those run.
     */
    PlayerListByPositionAdapter gkAdater, defAdapter, midAdapter, fwdAdapter;
    /**
     * Empty starting lists, used only when the user has no stored squad; the initial capacities do
     * not limit how many ids a list can hold.
     */
    ArrayList<Integer> gkList = new ArrayList<>(2);
    ArrayList<Integer> defList = new ArrayList<>(5);
    ArrayList<Integer> midList = new ArrayList<>(5);
    ArrayList<Integer> fwdList = new ArrayList<>(3);
    TransferPresenter presenter;
    /**
     * squad is the squad loaded in onViewCreated, or built from the empty lists; teamToBeSaved is
     * assembled on save and only copied into the user once the save status arrives in onComplete.
     */
    Squad squad, teamToBeSaved;
    User user;
    ProgressDialog progressDialog;

    @OnClick(R.id.tv_reset)
    public void restart() {
        // Relaunches the activity with its own intent and finishes this one, so every unsaved edit
        // is dropped and the squad reloads from preferences.
        getActivity().startActivity(getActivity().getIntent());
        getActivity().finish();
    }

    @OnClick(R.id.tv_save_team)
    void saveTeam() {
        // Only the total across the four adapters is checked here, not the count in each row.
        if (isTeamComplete(gkAdater.getPlayers().size(), defAdapter.getPlayers().size(),
                midAdapter.getPlayers().size(), fwdAdapter.getPlayers().size())) {
            // With no stored squad there is nothing to compare against, so the team is saved
            // without a confirmation dialog.
            if (mmPreference.getUser().getSquad() != null) {
                Map<Player, Player> map = getChangedPlayerList();
                // An empty map means every position holds the same ids as the stored squad.
                if (map.size() != 0) {
                    alertDialog = showPlayerChangedDialog(map);
                    alertDialog.show();
                } else {
                    saveTeamIntoPreference();

                }
            } else {
                saveTeamIntoPreference();
            }
        } else {
            Toast.makeText(getActivity(), "Team is incomplete", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Kept as a field so the cancel and confirm listeners built in showPlayerChangedDialog can
     * dismiss it; saveTeam assigns it before showing, so it is set before either button can be
     * tapped.
     */
    AlertDialog alertDialog;

    public AlertDialog showPlayerChangedDialog(Map<Player, Player> maps) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        View alertView = getActivity().getLayoutInflater().inflate(R.layout.alert_confirm_transfer, null);
        RecyclerView rvTransfers = (RecyclerView) alertView.findViewById(R.id.rv_transfers);
        TextView tvCancel = (TextView) alertView.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) alertView.findViewById(R.id.tv_confirm);
        TextView tvAlert = (TextView) alertView.findViewById(R.id.tv_alert);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                saveTeamIntoPreference();
            }
        });
        // The warning only becomes visible when more players change than the user's available
        // transfers; confirming still saves.
        if (maps.size() > user.getAvailable_transfer()) {
            tvAlert.setVisibility(View.VISIBLE);
        }
        rvTransfers.setLayoutManager(linearLayoutManager);
        rvTransfers.setAdapter(new TransferConfirmationListAdapter(maps));
        dialogBuilder.setView(alertView);
        return dialogBuilder.create();
    }


    private void saveTeamIntoPreference() {
        // Logs an analytics event that names the next gameweek from preferences.
        Answers.getInstance().logCustom(new CustomEvent("Transfer Completed for gameweek " + mmPreference.getNextEvent()));
        BuildTeamRequest buildTeamRequest = new BuildTeamRequest();
        // Snapshot of the four adapters' id lists, held until onComplete stores it on the user.
        teamToBeSaved = new Squad();
        buildTeamRequest.setId(mmPreference.getUser().getId());
        teamToBeSaved.setGk(gkAdater.getPlayers());
        teamToBeSaved.setDefs(defAdapter.getPlayers());
        teamToBeSaved.setMid(midAdapter.getPlayers());
        teamToBeSaved.setFwds(fwdAdapter.getPlayers());
        buildTeamRequest.setBuilt_team(squad);
        presenter.saveTeam(buildTeamRequest);

        // The progress dialog is dismissed in onComplete once the user info response arrives, or
        // in onFailed.
        progressDialog = Utils.createDialog(getActivity(), "Saving Team");
        progressDialog.show();
    }

    /**
     * Each map entry pairs a player leaving the stored squad (key) with a player taking their
     * place (value), position by position.
     */
    private Map<Player, Player> getChangedPlayerList() {
        Map<Player, Player> maps = new HashMap<>();
        handleChangedPlayers(maps, mmPreference.getUser().getSquad().getGk(), gkAdater.getPlayers());
        handleChangedPlayers(maps, mmPreference.getUser().getSquad().getDefs(), defAdapter.getPlayers());
        handleChangedPlayers(maps, mmPreference.getUser().getSquad().getMid(), midAdapter.getPlayers());
        handleChangedPlayers(maps, mmPreference.getUser().getSquad().getFwds(), fwdAdapter.getPlayers());
        return maps;
    }

    /**
     * Ids in A but not in B become outgoing players, and ids in B but not in A become incoming
     * players, each kept in list order; the k-th outgoing player is then paired with the k-th
     * incoming player. Example: A=[3,7,9], B=[3,12,9] gives outgoing [7] and incoming [12], so the
     * map gets 7→12.
     */
    private void handleChangedPlayers(Map<Player, Player> maps, ArrayList<Integer> playerAIds, ArrayList<Integer> playerBIds) {
        List<Player> playersA = new ArrayList<>();
        List<Player> playersB = new ArrayList<>();
        // Nested linear scans; the lists hold at most five ids, so the quadratic cost is small.
        for (int i = 0; i < playerAIds.size(); i++) {
            boolean contain = false;
            for (int j = 0; j < playerBIds.size(); j++) {
                if (Objects.equals(playerAIds.get(i), playerBIds.get(j))) {
                    contain = true;
                }
            }

            if (!contain) {
                // Ids are turned into Player objects through the local player database.
                playersA.add(helper.getPlayerByID(playerAIds.get(i)));
            }
        }


        for (int i = 0; i < playerBIds.size(); i++) {
            boolean contain = false;
            for (int j = 0; j < playerAIds.size(); j++) {
                if (Objects.equals(playerBIds.get(i), playerAIds.get(j))) {
                    contain = true;
                }
            }

            if (!contain) {
                playersB.add(helper.getPlayerByID(playerBIds.get(i)));
            }
        }

        // Nothing is added when the position is unchanged.
        if (playersA.size() != 0) {
            for (int k = 0; k < playersA.size(); k++) {
                maps.put(playersA.get(k), playersB.get(k));
            }
        }
    }

    /**
     * The slot counts passed in populateTeam are 2+5+5+3, which makes 15.
     */
    private boolean isTeamComplete(int gkCount, int defCount, int midCount, int fwdCount) {
        return (gkCount + defCount + midCount + fwdCount) == 15;
    }


    public static TransferFragment newInstance() {
        return new TransferFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These fields must be set before initializeTeam, because populateTeam, updateBalance and
        // getSumBalance all read them.
        mmPreference = new MMPreference(getActivity());
        helper = new PlayersDbHelper(getActivity());
        // Null for a user who has never saved a squad.
        squad = mmPreference.getUser().getSquad();
        user = mmPreference.getUser();
        presenter = new TransferPresenter(this);
        linearLayoutManagerGk = new LinearLayoutManager(getActivity());
        linearLayoutManagerGk.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerDef = new LinearLayoutManager(getActivity());
        linearLayoutManagerDef.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerMid = new LinearLayoutManager(getActivity());
        linearLayoutManagerMid.setOrientation(LinearLayoutManager.HORIZONTAL);
        linearLayoutManagerFwd = new LinearLayoutManager(getActivity());
        linearLayoutManagerFwd.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGksList.setLayoutManager(linearLayoutManagerGk);
        rvDefList.setLayoutManager(linearLayoutManagerDef);
        rvMidList.setLayoutManager(linearLayoutManagerMid);
        rvFwdList.setLayoutManager(linearLayoutManagerFwd);
        tvAvailableTransfer.setText("Unlimited");
        initializeTeam();

    }

    void initializeTeam() {

        // With no stored squad, an empty Squad is built so the adapters start with empty rows.
        if (squad != null) {
            populateTeam();
        } else {
            squad = new Squad();
            squad.setDefs(defList);
            squad.setGk(gkList);
            squad.setMid(midList);
            squad.setFwds(fwdList);
            populateTeam();
        }
        // Both steps read the adapters, so they must run after populateTeam.
        updateBalance();
        updatePlayerCountFromSpecificClub();
    }

    private void populateTeam() {
        // Arguments are the id list, the slot count, the position id (1 to 4, the same ids
        // onActivityResult switches on), the listener and the context.
        gkAdater = new PlayerListByPositionAdapter(squad.getGk(), 2, 1, this, getActivity());
        rvGksList.setAdapter(gkAdater);
        defAdapter = new PlayerListByPositionAdapter(squad.getDefs(), 5, 2, this, getActivity());
        rvDefList.setAdapter(defAdapter);
        midAdapter = new PlayerListByPositionAdapter(squad.getMid(), 5, 3, this, getActivity());
        rvMidList.setAdapter(midAdapter);
        fwdAdapter = new PlayerListByPositionAdapter(squad.getFwds(), 3, 4, this, getActivity());
        rvFwdList.setAdapter(fwdAdapter);
    }

    private void updateBalance() {

        ((TransferActivity) getActivity()).balance = totalBalance() - gkAdater.getSumBalance() - defAdapter.getSumBalance() - midAdapter.getSumBalance() - fwdAdapter.getSumBalance();
        tvBalance.setText("£ " + new DecimalFormat("##.#").format(((TransferActivity) getActivity()).balance) + "m");
        // Zero still counts as affordable; only a negative balance turns red.
        if (((TransferActivity) getActivity()).balance >= 0.0) {
            tvBalance.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvBalance.setTextColor(getResources().getColor(R.color.red));
        }

    }

    /**
     * The budget is the stored squad's value, raised to at least 100.0. Example: a stored value of
     * 98.3 gives 100.0, while 103.2 stays 103.2; with no stored squad the budget is 100.0.
     */
    private double totalBalance() {
        Squad squad = mmPreference.getUser().getSquad();
        double sum;
        if (squad == null) {
            sum = 100.0;
        } else {
            sum = getSumBalance(squad.getGk()) + getSumBalance(squad.getDefs()) + getSumBalance(squad.getMid()) + getSumBalance(squad.getFwds());
            if (sum < 100) {
                sum = 100.0;
            }
        }
        return sum;
    }

    /**
     * now_cost is summed and divided by 10. Example: ids costing 55 and 45 give 100 / 10 = 10.0.
     * Ids missing from the database add nothing, and an empty list gives 0.
     */
    public double getSumBalance(ArrayList<Integer> playerIds) {
        double sum = 0;
        for (int i = 0; i < playerIds.size(); i++) {
            if (helper.getPlayerByID(playerIds.get(i)) != null) {
                sum += helper.getPlayerByID(playerIds.get(i)).getNow_cost();
            }
        }
        return sum / 10;
    }

    public void updatePlayerCountFromSpecificClub() {
        // Gathers the per-key count map from each of the four rows so they can be merged.
        HashMap<Integer, Integer>[] maps = new HashMap[]{gkAdater.getPlayerCount(),
                defAdapter.getPlayerCount(), midAdapter.getPlayerCount(), fwdAdapter.getPlayerCount()};
        addPlayersFromSameClubs(maps);

    }

    public void addPlayersFromSameClubs(HashMap<Integer, Integer> maps[]) {
        ((TransferActivity) getActivity()).map = new HashMap<>();
        for (int i = 0; i < maps.length; i++) {
            for (Map.Entry<Integer, Integer> entry : maps[i].entrySet()) {
                if (((TransferActivity) getActivity()).map.containsKey(entry.getKey())) {
                    ((TransferActivity) getActivity()).map.put(entry.getKey(),
                            ((TransferActivity) getActivity()).map.get(entry.getKey()) + entry.getValue());
                } else {
                    ((TransferActivity) getActivity()).map.put(entry.getKey(), entry.getValue());
                }
            }
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code is ignored.
        if (requestCode == PickPlayerActivity.PLAYER_PICK_REQUEST_CODE && resultCode == PickPlayerActivity.PLAYER_PICK_RESULT_CODE) {
            // A missing extra falls back to 0; a position id of 0 matches no case, so no adapter
            // changes, but the balance and counts are still recomputed.
            int position = data.getIntExtra("_position", 0);
            Player player = data.getParcelableExtra("player");
            int playerPositionId = data.getIntExtra("player_position_id", 0);
            switch (playerPositionId) {
                case 1:
                    gkAdater.changePlayer(position, player.getId());
                    break;
                case 2:
                    defAdapter.changePlayer(position, player.getId());
                    break;
                case 3:
                    midAdapter.changePlayer(position, player.getId());
                    break;
                case 4:
                    fwdAdapter.changePlayer(position, player.getId());
                    break;
            }
            // Both derived values depend on the changed row, so they are refreshed after it.
            updateBalance();
            updatePlayerCountFromSpecificClub();
        }
    }

    @Override
    public void onPLayerRemoved() {
        updatePlayerCountFromSpecificClub();
        updateBalance();
    }

    @Override
    public void onPlayerRequested(int position, int playerPositionId, ArrayList<Integer> playerIds, double balance,
                                  HashMap<Integer, Integer> map) {
        // Sends the slot, the position id, the remaining balance, the count map and the ids
        // already in that row to PickPlayerActivity; the slot and position id come back in the
        // result extras.
        Intent intent = new Intent(getActivity(), PickPlayerActivity.class);
        intent.putExtra("_position", position);
        intent.putExtra("player_position_id", playerPositionId);
        intent.putExtra("balance", balance);
        intent.putExtra("map", map);
        intent.putIntegerArrayListExtra("players_already_in_list", playerIds);
        startActivityForResult(intent, PickPlayerActivity.PLAYER_PICK_REQUEST_CODE);

    }

    @Override
    public void onComplete(Object data) {
        // An Integer is the status from saveTeam: the new squad is stored on the user and
        // persisted, then user info is requested, and the progress dialog stays up until that
        // reply.
        if (data instanceof Integer) {
            user.setStatus((Integer) data);
            user.setSquad(teamToBeSaved);
            mmPreference.setUser(user);
            presenter.getUserinfo(user);

        } else {

            // Any other data is cast to UserInfoResponse, saved, and followed by a switch to the
            // pick-team screen.
            progressDialog.dismiss();
            UserInfoResponse userInfoResponse = (UserInfoResponse) data;
            Utils.saveUserInfo(getActivity(),user,userInfoResponse);
            PickTeamActivity.startPickTeamActivity(getActivity());

        }

    }

    @Override
    public void onFailed(String errorMessage) {
        // A failure in either call ends the progress dialog and shows the server's message.
        progressDialog.dismiss();
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
