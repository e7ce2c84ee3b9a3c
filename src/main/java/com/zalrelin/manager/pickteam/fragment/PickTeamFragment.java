/*
 * Shows an editable squad for the next gameweek and lets the user change captain, vice captain and
 * substitutes. The team arrives as a parcelable argument and is read into pickedTeam in
 * onViewCreated. populateTeam then turns it into four horizontal row adapters and four bench
 * slots. The adapters call back through the captain, vice captain, swap and substitution methods;
 * each of these changes pickedTeam in place and calls populateTeam again, which rebuilds every
 * adapter from scratch. populateTeam also stores the same pickedTeam object on the host activity,
 * so the activity sees every edit.
 */
package com.zalrelin.manager.pickteam.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.R;
import com.zalrelin.manager.database.Helpers.FixturesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.NextEventFixture;
import com.zalrelin.manager.models.PickedPlayer;
import com.zalrelin.manager.models.PickedTeam;
import com.zalrelin.manager.pickteam.CaptainViceCaptainChangeListener;
import com.zalrelin.manager.pickteam.SubstitutionListener;
import com.zalrelin.manager.pickteam.activity.PickTeamActivity;
import com.zalrelin.manager.pickteam.adapter.PlayerListByPositionAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Implements both listener interfaces and passes itself to each row adapter, so edits made in any
 * row are applied here to the shared pickedTeam.
 */
public class PickTeamFragment extends Fragment implements CaptainViceCaptainChangeListener, SubstitutionListener {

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
    @BindView(R.id.tv_deadline_time)
    TextView tvDeadlineTime;
    @BindView(R.id.tv_gameweek)
    TextView tvGameWeek;
    PlayersDbHelper helper;
    /**
     * These adapters are replaced with new instances, not updated, on every populateTeam call, so
     * state held inside an old adapter is discarded after each edit.
     */
    PlayerListByPositionAdapter fwdAdapter;
    PlayerListByPositionAdapter midAdapter;
    PlayerListByPositionAdapter defAdapter;
    PlayerListByPositionAdapter gkAdater;

    LinearLayoutManager linearLayoutManagerGk;
    LinearLayoutManager linearLayoutManagerDef;
    LinearLayoutManager linearLayoutManagerMid;
    LinearLayoutManager linearLayoutManagerFwd;
    MMPreference preference;
    FixturesDbHelper fixturesDbHelper;
    TeamsDbHelper teamsDbHelper;
    /**
     * The team being edited; read from the arguments Bundle and changed in place by every listener
     * method below.
     */
    PickedTeam pickedTeam;
    /**
     * Bundle key shared by newInstance, which writes the team, and onViewCreated, which reads it
     * back.
     */
    private static final String PICKED_TEAM = "picked_team";

