/*
 * Leaderboards against the stand-in backend: a gameweek's board (the pager opens on the latest
 * finished week, the arrows move it) and the overall one list the managers in the backend's order
 * with the signed-in user's own row, a user absent from a board reads "-", and a row tap opens that
 * manager's points.
 */
package com.zalrelin.manager.leaderboard;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.leaderboard.activity.LeaderboardActivity;
import com.zalrelin.manager.leaderboard.activity.OverallLeaderboardActivity;
import com.zalrelin.manager.otherpoints.ui.activity.OtherPointsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalrelin.manager.TestSupport.get;
import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.texts;
import static com.zalrelin.manager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives LeaderboardActivity and OverallLeaderboardActivity against a backend loaded with game
 * data, and checks what their lists show against the JSON the backend serves for the same board.
 * board waits until a gameweek's page shows its own-score row. assertBoard then checks every row
 * through row, which binds rows even when they are off screen, and it also checks the own row's
 * rank, team name, points and arrow drawable. The overall test also taps a row and reads the
 * intent that TestSupport records as started next.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        // Game data is loaded before every test so that the boards and weeks exist before any
        // screen opens.
        TestSupport.loadGameData();
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    @Test
    public void gameweekBoardListsManagersWithOwnRowAndArrowsMoveWeeks() throws IOException {
        TestSupport.signIn(2);
        LeaderboardActivity activity = TestSupport.open(LeaderboardActivity.class, null).get();
        TextView label = activity.findViewById(R.id.tv_game_week);
        // With this data the pager opens on gameweek 10.
        assertEquals("GAMEWEEK 10", label.getText().toString());
        assertBoard(board(activity, 10), get("leaderboard/" + TESTER + "/10"));

        // A back tap changes the label at once, and the week-9 board is then awaited on its own.
        activity.findViewById(R.id.iv_go_back).performClick();
        assertEquals("GAMEWEEK 9", label.getText().toString());
        assertBoard(board(activity, 9), get("leaderboard/" + TESTER + "/9"));
        // Idling between the taps lets the pager settle; two forward taps from week 9 end on week
        // 10 because no page follows it.
        TestSupport.idle();
        activity.findViewById(R.id.iv_go_fwd).performClick();
        TestSupport.idle();
        activity.findViewById(R.id.iv_go_fwd).performClick();
        assertEquals("the last finished week is the last page", "GAMEWEEK 10", label.getText().toString());
    }

    @Test
    public void overallBoardListsManagersWithOwnRowAndARowOpensThatManagersPoints() throws IOException {
        TestSupport.signIn(2);
        OverallLeaderboardActivity activity = TestSupport.open(OverallLeaderboardActivity.class, null).get();
        View board = activity.findViewById(R.id.fl_main_container);
        // The overall board has no gameweek page to find, so the wait polls the list's child count
        // instead.
        waitFor("the overall board", () -> ((RecyclerView) board.findViewById(R.id.rv_users)).getChildCount() > 0);
        JsonNode expected = get("leaderboard/" + TESTER);
        assertBoard(board, expected);

        RecyclerView rows = board.findViewById(R.id.rv_users);
        // The third laid-out row must open the manager at index 2 of the backend's users array.
        rows.getChildAt(2).performClick();
        Intent started = TestSupport.nextStarted();
        assertEquals(OtherPointsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(expected.get("users").get(2).get("id").asText(), started.getStringExtra("user_id"));
    }

    @Test
    public void userAbsentFromTheGameweekBoardReadsDash() {
        TestSupport.signIn(1);
        LeaderboardActivity activity = TestSupport.open(LeaderboardActivity.class, null).get();
        View board = board(activity, 10);
        assertEquals("-", ((TextView) board.findViewById(R.id.tv_rank)).getText().toString());
        // The own row shows a dash as its rank and empty points, while the list still holds the
        // board's six managers.
        assertEquals("", ((TextView) board.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(6, ((RecyclerView) board.findViewById(R.id.rv_users)).getAdapter().getItemCount());
    }

    /** The page of the gameweek once its board has arrived. */
    private static View board(FragmentActivity activity, int gameweek) {
        // A one-slot list lets the lambda pass the found view out.
        List<View> page = new ArrayList<>();
        waitFor("the board of gameweek " + gameweek, () -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // A page counts only when its fragment has a view and the own-score row is
                // visible, which shows that its board has arrived.
                if (fragment.getArguments().getInt("gameweek") == gameweek && fragment.getView() != null
                        && fragment.getView().findViewById(R.id.ll_self_score).getVisibility() == View.VISIBLE) {
                    page.add(fragment.getView());
                    return true;
                }
            }
            return false;
        });
        return page.get(0);
    }

    /** Rows as the backend ranks them, then the own row: rank, team name, points and the arrow. */
    private static void assertBoard(View board, JsonNode expected) {
        RecyclerView rows = board.findViewById(R.id.rv_users);
        JsonNode users = expected.get("users");
        // The item count must equal the backend's user count, and the expected rank is i + 1, so
        // the list must keep the backend's order.
        assertEquals(users.size(), rows.getAdapter().getItemCount());
        for (int i = 0; i < users.size(); i++) {
            JsonNode user = users.get(i);
            View row = row(rows, i);
            assertEquals(Arrays.asList(String.valueOf(i + 1), user.get("team_name").asText(), user.get("point").asText()),
                    texts(row));
            assertEquals(arrow(user.get("rankStatus").asInt()), drawable(row.findViewById(R.id.tv_rank)));
        }
        // yourRank counts from 1, so the own entry is users[yourRank - 1]; for example, rank 3
        // reads users[2].
        int yourRank = expected.get("yourRank").asInt();
        assertTrue(yourRank > 0);
        JsonNode you = users.get(yourRank - 1);
        assertEquals(TESTER, you.get("id").asText());
        TextView rank = board.findViewById(R.id.tv_rank);
        // The own row's team name comes from the backend's user record, not from the board entry.
        assertEquals(Arrays.asList(String.valueOf(yourRank), backend.user(TESTER).get("teamName").asText(),
                you.get("point").asText()), texts(board.findViewById(R.id.ll_self_score)));
        assertEquals(arrow(you.get("rankStatus").asInt()), drawable(rank));
    }

    /** Row i as the list's adapter binds it, whether or not it is on screen. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound so the check does not depend on which rows
        // RecyclerView has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private static int arrow(int rankStatus) {
        // rankStatus 0 maps to equal, 1 to up and any other value to down.
        return rankStatus == 0 ? R.drawable.equal : rankStatus == 1 ? R.drawable.up : R.drawable.down;
    }

    private static int drawable(TextView view) {
        // Index 0 is the left compound drawable, and Robolectric's shadow reports the resource id
        // it was created from.
        return shadowOf(view.getCompoundDrawables()[0]).getCreatedFromResId();
    }
}
