/*
 * The pick screen as TransferFragment opens it: the three refusals of a tapped player, a legal pick
 * handed back as the result, and the price and club filters.
 */
package com.zalrelin.manager.pick;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.pick.ui.activity.PickPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * setUp starts the backend and then loads the game data before every test, and tearDown stops the
 * backend after each one.
 */
@RunWith(RobolectricTestRunner.class)
public class PickPlayerActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loadGameData();
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    /** The extras TransferFragment.onPlayerRequested puts. */
    private static PickPlayerActivity open(int positionId, double balance, ArrayList<Integer> owned,
                                           HashMap<Integer, Integer> clubs) {
        // "_position" is fixed at 1 and must come back unchanged in the result. The map holds, per
        // club id, how many players of that club the team already has, as the club refusal below
        // shows with club 2 at 3.
        Intent intent = new Intent(app(), PickPlayerActivity.class).putExtra("_position", 1)
                .putExtra("player_position_id", positionId).putExtra("balance", balance).putExtra("map", clubs)
                .putIntegerArrayListExtra("players_already_in_list", owned);
        // get() hands back the activity that the controller built from this intent.
        return TestSupport.open(PickPlayerActivity.class, intent).get();
    }

    /** The row's view, scrolled into place. */
    public static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        // findViewHolderForAdapterPosition finds only rows that are laid out, so the list is
        // scrolled first and idle() runs the layout. A row still off screen would make the call
        // return null and the dereference throw.
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View list, int position) {
        row(list, position).performClick();
        // Idling after the click lets the toast, dialog or finish that the click causes happen
        // before the caller asserts.
        idle();
    }

    @Test
    public void refusedPicksSayWhyAndALegalPickIsHandedBack() {
        // Goalkeeper rows: 1 and 2 of club 1 (the second costs 4.0), 16 and 17 of club 2 (17 costs 4.0).
        HashMap<Integer, Integer> clubs = new HashMap<>();
        // Club 2 already counts 3 players, which is the limit, so its affordable keeper 17 on row
        // 3 is refused by club.
        clubs.put(2, 3);
        // Position 1 lists the goalkeepers. The balance of 4.0 equals player 2's price, and player
        // 1 is already owned.
        PickPlayerActivity pick = open(1, 4.0, new ArrayList<>(Arrays.asList(1)), clubs);
        View players = pick.findViewById(R.id.rv_players);
        Player second = new PlayersDbHelper(pick).getPlayerByID(2);
        // Row 1 is player 2, showing his web name, his club's name and the price as "£4.0m".
        assertEquals(Arrays.asList(second.getWeb_name(), new TeamsDbHelper(pick).getTeam(1).getName(), "\u00a34.0m"),
                TestSupport.texts(row(players, 1)));

        String[] refusals = {"Player already in your team", "Not enough balance",
                "You can only pick 3 players from a club"};
        // Rows 0, 2 and 3 are players 1, 16 and 17. Row 2 gets the balance refusal although club 2
        // is full too, so the balance is checked before the club limit.
        int[] rows = {0, 2, 3};
        for (int i = 0; i < rows.length; i++) {
            tap(players, rows[i]);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // A refusal leaves the screen open for another tap.
            assertFalse(pick.isFinishing());
        }

        // Player 2 costs exactly the balance of 4.0 and is accepted, so a price equal to the
        // balance counts as affordable.
        tap(players, 1);
        assertTrue(pick.isFinishing());
        assertEquals(PickPlayerActivity.PLAYER_PICK_RESULT_CODE, shadowOf(pick).getResultCode());
        Intent result = shadowOf(pick).getResultIntent();
        assertEquals(2, ((Player) result.getParcelableExtra("player")).getId());
        // Both position values of the request come back with the pick, so the caller can place it.
        assertEquals(1, result.getIntExtra("player_position_id", 0));
        assertEquals(1, result.getIntExtra("_position", 0));
    }

    private static void filter(PickPlayerActivity pick, int label, int row) {
        // The label opens a dialog whose choices sit in a list with id rv_clubs, for the price
        // filter as well as for the club filter.
        pick.findViewById(label).performClick();
        idle();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rv_clubs), row);
    }

    @Test
    public void filtersListThePositionsPlayersInRange() {
        // Position 3 lists the midfielders, 100 in all (five from each of twenty clubs), and the
        // balance is 5.5.
        PickPlayerActivity pick = open(3, 5.5, new ArrayList<Integer>(), new HashMap<Integer, Integer>());
        RecyclerView players = (RecyclerView) pick.findViewById(R.id.rv_players);
        TextView range = (TextView) pick.findViewById(R.id.tv_price_range);

        // Each club's five midfielders cost 4.5, 5.0, 5.5, 6.5 and 8.0 or more: a cap one step
        // off lists another count.
        filter(pick, R.id.tv_price_range, 1);
        assertEquals("Within balance", range.getText().toString());
        // "Within balance" keeps 4.5, 5.0 and 5.5, three per club: 3 × 20 = 60, so the cap of 5.5
        // is inclusive.
        assertEquals(60, players.getAdapter().getItemCount());
        filter(pick, R.id.tv_price_range, 20);
        assertEquals("Up to \u00a35.0m", range.getText().toString());
        // Row 20 caps the price at 5.0, keeping 4.5 and 5.0 per club: 2 × 20 = 40.
        assertEquals(40, players.getAdapter().getItemCount());
        filter(pick, R.id.tv_price_range, 0);
        // Row 0 clears the price cap.
        assertEquals(100, players.getAdapter().getItemCount());

        filter(pick, R.id.tv_clubs, 4);
        assertEquals(new TeamsDbHelper(pick).getTeam(4).getName(),
                ((TextView) pick.findViewById(R.id.tv_clubs)).getText().toString());
        // Club row 4 keeps only that club's five midfielders and names the club on the label.
        assertEquals(5, players.getAdapter().getItemCount());
        filter(pick, R.id.tv_clubs, 0);
        // Row 0 clears the club filter, bringing back all 100.
        assertEquals(100, players.getAdapter().getItemCount());
    }
}