    /**
     * onViewCreated reads the team from the arguments Bundle, so a fragment built without this
     * factory has no arguments and fails there.
     */
    public static PickTeamFragment newInstance(PickedTeam pickedTeam) {
        PickTeamFragment fragment = new PickTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PICKED_TEAM, pickedTeam);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_pick_team, container, false);
        // Fills the annotated view fields before onViewCreated touches them.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the bound views already exist; the database helpers and
        // preferences are built with the activity as context.
        preference = new MMPreference(getActivity());
        helper = new PlayersDbHelper(getActivity());
        fixturesDbHelper = new FixturesDbHelper(getActivity());
        teamsDbHelper = new TeamsDbHelper(getActivity());
        pickedTeam = getArguments().getParcelable(PICKED_TEAM);
        // Each position row scrolls sideways, and a RecyclerView cannot share its layout manager
        // with another, so four separate instances are created.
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
        // Takes the deadline from the first fixture returned; an empty fixtures table would make
        // get(0) throw here.
        tvDeadlineTime.setText("DEADLINE : " + fixturesDbHelper.getAllFixtures().get(0).getDeadline_time_formatted());
        tvGameWeek.setText("GAMEWEEK " + preference.getNextEvent());


        // Must come after pickedTeam and the helpers are set, since populateTeam reads all of
        // them.
        populateTeam();


    }

    /**
     * Rebuilds all four row adapters and the bench from pickedTeam. Bench slot one is the reserve
     * goalkeeper, and slots two to four are subs 0, 1 and 2 in list order, so reordering subs
     * moves players between these views.
     */
    private void populateTeam() {
        // Runs only when the outfield bench holds exactly three players; with any other count
        // nothing is redrawn and the activity's currentTeam is not assigned.
        if (pickedTeam.getSubs().size() == 3) {
            // The goalkeeper row gets a single starter and a single reserve, index 0 of each list.
            gkAdater = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getGk().get(0), this, pickedTeam.getSubGk().get(0), this);
            rvGksList.setAdapter(gkAdater);

            // Each outfield row receives the full subs list; the trailing flag is true only for
            // the defenders' row.
            defAdapter = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getDefs(), this, pickedTeam.getSubs(), this, true);
            rvDefList.setAdapter(defAdapter);

            midAdapter = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getMid(), this, pickedTeam.getSubs(), this, false);
            rvMidList.setAdapter(midAdapter);

            fwdAdapter = new PlayerListByPositionAdapter(getActivity(), pickedTeam.getFwds(), this, pickedTeam.getSubs(), this, false);
            rvFwdList.setAdapter(fwdAdapter);


            // Bench names are looked up in the players table by id rather than read from the
            // PickedPlayer itself.
            tvSubOneName.setText(helper.getPlayerByID(pickedTeam.getSubGk().get(0).getId()).getWeb_name());

            tvSubTwoName.setText(helper.getPlayerByID(pickedTeam.getSubs().get(0).getId()).getWeb_name());

            tvSubThreeName.setText(helper.getPlayerByID(pickedTeam.getSubs().get(1).getId()).getWeb_name());

            tvSubFourName.setText(helper.getPlayerByID(pickedTeam.getSubs().get(2).getId()).getWeb_name());

            ivSubOne.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubGk().get(0).getId()).getTeam()));

            ivSubTwo.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubs().get(0).getId()).getTeam()));

            ivSubThree.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubs().get(1).getId()).getTeam()));

            ivSubFour.setImageResource(Utils.returnTeamJersey(helper.getPlayerByID(pickedTeam.getSubs().get(2).getId()).getTeam()));

            ((PickTeamActivity) getActivity()).currentTeam = pickedTeam;

            // The views named for points receive the short name of the next opponent from
            // returnFixtures, or an empty string.
            String subOneFixture = returnFixtures(pickedTeam.getSubGk().get(0));

            String subTwoFixture = returnFixtures(pickedTeam.getSubs().get(0));

            String subThreeFixture = returnFixtures(pickedTeam.getSubs().get(1));

            String subFourFixture = returnFixtures(pickedTeam.getSubs().get(2));

            tvSubOnePoints.setText(subOneFixture);
            tvSubTwoPoints.setText(subTwoFixture);
            tvSubThreePoints.setText(subThreeFixture);
            tvSubFourPoints.setText(subFourFixture);

        }
    }

    //returns the first fixture opponent, or "" when the fixtures are unreadable or empty
    private String returnFixtures(PickedPlayer pickedPlayer) {
        ObjectMapper mapper = new ObjectMapper();
        List<NextEventFixture> nextEventFixtures = null;
        try {

            // Goes from the player id to the player's team, reads that team's stored next-fixture
            // data and parses it as an array; malformed data throws IOException.
            nextEventFixtures = Arrays.asList(mapper.readValue(teamsDbHelper.getTeam(helper.getPlayerByID(pickedPlayer.getId()).getTeam()).getNextEventFixture(), NextEventFixture[].class));


        } catch (IOException e) {

            // A parse failure is only logged; the list stays null and the method returns an empty
            // string.
            e.printStackTrace();

        }

        // Example: if the parsed array holds two fixtures, only the first one's opponent id is
        // looked up in the teams table, and that team's short name is returned.
        return nextEventFixtures == null || nextEventFixtures.isEmpty() ? "" : teamsDbHelper.getTeam(nextEventFixtures.get(0).getOpponent()).getShort_name();
    }


    /**
     * Makes the chosen starter the only captain among starters, then redraws. playerType 1 is the
     * goalkeeper and ignores selectedPosition; 2, 3 and 4 index defenders, midfielders and
     * forwards, and any other value also falls through to forwards.
     */
    @Override
    public void captainChanged(int playerType, int selectedPosition) {
        // Clearing first leaves at most one captain flag set among the starters.
        removePreviousCaptain();

        if (playerType == 1) {
            pickedTeam.getGk().get(0).setCaptain(true);
        } else if (playerType == 2) {
            pickedTeam.getDefs().get(selectedPosition).setCaptain(true);
        } else if (playerType == 3) {
            pickedTeam.getMid().get(selectedPosition).setCaptain(true);
        } else {
            pickedTeam.getFwds().get(selectedPosition).setCaptain(true);
        }
        populateTeam();
    }

    /**
     * Only starters are cleared; subs and the reserve goalkeeper keep whatever flags they have.
     */
    private void removePreviousCaptain() {
        pickedTeam.getGk().get(0).setCaptain(false);
        for (int k = 0; k < pickedTeam.getDefs().size(); k++) {
            pickedTeam.getDefs().get(k).setCaptain(false);
        }
        for (int k = 0; k < pickedTeam.getMid().size(); k++) {
            pickedTeam.getMid().get(k).setCaptain(false);
        }
        for (int k = 0; k < pickedTeam.getFwds().size(); k++) {
            pickedTeam.getFwds().get(k).setCaptain(false);
        }
    }

    /**
     * Same sweep as removePreviousCaptain, applied to the vice captain flag.
     */
    private void removePreviousViceCaptain() {
        pickedTeam.getGk().get(0).setIs_vice_captain(false);
        for (int k = 0; k < pickedTeam.getDefs().size(); k++) {
            pickedTeam.getDefs().get(k).setIs_vice_captain(false);
        }
        for (int k = 0; k < pickedTeam.getMid().size(); k++) {
            pickedTeam.getMid().get(k).setIs_vice_captain(false);
        }
        for (int k = 0; k < pickedTeam.getFwds().size(); k++) {
            pickedTeam.getFwds().get(k).setIs_vice_captain(false);
        }
    }

    /**
     * Mirror of captainChanged for the vice captain flag, using the same playerType codes.
     */
    @Override
    public void viceCaptainChanged(int playerType, int selectedPosition) {
        removePreviousViceCaptain();
        if (playerType == 1) {
            pickedTeam.getGk().get(0).setIs_vice_captain(true);
        } else if (playerType == 2) {
            pickedTeam.getDefs().get(selectedPosition).setIs_vice_captain(true);
        } else if (playerType == 3) {
            pickedTeam.getMid().get(selectedPosition).setIs_vice_captain(true);
        } else {
            pickedTeam.getFwds().get(selectedPosition).setIs_vice_captain(true);
        }
        populateTeam();
    }

    /**
     * Exchanges the two roles. Example with captain true: Y is captain and X, defender index 2, is
     * vice. findPreviousCaptain makes Y vice, clearing X's vice flag. captainChanged(2, 2) then
     * clears Y's captain flag and makes X captain. The find step must run first, since afterwards
     * it would find X. populateTeam runs twice per swap.
     */
    @Override
    public void swap(int toBeSwappedElementType, int toBeSwappedPosition, boolean captain) {
        if (captain) {
            findPreviousCaptain();
            captainChanged(toBeSwappedElementType, toBeSwappedPosition);
        } else {
            findPreviousViceCaptain();
            viceCaptainChanged(toBeSwappedElementType, toBeSwappedPosition);
        }
    }

    /**
     * Finds the current vice captain among starters, checking the goalkeeper, then defenders,
     * midfielders and forwards, and makes that player captain; the first match returns. If no
     * starter is vice captain, nothing changes.
     */
    private void findPreviousViceCaptain() {
        if (!pickedTeam.getGk().get(0).is_vice_captain()) {
            for (int h = 0; h < pickedTeam.getDefs().size(); h++) {
                if (pickedTeam.getDefs().get(h).is_vice_captain()) {
                    captainChanged(2, h);
                    return;

                }
            }
            for (int h = 0; h < pickedTeam.getMid().size(); h++) {
                if (pickedTeam.getMid().get(h).is_vice_captain()) {
                    captainChanged(3, h);
                    return;

                }
            }
            for (int h = 0; h < pickedTeam.getFwds().size(); h++) {
                if (pickedTeam.getFwds().get(h).is_vice_captain()) {
                    captainChanged(4, h);
                    return;

                }
            }
        } else {
            captainChanged(1, 0);

        }
    }

    /**
     * Counterpart that finds the current captain in the same order and makes that player vice
     * captain.
     */
    private void findPreviousCaptain() {
        if (!pickedTeam.getGk().get(0).isCaptain()) {
            for (int h = 0; h < pickedTeam.getDefs().size(); h++) {
                if (pickedTeam.getDefs().get(h).isCaptain()) {
                    viceCaptainChanged(2, h);
                    return;

                }
            }
            for (int h = 0; h < pickedTeam.getMid().size(); h++) {
                if (pickedTeam.getMid().get(h).isCaptain()) {
                    viceCaptainChanged(3, h);
                    return;

                }
            }
            for (int h = 0; h < pickedTeam.getFwds().size(); h++) {
                if (pickedTeam.getFwds().get(h).isCaptain()) {
                    viceCaptainChanged(4, h);
                    return;

                }
            }
        } else {
            viceCaptainChanged(1, 0);

        }
    }

    /**
     * Exchanges a starter with a bench player and carries any captain or vice captain flag from
     * the outgoing starter to the incoming one. Type 1 swaps the two goalkeeper lists whole and
     * ignores the positions. Types 2 to 4 name the starter's line, while subElementType names the
     * line the incoming player joins; when the two differ, the formation changes.
     */
    @Override
    public void onPlayerSubstituted(int toBeSubstitutedElementType, int toBeSubstitutedPosition, int subElementType, int subPosition) {

        if (toBeSubstitutedElementType == 1) {
            // The starting and reserve goalkeeper lists trade places, so the outgoing keeper is
            // index 0 of getSubGk afterwards.
            List<PickedPlayer> tempPlayer = pickedTeam.getSubGk();
            pickedTeam.setSubGk(pickedTeam.getGk());
            pickedTeam.setGk(tempPlayer);
            // Flags follow the role: the former starter, now on the bench, hands any captain or
            // vice captain flag to the new starter.
            if (pickedTeam.getSubGk().get(0).isCaptain()) {
                pickedTeam.getGk().get(0).setCaptain(true);
                pickedTeam.getSubGk().get(0).setCaptain(false);

            }
            if (pickedTeam.getSubGk().get(0).is_vice_captain()) {
                pickedTeam.getGk().get(0).setIs_vice_captain(true);
                pickedTeam.getSubGk().get(0).setIs_vice_captain(false);
            }

        } else if (toBeSubstitutedElementType == 2) {
            // The incoming player is saved before set overwrites its bench slot with the outgoing
            // defender.
            PickedPlayer pickedPlayer = pickedTeam.getSubs().get(subPosition);
            pickedTeam.getSubs().set(subPosition, pickedTeam.getDefs().get(toBeSubstitutedPosition));
            // The int argument selects List.remove(int), so this removes by index; it runs after
            // the starter has been copied to the bench.
            pickedTeam.getDefs().remove(toBeSubstitutedPosition);
            // The player now at subPosition is the outgoing starter. Code 0 passes on captaincy
            // and 1 passes on vice captaincy, after which the outgoing player's flag is cleared; 2
            // passes on neither.
            if (pickedTeam.getSubs().get(subPosition).isCaptain()) {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 0);
                pickedTeam.getSubs().get(subPosition).setCaptain(false);
            } else if (pickedTeam.getSubs().get(subPosition).is_vice_captain()) {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 1);
                pickedTeam.getSubs().get(subPosition).setIs_vice_captain(false);
            } else {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 2);
            }


        } else if (toBeSubstitutedElementType == 3) {
            // Same steps as the defender branch, applied to midfielders.
            PickedPlayer pickedPlayer = pickedTeam.getSubs().get(subPosition);
            pickedTeam.getSubs().set(subPosition, pickedTeam.getMid().get(toBeSubstitutedPosition));
            pickedTeam.getMid().remove(toBeSubstitutedPosition);
            if (pickedTeam.getSubs().get(subPosition).isCaptain()) {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 0);
                pickedTeam.getSubs().get(subPosition).setCaptain(false);
            } else if (pickedTeam.getSubs().get(subPosition).is_vice_captain()) {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 1);
                pickedTeam.getSubs().get(subPosition).setIs_vice_captain(false);
            } else {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 2);
            }
        } else if (toBeSubstitutedElementType == 4) {
            // Same steps again, applied to forwards.
            PickedPlayer pickedPlayer = pickedTeam.getSubs().get(subPosition);

            pickedTeam.getSubs().set(subPosition, pickedTeam.getFwds().get(toBeSubstitutedPosition));
            pickedTeam.getFwds().remove(toBeSubstitutedPosition);
            if (pickedTeam.getSubs().get(subPosition).isCaptain()) {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 0);
                pickedTeam.getSubs().get(subPosition).setCaptain(false);
            } else if (pickedTeam.getSubs().get(subPosition).is_vice_captain()) {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 1);
                pickedTeam.getSubs().get(subPosition).setIs_vice_captain(false);
            } else {
                insertSubIntoPosition(pickedPlayer, subElementType, toBeSubstitutedPosition, 2);
            }
        }
        populateTeam();
    }

    /**
     * Appends the incoming player to the end of the line named by subElementType, whatever
     * position was vacated. captain 0 sets the captain flag on it, 1 sets the vice captain flag,
     * and 2 sets neither.
     */
    private void insertSubIntoPosition(PickedPlayer pickedPlayer, int subElementType, int toBeSubstitutedPosition, int captain) {
        if (subElementType == 2) {
            pickedTeam.getDefs().add(pickedPlayer);
            if (captain == 0) {
                pickedTeam.getDefs().get(pickedTeam.getDefs().size() - 1).setCaptain(true);
            } else if (captain == 1) {
                pickedTeam.getDefs().get(pickedTeam.getDefs().size() - 1).setIs_vice_captain(true);
            }
        } else if (subElementType == 3) {
            pickedTeam.getMid().add(pickedPlayer);
            if (captain == 0) {
                pickedTeam.getMid().get(pickedTeam.getMid().size() - 1).setCaptain(true);
            } else if (captain == 1) {
                pickedTeam.getMid().get(pickedTeam.getMid().size() - 1).setIs_vice_captain(true);
            }
        } else if (subElementType == 4) {
            pickedTeam.getFwds().add(pickedPlayer);
            if (captain == 0) {
                pickedTeam.getFwds().get(pickedTeam.getFwds().size() - 1).setCaptain(true);
            } else if (captain == 1) {
                pickedTeam.getFwds().get(pickedTeam.getFwds().size() - 1).setIs_vice_captain(true);
            }
        }

    }
}
