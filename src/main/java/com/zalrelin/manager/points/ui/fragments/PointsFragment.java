/*
 * Shows one week's picked team and its points. onViewCreated reads the Week from the arguments,
 * gives each of the four position lists a horizontal layout, and fills the lists and four
 * substitute slots from the week's picked team. It then shows the week's points and the stored
 * user's total. Substitute names and jerseys come from the local players table by id, while their
 * points come from the picked team entry. Tapping a substitute image fetches that player's detail
 * over the network, but only for the week just before the next event, and shows it in a dialog
 * built by showPlayerInfoDialog.
 */
package com.zalrelin.manager.points.ui.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.zalrelin.manager.models.PickedTeam;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.points.ui.adapter.PlayerListByPositionAdapter;
import com.zalrelin.manager.points.ui.adapter.StatsListAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PointsFragment extends Fragment {
    
    @BindView(R.id.rv_gks_list)
    RecyclerView rvGksList;
    
    @BindView(R.id.rv_def_list)
    RecyclerView rvDefList;
    
    @BindView(R.id.rv_mid_list)
    RecyclerView rvMidList;
    
    @BindView(R.id.rv_fwd_list)
    RecyclerView rvFwdList;
    
    @BindView(R.id.tv_sub1_name)
    TextView tvSubOneName;
    
    @BindView(R.id.tv_sub2_name)
    TextView tvSubTwoName;
    
    @BindView(R.id.tv_sub3_name)
    TextView tvSubThreeName;
    
    @BindView(R.id.tv_sub4_name)
    TextView tvSubFourName;
    
    @BindView(R.id.tv_sub1_points)
    TextView tvSubOnePoints;
    
    @BindView(R.id.tv_sub2_points)
    TextView tvSubTwoPoints;
    
    @BindView(R.id.tv_sub3_points)
    TextView tvSubThreePoints;
    
    @BindView(R.id.tv_sub4_points)
    TextView tvSubFourPoints;
    
    @BindView(R.id.iv_sub1_image)
    ImageView ivSubOne;
    
    @BindView(R.id.iv_sub2_image)
    ImageView ivSubTwo;
    
    @BindView(R.id.iv_sub3_image)
    ImageView ivSubThree;
    
    @BindView(R.id.iv_sub4_image)
    ImageView ivSubFour;
    
    @BindView(R.id.tv_points)
    TextView tvPoints;
    
    @BindView(R.id.tv_total_points)
    TextView tvTotalPoints;
    
    @BindView(R.id.rl_wrong)
    RelativeLayout rlWrong;
    
    /**
     * Each list gets its own manager because a LayoutManager can be attached to only one
     * RecyclerView at a time.
     */
    LinearLayoutManager linearLayoutManagerGk, linearLayoutManagerDef,
            linearLayoutManagerMid, linearLayoutManagerFwd;
    
    /**
     * Set from week in onViewCreated before populateTeam runs. populateTeam and the substitute
     * click listeners read it, the listeners at click time.
     */
    PickedTeam pickedTeam;
    
    PlayerListByPositionAdapter gkAdater, defAdapter, midAdapter, fwdAdapter;
    
    /**
     * Key under which newInstance stores the Week and onViewCreated reads it back. Both sides must
     * use the same key.
     */
    private static final String WEEK = "week";
    
    /**
     * Its game week is passed to every adapter, gates the substitute clicks and picks the history
     * entry in requestPlayerDetail.
     */
    Week week;
    
    /**
     * Created in onViewCreated, along with the two helpers below. Turns player ids from the picked
     * team into full Player rows for names, jerseys and detail requests.
     */
    PlayersDbHelper helper;
    
    TeamsDbHelper teamsDbHelper;
    
    /**
     * Supplies the next event number for the click gate and the stored user whose total points are
     * shown.
     */
    MMPreference preference;
    
    PlayerTypesDbHelper typesDbHelper;
    
    /**
     * The Week is kept in the fragment arguments rather than a field, so the framework restores it
     * when it recreates the fragment. Creating the fragment any other way leaves getArguments null
     * and makes onViewCreated throw.
     */
    public static PointsFragment newInstance(Week week) {
        PointsFragment pointsFragment = new PointsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WEEK, week);
        pointsFragment.setArguments(bundle);
        return pointsFragment;
    }
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_points, container, false);
        // The @BindView fields stay null until this call. onViewCreated runs afterwards, so it can
        // use them.
        ButterKnife.bind(this, v);
        return v;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helper = new PlayersDbHelper(getActivity());
        teamsDbHelper=new TeamsDbHelper(getActivity());
        typesDbHelper=new PlayerTypesDbHelper(getActivity());
        week = getArguments().getParcelable(WEEK);
        // Java asserts are off unless enabled, so a missing Week normally shows up as a
        // NullPointerException on the next line.
        assert week != null;
        pickedTeam = week.getPickedTeam();
        preference = new MMPreference(getActivity());
        // Horizontal orientation makes each position row scroll sideways instead of stacking its
        // players vertically.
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
        // Must come after the helpers, pickedTeam and the layout managers are set, because
        // populateTeam reads all of them.
        populateTeam();
        tvPoints.setText(String.valueOf(week.getPoint()));
        // Taken from the stored user, not from the week, so every week's page shows the same
        // total.
        tvTotalPoints
                .setText(String.valueOf(preference.getUser().getTotalPoints()));
    }
    
    /**
     * Fills the team only when getSubs has exactly three entries. With any other count it shows
     * rlWrong and leaves the lists and all four substitute slots unfilled.
     */
    private void populateTeam() {
        if (pickedTeam.getSubs().size() == 3) {
            rlWrong.setVisibility(View.GONE);
            // Every position adapter receives the same game week along with its players.
            gkAdater = new PlayerListByPositionAdapter(getActivity(),
                    pickedTeam.getGk(), week.getGame_week());
            rvGksList.setAdapter(gkAdater);
            defAdapter = new PlayerListByPositionAdapter(getActivity(),
                    pickedTeam.getDefs(), week.getGame_week());
            rvDefList.setAdapter(defAdapter);
            midAdapter = new PlayerListByPositionAdapter(getActivity(),
                    pickedTeam.getMid(), week.getGame_week());
            rvMidList.setAdapter(midAdapter);
            fwdAdapter = new PlayerListByPositionAdapter(getActivity(),
                    pickedTeam.getFwds(), week.getGame_week());
            rvFwdList.setAdapter(fwdAdapter);
            // The goalkeeper substitute slot uses only the first entry of getSubGk. When that list
            // is empty, slot one keeps its layout defaults and gets no click listener.
            if (pickedTeam.getSubGk().size() > 0) {
                // getPlayerByID is called once for the name and again for the jersey. The player
                // must exist in the local table, or the chained getter fails.
                tvSubOneName.setText(helper
                        .getPlayerByID(pickedTeam.getSubGk().get(0).getId())
                        .getWeb_name());
                ivSubOne.setImageResource(Utils.returnTeamJersey(helper
                        .getPlayerByID(pickedTeam.getSubGk().get(0).getId())
                        .getTeam()));
                tvSubOnePoints.setText(
                        String.valueOf(pickedTeam.getSubGk().get(0).getPoints())
                );
                
                ivSubOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Worked example: with next event 10 and game week 9, 10 − 9 = 1, so the
                        // detail is fetched. With game week 8 the difference is 2, and the tap
                        // does nothing and shows no message.
                        if (preference.getNextEvent() - week.getGame_week()
                                == 1) {
                            requestPlayerDetail(helper.getPlayerByID(pickedTeam
                                    .getSubGk().get(0).getId()));
                        }
                        
                    }
                });
            }
            
            // Slots two to four map to getSubs indices 0, 1 and 2. The size check of three above
            // guarantees these indices exist.
            tvSubTwoName.setText(helper
                    .getPlayerByID(
                            pickedTeam.getSubs().get(0).getId())
                    .getWeb_name());
            ivSubTwo.setImageResource(Utils.returnTeamJersey(helper
                    .getPlayerByID(pickedTeam.getSubs().get(0).getId())
                    .getTeam()));
            tvSubTwoPoints.setText(String.valueOf(pickedTeam.getSubs().get(0)
                    .getPoints()));
            
            tvSubThreeName.setText(helper
                    .getPlayerByID(pickedTeam.getSubs()
                            .get(1).getId()).getWeb_name());
            
            ivSubThree.setImageResource(Utils.returnTeamJersey(helper
                    .getPlayerByID(pickedTeam.getSubs().get(1).getId())
                    .getTeam()));
            tvSubThreePoints.setText(String.valueOf(pickedTeam.getSubs().get(1)
                    .getPoints()));
            
            tvSubFourName.setText(helper
                    .getPlayerByID(
                            pickedTeam.getSubs().get(2).getId())
                    .getWeb_name());
            ivSubFour.setImageResource(Utils.returnTeamJersey(helper
                    .getPlayerByID(pickedTeam.getSubs().get(2).getId())
                    .getTeam()));
            tvSubFourPoints.setText(String.valueOf(pickedTeam.getSubs().get(2)
                    .getPoints()));
            
            // Each listener captures only its index and looks the player up again when tapped.
            ivSubTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.getNextEvent() - week.getGame_week()
                            == 1) {
                        requestPlayerDetail(helper.getPlayerByID(pickedTeam
                                .getSubs().get(0).getId()));
                    }
                }
            });
            ivSubThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.getNextEvent() - week.getGame_week()
                            == 1) {
                        requestPlayerDetail(helper.getPlayerByID(pickedTeam
                                .getSubs().get(1).getId()));
                    }
                }
            });
            ivSubFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.getNextEvent() - week.getGame_week()
                            == 1) {
                        requestPlayerDetail(helper.getPlayerByID(pickedTeam
                                .getSubs().get(2).getId()));
                    }
                }
            });
        } else {
            rlWrong.setVisibility(View.VISIBLE);
        }
        
    }
    
    /**
     * Builds the dialog but does not show it; the caller calls show(). The home team fills the
     * team A views and the away team fills team B. tvPrice shows the history entry's total points
     * followed by " pts". A null history, explain or fixture, or a missing team row, throws here,
     * and requestPlayerDetail relies on catching that.
     */
    public AlertDialog showPlayerInfoDialog(final Player player,
            History history, Explain explain,
            final Fixture fixture) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        
        // Inflated with a null parent because the dialog supplies its own container once setView
        // is called.
        View dialogView = inflater.inflate(R.layout.alert_player_point_info,
                null);
        ImageView ivInfo = dialogView.findViewById(R.id.iv_info);
        TextView tvName = dialogView.findViewById(R.id.tv_player_name);
        TextView tvClub = dialogView.findViewById(R.id.tv_club);
        TextView tvPrice = dialogView.findViewById(R.id.tv_price);
        
        ImageView ivPlayer = dialogView.findViewById(R.id.iv_player);
        TextView tvPosition = dialogView.findViewById(R.id.tv_position);
        ImageView ivTeamALogo = dialogView.findViewById(R.id.iv_team_a_logo);
        ImageView ivTeamBLogo = dialogView.findViewById(R.id.iv_team_b_logo);
        TextView tvTime = dialogView.findViewById(R.id.tv_time);
        TextView tvTeamAName = dialogView.findViewById(R.id.tv_team_a_name);
        TextView tvTeamBName = dialogView.findViewById(R.id.tv_team_b_name);
        Team teamA = teamsDbHelper.getTeam(fixture.getTeam_h());
        Team teamB = teamsDbHelper.getTeam(fixture.getTeam_a());
        tvTeamAName.setText(teamA.getName());
        tvTeamBName.setText(teamB.getName());
        // The badge URL embeds each team's code, so the image loads only when a file with that
        // code exists at the remote path.
        Glide.with(getActivity()).load("https://platform-static-files" +
                ".s3.amazonaws.com/premierleague/badges/t" + teamA.getCode() +
                ".png")
                .into(ivTeamALogo);
        Glide.with(getActivity()).load("https://platform-static-files" +
                ".s3.amazonaws.com/premierleague/badges/t" + teamB.getCode() +
                ".png")
                .into(ivTeamBLogo);
        // Shows the score, not a time: a home score of 2 and an away score of 1 give "2 - 1".
        tvTime.setText(fixture.getTeam_h_score() + " - " +
                fixture.getTeam_a_score());
        RecyclerView rvStat = dialogView.findViewById(R.id.rv_stat);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The stat rows are the params of the explain entry passed in.
        StatsListAdapter adapter = new StatsListAdapter(
                explain.getExplain().getParams());
        rvStat.setLayoutManager(manager);
        rvStat.setAdapter(adapter);
        tvClub.setText(teamsDbHelper.getTeam(player.getTeam()).getName());
        tvPosition.setText(typesDbHelper.getPlayerTYpe(player.getElement_type())
                .getSingular_name_short());
        tvName.setText(player.getWeb_name());
        // The photo value has ".jpg" replaced with ".png" and is appended after a "p", so
        // "abc.jpg" ends the URL as "pabc.png".
        String imageUrl =
                "https://platform-static-files.s3.amazonaws.com/premierleague" +
                        "/photos/players/110x140/p" +
                        player.getPhoto().replace(".jpg", ".png");
        tvPrice.setText(history.getTotal_points()
                +
                " pts");
        
        // DiskCacheStrategy.ALL keeps the downloaded image on disk, so reopening the dialog for
        // the same player can skip the network.
        Glide.with(getActivity()).load(imageUrl).diskCacheStrategy
                (DiskCacheStrategy.ALL)
                .into
                        (ivPlayer);
        
        // The info icon opens the full player detail screen for the same Player object that was
        // tapped.
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerDetailActivity.openPlayerDetail(getActivity(), player);
            }
        });
        dialogBuilder.setView(dialogView);
        
        return dialogBuilder.create();
    }
    
    /**
     * Shows a progress dialog, then requests the player's detail asynchronously with the id sent
     * as a string. Both callbacks dismiss the progress dialog.
     */
    public void requestPlayerDetail(final Player player) {
        final ProgressDialog progressDialog = Utils.createDialog(getActivity
                (), "Fetching point" +
                " detail");
        progressDialog.show();
        Api.getService().getPlayerDetail(String.valueOf(player.getId()), new
                Callback<PlayerDetailResponse>() {
                    @Override
                    public void success(PlayerDetailResponse
                            playerDetailResponse,
                            Response response) {
                        // Dismissed before anything else, so the spinner closes even when no
                        // dialog can be built afterwards.
                        progressDialog.dismiss();
                        // Nothing to show once the user has left the screen.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            // The history entry of the week's round. Explain entry 0 supplies
                            // both the stats and the fixture, whatever the week.
                            AlertDialog alertDialog = showPlayerInfoDialog
                                    (player,
                                    History.ofRound(playerDetailResponse.getHistory(), week
                                            .getGame_week
                                            ()), playerDetailResponse
                                            .getExplain().get(0),
                                    playerDetailResponse.getExplain().get(0)
                                            .getFixture()
                            );
                            
                            alertDialog.show();
                        } catch (Exception e) {
                            // Fall back to the previous entry, and show nothing when that fails
                            // too
                            try {
                                // Worked example: for game week 6 the fallback reads history index
                                // 4. An index below zero or past the end throws, and the empty
                                // catch below swallows it.
                                AlertDialog alertDialog = showPlayerInfoDialog
                                        (player,
                                                playerDetailResponse.getHistory()
                                                        .get
                                                                (week.getGame_week
                                                                        () - 2),
                                                playerDetailResponse.getExplain()
                                                        .get(0),
                                                playerDetailResponse.getExplain()
                                                        .get(0)
                                                        .getFixture()
                                        );
                                
                                alertDialog.show();
                            } catch (Exception e1) {
                                
                            }
                        }
                        
                        
                    }
                    
                    @Override
                    public void failure(RetrofitError error) {
                        // A failed request only closes the spinner; no error is shown to the user.
                        progressDialog.dismiss();
                    }
                }
        );
    }
}
