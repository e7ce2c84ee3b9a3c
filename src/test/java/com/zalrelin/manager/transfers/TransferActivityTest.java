/*
 * Building and changing a squad: a new manager fills the 15 slots through PickPlayerActivity and
 * saves, after a failed save that is told; a stored squad short of a player is refused and reset;
 * changes to a stored squad are confirmed, with the over-the-limit alert, before they are sent.
 */
package com.zalrelin.manager.transfers;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.pick.ui.activity.PickPlayerActivity;
import com.zalrelin.manager.pickteam.activity.PickTeamActivity;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.transfers.ui.adapter.PlayerListByPositionAdapter;
import com.zalrelin.manager.utils.MMPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.idle;
import static com.zalrelin.manager.TestSupport.nextStarted;
import static com.zalrelin.manager.pick.PickPlayerActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test loads the game data into the tables. signIn(1) gives a squad with the full 100m
 * budget, and signIn(2) gives a stored squad.
 */
@RunWith(RobolectricTestRunner.class)
public class TransferActivityTest {

    /**
     * The four position lists, in goalkeeper, defender, midfielder and forward order. The sizes,
     * cheapest and keys arrays in the tests follow the same order.
     */
    private static final int[] LISTS = {R.id.rv_gks_list, R.id.rv_def_list, R.id.rv_mid_list, R.id.rv_fwd_list};

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loadGameData();
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    /**
     * Unlike a checked click, the result of performClick is ignored here. idle runs what the click
     * posted.
     */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void tapSlot(TransferActivity activity, int list, int slot) {
        // row, shared with the pick-screen test, gives the slot-th row view; its rl_container
        // takes the tap.
        click(row(activity.findViewById(list), slot).findViewById(R.id.rl_container));
    }

    /** Fills the empty slot with the club's row-th player of the position, as the pick screen lists them. */
    private static Player pick(TransferActivity activity, int list, int slot, int club, int row) {
        // Tapping an empty slot starts PickPlayerActivity. That intent is opened as a real
        // activity, so the pick goes through its own club filter and list.
        tapSlot(activity, list, slot);
        Intent request = nextStarted();
        assertEquals(PickPlayerActivity.class.getName(), request.getComponent().getClassName());
        PickPlayerActivity pick = TestSupport.open(PickPlayerActivity.class, request).get();
        click(pick.findViewById(R.id.tv_clubs));
        // The club dialog's row index is used as the club number, which is why the returned
        // player's team must equal club.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_clubs), club));
        click(row(pick.findViewById(R.id.rv_players), row));
        assertTrue(pick.isFinishing());
        // The pick screen finishes with a result. That result is handed back to the transfer
        // activity with the original request, as the framework would return it.
        Intent result = shadowOf(pick).getResultIntent();
        shadowOf(activity).receiveResult(request, shadowOf(pick).getResultCode(), result);
        idle();
        // The player parcel from the result is returned so callers can compare ids.
        Player player = result.getParcelableExtra("player");
        assertEquals(club, player.getTeam());
        return player;
    }

    private static List<Integer> players(TransferActivity activity, int list) {
        // The adapter's id list shows what a position holds, in slot order.
        return ((PlayerListByPositionAdapter) ((RecyclerView) activity.findViewById(list)).getAdapter()).getPlayers();
    }

