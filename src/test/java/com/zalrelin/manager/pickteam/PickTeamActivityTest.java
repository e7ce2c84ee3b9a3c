/*
 * The line-up screen against the stand-in backend: captain and vice-captain changes reach the
 * saved team and come back with the user info, substitutions move players between line-up and
 * bench under the defender rule, and Done ends on the dashboard (a failed save is told); a club's
 * unreadable or empty next fixtures leave its opponent blank.
 */
package com.zalrelin.manager.pickteam;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Team;
import com.zalrelin.manager.pick.PickPlayerActivityTest;
import com.zalrelin.manager.pickteam.activity.PickTeamActivity;
import com.zalrelin.manager.utils.MMPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.backend;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PickTeamActivityTest {

    private PickTeamActivity activity;

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loadGameData();
        TestSupport.signIn(2);
        activity = open();
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    @Test
    public void captainAndViceCaptainChangesAndSwapAreSavedByDone() {
        // The default line-up has the first midfielder as captain and the first forward as vice.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_tutorial).getVisibility());
        playerDialog(R.id.rv_def_list, 0).findViewById(R.id.tv_make_captain).performClick();
        playerDialog(R.id.rv_mid_list, 1).findViewById(R.id.tv_make_vice_captain).performClick();
        // The vice-captain made captain swaps the two roles, and so does the captain made vice.
        playerDialog(R.id.rv_mid_list, 1).findViewById(R.id.tv_make_captain).performClick();
        assertEquals(View.VISIBLE, row(R.id.rv_def_list, 0).findViewById(R.id.iv_vice_captain).getVisibility());
        playerDialog(R.id.rv_mid_list, 1).findViewById(R.id.tv_make_vice_captain).performClick();

        // A failed save says why and keeps the screen for another try.
        System.setProperty("manager.api.url", backend.url() + "nowhere/");
        activity.tvToolbarDone.performClick();
        TestSupport.waitFor("the failure", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Not found: POST /nowhere/team/pick", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        System.setProperty("manager.api.url", backend.url());
        activity.tvToolbarDone.performClick();
        TestSupport.waitFor("the dashboard", () -> activity.isFinishing());
        assertEquals(DashboardActivity.class.getName(), TestSupport.nextStarted().getComponent().getClassName());
        JsonNode team = backend.lastPickedTeam(TESTER);
        assertEquals("[def 0 captain, mid 1 vice]", flags(team));

        // Back through the user info, as the dashboard stores it: the flags show, the tutorial not.
        TestSupport.signIn(2);
        activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_tutorial).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.rv_def_list, 0).findViewById(R.id.iv_captain).getVisibility());
        assertEquals(View.VISIBLE, row(R.id.rv_mid_list, 1).findViewById(R.id.iv_vice_captain).getVisibility());
        assertEquals(View.GONE, row(R.id.rv_fwd_list, 0).findViewById(R.id.iv_vice_captain).getVisibility());
    }

    @Test
    public void substitutionSwapsWithTheBenchUnderTheDefenderRule() {
        JsonNode before = backend.lastPickedTeam(TESTER);
        // A choice left in a cancelled dialog does not count in the next one.
        Dialog cancelled = substitution(R.id.rv_def_list, 1);
        bench(cancelled, 1).performClick();
        cancelled.findViewById(R.id.tv_cancel).performClick();
        Dialog subs = substitution(R.id.rv_def_list, 0);
        subs.findViewById(R.id.tv_confirm).performClick();
        assertEquals("Select at least one player to be substituted.", ShadowToast.getTextOfLatestToast());
        assertTrue(subs.isShowing());
        // Bench: defender, midfielder, forward. The midfielder comes on for the first defender.
        bench(subs, 1).performClick();
        subs.findViewById(R.id.tv_confirm).performClick();
        assertFalse(subs.isShowing());
        assertEquals(3, list(R.id.rv_def_list).getAdapter().getItemCount());
        assertEquals(5, list(R.id.rv_mid_list).getAdapter().getItemCount());
        assertEquals(name(before.get("defs").get(0)), text(R.id.tv_sub3_name));

        // Three defenders left: a defender going off may only be replaced by a defender.
        subs = substitution(R.id.rv_def_list, 0);
        assertFalse(bench(subs, 2).isEnabled());
        bench(subs, 2).performClick();
        ShadowToast.reset();
        subs.findViewById(R.id.tv_confirm).performClick();
        assertEquals("Select at least one player to be substituted.", ShadowToast.getTextOfLatestToast());
        bench(subs, 0).performClick();
        subs.findViewById(R.id.tv_confirm).performClick();
        assertEquals(name(before.get("defs").get(1)), text(R.id.tv_sub2_name));

        // The captain's armband passes to the player coming on, at the end of his own row.
        subs = substitution(R.id.rv_mid_list, 0);
        bench(subs, 2).performClick();
        subs.findViewById(R.id.tv_confirm).performClick();

        // The keeper's own form offers the bench keeper alone.
        subs = substitution(R.id.rv_gks_list, 0);
        assertEquals(1, ((RecyclerView) subs.findViewById(R.id.rv_sub_list)).getAdapter().getItemCount());
        bench(subs, 0).performClick();
        subs.findViewById(R.id.tv_confirm).performClick();
        assertEquals(name(before.get("gk").get(0)), text(R.id.tv_sub1_name));

        activity.tvToolbarDone.performClick();
        TestSupport.waitFor("the save", () -> activity.isFinishing());
        JsonNode after = backend.lastPickedTeam(TESTER);
        assertEquals(before.get("subGk").get(0).get("id"), after.get("gk").get(0).get("id"));
        assertEquals(before.get("defs").get(0).get("id"), after.get("subs").get(1).get("id"));
        assertEquals(before.get("subs").get(1).get("id"), after.get("mid").get(3).get("id"));
        assertEquals("[fwd 0 vice, fwd 2 captain]", flags(after));
        assertFalse(after.get("subs").get(2).get("captain").asBoolean());
    }

    @Test
    public void unreadableOrEmptyNextFixturesLeaveTheOpponentBlank() {
        TeamsDbHelper teams = new TeamsDbHelper(activity);
        List<Team> all = teams.getAllTeams();
        for (Team team : all) {
            // One fixture sent as an object does not parse as the array; a club without a match has [].
            team.setNextEventFixture(team.getId() % 2 == 0
                    ? JsonNodeFactory.instance.objectNode().put("opponent", 1) : JsonNodeFactory.instance.arrayNode());
        }
        teams.saveTeams(all);
        activity = open();
        for (int list : new int[]{R.id.rv_gks_list, R.id.rv_def_list, R.id.rv_mid_list, R.id.rv_fwd_list}) {
            for (int i = 0; i < list(list).getAdapter().getItemCount(); i++) {
                assertEquals("", ((TextView) row(list, i).findViewById(R.id.tv_points)).getText().toString());
            }
        }
        for (int id : new int[]{R.id.tv_sub1_points, R.id.tv_sub2_points, R.id.tv_sub3_points, R.id.tv_sub4_points}) {
            assertEquals("", text(id));
        }
    }

    @Test
    public void secondPageShowsTheFixtures() {
        ViewPager pager = activity.findViewById(R.id.vvp_transfer);
        pager.setCurrentItem(1);
        TestSupport.idle();
        assertEquals("Fixtures", text(R.id.tv_toolbar_title));
        assertEquals(View.GONE, activity.tvToolbarDone.getVisibility());
        assertEquals("GAMEWEEK " + new MMPreference(activity).getNextEvent(), text(R.id.tv_game_week));
        pager.setCurrentItem(0);
        assertEquals("Pick Team", text(R.id.tv_toolbar_title));
        assertEquals(View.VISIBLE, activity.tvToolbarDone.getVisibility());
    }

    private static PickTeamActivity open() {
        return TestSupport.open(PickTeamActivity.class, new Intent(TestSupport.app(), PickTeamActivity.class)).get();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    private View row(int list, int position) {
        return PickPlayerActivityTest.row(list(list), position);
    }

    private Dialog playerDialog(int list, int position) {
        row(list, position).performClick();
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog substitution(int list, int position) {
        playerDialog(list, position).findViewById(R.id.tv_remove_player).performClick();
        TestSupport.idle();
        return ShadowDialog.getLatestDialog();
    }

    private static View bench(Dialog dialog, int position) {
        return PickPlayerActivityTest.row(dialog.findViewById(R.id.rv_sub_list), position);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String name(JsonNode player) {
        return new PlayersDbHelper(TestSupport.app()).getPlayerByID(player.get("id").asInt()).getWeb_name();
    }

    /** Captain and vice-captain flags of the starters, as "list index role". */
    private static String flags(JsonNode team) {
        StringBuilder out = new StringBuilder();
        for (String key : new String[]{"gk", "defs", "mid", "fwds"}) {
            for (int i = 0; i < team.get(key).size(); i++) {
                JsonNode player = team.get(key).get(i);
                String role = player.get("captain").asBoolean() ? "captain"
                        : player.get("is_vice_captain").asBoolean() ? "vice" : null;
                if (role != null) {
                    out.append(out.length() == 0 ? "" : ", ").append(key.replace("s", "")).append(' ')
                            .append(i).append(' ').append(role);
                }
            }
        }
        return "[" + out + "]";
    }
}
