/*
 * Shows one game week's points for a picked team: the starters go into four horizontal lists by
 * position, and up to four substitutes go into fixed slots, each with a name, a jersey and points.
 * The week and the season total arrive through the fragment arguments from newInstance.
 * onViewCreated reads them, sets up the database helpers and list layouts, and calls populateTeam.
 * Tapping a substitute calls requestPlayerDetail, which fetches the player's detail from the API
 * and passes the history, explain and fixture data to showPlayerInfoDialog. That method builds a
 * dialog with the match, the player's stats and a link to the full player screen.
 */
package com.zalrelin.manager.otherpoints.ui.fragments;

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
import com.zalrelin.manager.otherpoints.ui.adapter.PlayerListByPositionAdapter;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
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
     * Player lookups by ID; populateTeam and the substitute click handlers use it to get names and
     * teams for the picked entries.
     */
    PlayersDbHelper helper;
    TeamsDbHelper teamsDbHelper;
    PlayerTypesDbHelper typesDbHelper;
    /**
     * The week being shown. It supplies the picked team, the week points and the game week number,
     * which sets the list adapters, the click guard and the history lookup.
     */
    Week week;


    LinearLayoutManager linearLayoutManagerGk, linearLayoutManagerDef, linearLayoutManagerMid, linearLayoutManagerFwd;
    PickedTeam pickedTeam;
    MMPreference preference;
    PlayerListByPositionAdapter gkAdater, defAdapter, midAdapter, fwdAdapter;
    /**
     * Season total from the arguments; it is only written to tvTotalPoints.
     */
    int total;


    private static final String WEEK = "week";
    private static final String TOTAL = "total";

    /**
     * The week goes into the arguments as a Parcelable along with the total, so the fragment can
     * rebuild them after the system recreates it. onViewCreated reads only these arguments, so a
     * fragment built any other way has no arguments and fails there.
     */
    public static PointsFragment newInstance(Week week, int total) {
        PointsFragment pointsFragment = new PointsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(WEEK, week);
        bundle.putInt(TOTAL, total);
        pointsFragment.setArguments(bundle);
        return pointsFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_points, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helpers, week and pickedTeam must all be set before populateTeam runs, because it
        // and its click handlers read these fields.
        helper = new PlayersDbHelper(getActivity());
        teamsDbHelper = new TeamsDbHelper(getActivity());
        typesDbHelper = new PlayerTypesDbHelper(getActivity());
        week = getArguments().getParcelable(WEEK);
        total = getArguments().getInt(TOTAL);
        pickedTeam = week.getPickedTeam();
        preference = new MMPreference(getActivity());
        // A RecyclerView cannot share its LayoutManager, so each of the four lists gets its own
        // horizontal manager.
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
        populateTeam();
        tvPoints.setText(String.valueOf(week.getPoint()));
        tvTotalPoints.setText(String.valueOf(total));

    }

    /**
     * Requires exactly three outfield substitutes, because slots two to four read subs indexes 0,
     * 1 and 2. With any other count, only the rlWrong layout is shown, and the lists and
     * substitute slots are not filled.
     */
    private void populateTeam() {
        if (pickedTeam.getSubs().size() == 3) {
            rlWrong.setVisibility(View.GONE);
            // Each position list gets the game week, so its adapter can show points for that
            // round.
            gkAdater = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getGk(), week.getGame_week());
            rvGksList.setAdapter(gkAdater);
            defAdapter = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getDefs(), week.getGame_week());
            rvDefList.setAdapter(defAdapter);
            midAdapter = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getMid(), week.getGame_week());
            rvMidList.setAdapter(midAdapter);
            fwdAdapter = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getFwds(), week.getGame_week());
            rvFwdList.setAdapter(fwdAdapter);

            // The goalkeeper substitute is optional. With an empty list, slot one keeps its layout
            // defaults and gets no click handler.
            if (pickedTeam.getSubGk().size() > 0) {
                tvSubOneName.setText(helper.getPlayerByID(pickedTeam.getSubGk().get(0).getId()).getWeb_name());
                ivSubOne.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubGk().get(0).getId()).getTeam()));
                tvSubOnePoints.setText(String.valueOf(pickedTeam.getSubGk().get(0).getPoints()));
                ivSubOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Details are fetched only for the week just before the next event. For
                        // example, with next event 8, week 7 gives 8 - 7 = 1 and the request is
                        // made, while week 6 gives 2 and the tap does nothing.
                        if (preference.getNextEvent() - week.getGame_week() == 1) {
                            requestPlayerDetail(helper.getPlayerByID(pickedTeam.getSubGk().get(0).getId()));
                        }

                    }
                });
            }
            // Slot two shows subs entry 0. Points come from the picked entry, while the name and
            // team come from the stored player with the same ID.
            tvSubTwoName.setText(helper.getPlayerByID(pickedTeam.getSubs().get(0).getId()).getWeb_name());
            ivSubTwo.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubs().get(0).getId()).getTeam()));
            tvSubTwoPoints.setText(String.valueOf(pickedTeam.getSubs().get(0).getPoints()));
            ivSubTwo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.getNextEvent() - week.getGame_week() == 1) {
                        requestPlayerDetail(helper.getPlayerByID(pickedTeam.getSubs().get(0).getId()));
                    }
                }
            });

            // The click handlers are attached before the slots' text and images are filled; each
            // handler looks up its player again when it is tapped.
            ivSubThree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.getNextEvent() - week.getGame_week() == 1) {
                        requestPlayerDetail(helper.getPlayerByID(pickedTeam.getSubs().get(1).getId()));
                    }
                }
            });

            ivSubFour.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (preference.getNextEvent() - week.getGame_week() == 1) {
                        requestPlayerDetail(helper.getPlayerByID(pickedTeam.getSubs().get(2).getId()));
                    }
                }
            });

            // Slots three and four show subs entries 1 and 2.
            tvSubThreeName.setText(helper.getPlayerByID(pickedTeam.getSubs().get(1).getId()).getWeb_name());
            ivSubThree.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubs().get(1).getId()).getTeam()));
            tvSubThreePoints.setText(String.valueOf(pickedTeam.getSubs().get(1).getPoints()));
            tvSubFourName.setText(helper.getPlayerByID(pickedTeam.getSubs().get(2).getId()).getWeb_name());
            ivSubFour.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubs().get(2).getId()).getTeam()));
            tvSubFourPoints.setText(String.valueOf(pickedTeam.getSubs().get(2).getPoints()));
        } else {
            rlWrong.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Team A is the fixture's home side and team B the away side, and both are looked up in the
     * teams table by ID. The fixture, explain data and the team lookups must all be non-null, or
     * this method throws; requestPlayerDetail catches that.
     */
    public AlertDialog showPlayerInfoDialog(final Player player, History history, Explain explain, Fixture fixture) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.alert_player_point_info, null);
        final ImageView ivInfo = (ImageView) dialogView.findViewById(R.id.iv_info);
        final TextView tvName = (TextView) dialogView.findViewById(R.id.tv_player_name);
        final TextView tvClub = (TextView) dialogView.findViewById(R.id.tv_club);
        final TextView tvPrice = (TextView) dialogView.findViewById(R.id.tv_price);
        final ImageView ivPlayer = (ImageView) dialogView.findViewById(R.id.iv_player);
        final TextView tvPosition = (TextView) dialogView.findViewById(R.id.tv_position);

        final ImageView ivTeamALogo = (ImageView) dialogView.findViewById(R.id.iv_team_a_logo);
        final ImageView ivTeamBLogo = (ImageView) dialogView.findViewById(R.id.iv_team_b_logo);
        final TextView tvTime = (TextView) dialogView.findViewById(R.id.tv_time);
        final TextView tvTeamAName = (TextView) dialogView.findViewById(R.id.tv_team_a_name);
        final TextView tvTeamBName = (TextView) dialogView.findViewById(R.id.tv_team_b_name);
        Team teamA = teamsDbHelper.getTeam(fixture.getTeam_h());
        Team teamB = teamsDbHelper.getTeam(fixture.getTeam_a());

        tvTeamAName.setText(teamA.getName());
        tvTeamBName.setText(teamB.getName());

        // Each badge URL ends with the team code, so code 3 gives a file named t3.png.
        Glide
                .with(getActivity())
                .load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + teamA.getCode() + ".png")
                .into(ivTeamALogo);
        Glide
                .with(getActivity())
                .load("https://platform-static-files.s3.amazonaws.com/premierleague/badges/t" + teamB.getCode() + ".png")
                .into(ivTeamBLogo);
        // tvTime shows the score as home then away, for example "2 - 1".
        tvTime.setText(fixture.getTeam_h_score() + " - " + fixture.getTeam_a_score());
        RecyclerView rvStat = (RecyclerView) dialogView.findViewById(R.id.rv_stat);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity());
        // The stats list shows the params of the explain entry given.
        RecyclerView.Adapter adapter = new StatsListAdapter(explain.getExplain().getParams());
        rvStat.setLayoutManager(manager);
        rvStat.setAdapter(adapter);

        tvClub.setText(teamsDbHelper.getTeam(player.getTeam()).getName());
        tvPosition.setText(typesDbHelper.getPlayerTYpe(player.getElement_type()).getSingular_name_short());
        tvName.setText(player.getWeb_name());
        // The stored photo name has its .jpg suffix changed to .png and is appended after "p", so
        // "1234.jpg" becomes "p1234.png".
        String imageUrl = "https://platform-static-files.s3.amazonaws.com/premierleague/photos/players/110x140/p" + player.getPhoto().replace(".jpg", ".png");
        // The price view shows the history entry's total points, for example "6 pts".
        tvPrice.setText(history.getTotal_points() + " pts");
        Glide
                .with(getActivity())
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivPlayer);
        ivInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The info icon opens the full player detail screen for the same player.
                PlayerDetailActivity.openPlayerDetail(getActivity(), player);
            }
        });


        dialogBuilder.setView(dialogView);
        return dialogBuilder.create();
    }

    /**
     * A progress dialog stays up while the request runs, and both callbacks dismiss it. On failure
     * nothing else is shown.
     */
    public void requestPlayerDetail(final Player player) {
        final ProgressDialog progressDialog = Utils.createDialog(getActivity(), "Fetching point detail");
        progressDialog.show();
        Api.getService().getPlayerDetail(String.valueOf(player.getId()), new Callback<PlayerDetailResponse>() {
            @Override
            public void success(PlayerDetailResponse playerDetailResponse, Response response) {
                progressDialog.dismiss();
                try {
                    // The history entry of the week's round; the fixture always comes from the
                    // first explain entry.
                    AlertDialog alertDialog = showPlayerInfoDialog(player, History.ofRound(playerDetailResponse.getHistory(), week.getGame_week()),
                            playerDetailResponse.getExplain().get(0), playerDetailResponse.getExplain().get(0).getFixture());
                    alertDialog.show();
                } catch (Exception e) {
                    // Fall back to the previous game week's history entry
                    try {
                        // Used when the first attempt throws, for example when explain is empty;
                        // any failure here is dropped silently and no dialog appears.
                        AlertDialog alertDialog = showPlayerInfoDialog(player, playerDetailResponse.getHistory().get(week.getGame_week() - 2),
                                playerDetailResponse.getExplain().get(0), playerDetailResponse.getExplain().get(0).getFixture());
                        alertDialog.show();
                    } catch (Exception e1) {

                    }

                }
            }

            @Override
            public void failure(RetrofitError error) {
                progressDialog.dismiss();

            }
        });

    }
}