    private static String balance(TransferActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_balance)).getText().toString();
    }

    private static List<Integer> ids(JsonNode list) {
        // The JSON array becomes a List so it compares by equals with the adapter lists.
        List<Integer> ids = new ArrayList<>();
        for (JsonNode id : list) {
            ids.add(id.asInt());
        }
        return ids;
    }

    @Test
    public void newManagerBuildsFifteenPlayersAndSaves() {
        TestSupport.signIn(1);
        TransferActivity activity = TestSupport.open(TransferActivity.class, null).get();
        assertEquals("\u00a3 100m", balance(activity));
        // One club per player; each position's cheapest player of a club (4.0 or 4.5) is this row.
        int[] sizes = {2, 5, 5, 3}, cheapest = {1, 4, 4, 2};
        List<List<Integer>> picked = new ArrayList<>();
        // club goes up by one for each pick, from 1 to 15, so no club supplies more than one
        // player.
        int club = 1;
        for (int p = 0; p < 4; p++) {
            picked.add(new ArrayList<Integer>());
            for (int slot = 0; slot < sizes[p]; slot++) {
                picked.get(p).add(pick(activity, LISTS[p], slot, club++, cheapest[p]).getId());
            }
            // After each position is filled, its adapter must hold the picked ids in the order
            // they were picked.
            assertEquals(picked.get(p), players(activity, LISTS[p]));
        }
        // With 36 left of 100, the fifteen picks cost 64 in all. activity.map holds all fifteen
        // chosen players.
        assertEquals("\u00a3 36m", balance(activity));
        assertEquals(15, activity.map.size());

        // A failed save closes the progress dialog and says why; the squad stays for another try.
        System.setProperty("manager.api.url", TestSupport.backend.url() + "nowhere/");
        click(activity.findViewById(R.id.tv_save_team));
        // The save shows a progress dialog. Its closing marks the end of the failed request.
        Dialog saving = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the failure", () -> !saving.isShowing());
        // The toast carries the error text for the POST to team/build under the bad base url, and
        // no activity is started.
        assertEquals("Not found: POST /nowhere/team/build", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        // With the real url restored, a second save reaches the line-up screen.
        System.setProperty("manager.api.url", TestSupport.backend.url());
        click(activity.findViewById(R.id.tv_save_team));
        TestSupport.waitFor("the line-up screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(PickTeamActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The stored squad is compared position by position with the picks, under the keys gk,
        // defs, mid and fwds.
        JsonNode squad = TestSupport.backend.user(TESTER).get("squad");
        String[] keys = {"gk", "defs", "mid", "fwds"};
        for (int p = 0; p < 4; p++) {
            assertEquals(picked.get(p), ids(squad.get(keys[p])));
        }
        // After a saved squad, the stored user's status is 2.
        assertEquals(2, new MMPreference(app()).getUser().getStatus());
    }

    @Test
    public void fourteenPlayersAreRefusedAndResetRestoresTheSquad() {
        TestSupport.signIn(2);
        TransferActivity activity = TestSupport.open(TransferActivity.class, null).get();
        // The full balance is kept so it can be compared after the reset.
        String full = balance(activity);
        int removed = players(activity, R.id.rv_def_list).get(0);

        // Tapping a filled slot opens the player info dialog, not the pick screen.
        tapSlot(activity, R.id.rv_def_list, 0);
        Dialog info = ShadowDialog.getLatestDialog();
        // View detail starts PlayerDetailActivity with the tapped player. The same dialog is then
        // used to remove that player.
        click(info.findViewById(R.id.tv_view_detail));
        Intent detail = nextStarted();
        assertEquals(PlayerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(removed, ((Player) detail.getParcelableExtra("player")).getId());
        click(info.findViewById(R.id.tv_remove_player));
        // Removal leaves four defenders, and the balance rises by the defender's 4.5: 26 + 4.5 =
        // 30.5.
        assertEquals(4, players(activity, R.id.rv_def_list).size());
        // The default squad leaves 26.0 of 100; the removed defender cost 4.5.
        assertEquals("\u00a3 26m", full);
        assertEquals("\u00a3 30.5m", balance(activity));

        click(activity.findViewById(R.id.tv_save_team));
        // A 14-player squad is refused with a toast before any request, so the backend still lists
        // the removed defender first.
        assertEquals("Team is incomplete", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        assertEquals(removed, TestSupport.backend.user(TESTER).get("squad").get("defs").get(0).asInt());

        // Reset finishes the activity and starts it again. Opening that intent shows the stored
        // squad and the full balance restored.
        click(activity.findViewById(R.id.tv_reset));
        assertTrue(activity.isFinishing());
        TransferActivity again = TestSupport.open(TransferActivity.class, nextStarted()).get();
        assertEquals(removed, (int) players(again, R.id.rv_def_list).get(0));
        assertEquals(full, balance(again));
    }

    @Test
    public void changesToAStoredSquadAreConfirmedBeforeSaving() {
        TestSupport.signIn(2);
        TransferActivity activity = TestSupport.open(TransferActivity.class, null).get();
        // The five defenders are copied before any change, since removal alters the adapter's
        // list.
        List<Integer> defs = new ArrayList<>(players(activity, R.id.rv_def_list));
        for (int i = 0; i < 2; i++) {
            // Removing slot 0 twice drops the first two defenders. The other three shift to slots
            // 0 to 2, leaving slots 3 and 4 empty for the picks.
            tapSlot(activity, R.id.rv_def_list, 0);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_remove_player));
        }
        // The fourth row of club 1 fills slot 3, and the fourth row of club 3 fills slot 4.
        int first = pick(activity, R.id.rv_def_list, 3, 1, 4).getId();
        int second = pick(activity, R.id.rv_def_list, 4, 3, 4).getId();

        // Two changes with one transfer available: the dialog lists both and warns.
        click(activity.findViewById(R.id.tv_save_team));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // There is one row per change, and the rows name both outgoing and both incoming players,
        // so all four web names appear.
        assertEquals(2, ((RecyclerView) confirm.findViewById(R.id.rv_transfers)).getAdapter().getItemCount());
        List<String> rows = TestSupport.texts(confirm.findViewById(R.id.rv_transfers));
        PlayersDbHelper helper = new PlayersDbHelper(activity);
        for (int id : new int[]{defs.get(0), defs.get(1), first, second}) {
            assertTrue(rows.contains(helper.getPlayerByID(id).getWeb_name()));
        }
        // The alert is visible, yet confirming still saves and moves on to the line-up screen.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_alert).getVisibility());
        click(confirm.findViewById(R.id.tv_confirm));
        TestSupport.waitFor("the line-up screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(PickTeamActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The stored defenders are the three kept, in their order, followed by the two picks.
        List<Integer> stored = ids(TestSupport.backend.user(TESTER).get("squad").get("defs"));
        List<Integer> expected = new ArrayList<>(defs.subList(2, 5));
        expected.add(first);
        expected.add(second);
        assertEquals(expected, stored);
    }
}
