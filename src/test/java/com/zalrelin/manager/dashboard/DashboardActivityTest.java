/*
 * Dashboard (issue 6): a signed-in manager with status 2 sees the five cards built from the
 * stand-in's data; the table card opens the full league table and the results card the fixtures
 * on the current gameweek. A failure at any step shows its message, and its retry loads the cards.
 * Expected values are read from the stand-in over HTTP.
 */
package com.zalrelin.manager.dashboard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.fixtures.activity.FixturesActivity;
import com.zalrelin.manager.table.ui.activity.LeagueTableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.zalrelin.manager.TestSupport.get;
import static com.zalrelin.manager.TestSupport.teamName;
import static com.zalrelin.manager.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The tall screen qualifier lets the RecyclerViews lay out every item at once, so each card has a
 * view holder and all 20 table rows exist as children. On a short screen,
 * findViewHolderForAdapterPosition returns null for cards off screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class DashboardActivityTest {

    /**
     * This is the dashboard's card list, read by the helpers below; the failure test replaces it
     * with each new dashboard's list.
     */
    private RecyclerView list;

    @Before
    public void setUp() {
        // The order matters: the backend must run before anything reads the URL setting, game data
        // comes before sign-in, and status 2 also stores the user info.
        TestSupport.startBackend();
        TestSupport.loadGameData();
        TestSupport.signIn(2);
        DashboardActivity dashboard = TestSupport.open(DashboardActivity.class, new Intent()).get();
        list = (RecyclerView) dashboard.findViewById(R.id.rv_dashboard);
        // The adapter appears only after the network answers come back, so the list is waited on
        // rather than read at once.
        TestSupport.waitFor("the dashboard list", () -> list.getAdapter() != null);
    }

    @After
    public void tearDown() {
        // Stopping the backend frees its port, so the next test's startBackend starts a fresh
        // instance.
        TestSupport.stopBackend();
    }

    @Test
    public void showsTheFivePartsFromTheBackend() throws Exception {
        JsonNode info = get("fullInfo");
        assertEquals(5, list.getAdapter().getItemCount());

        // Cards 0 and 1 show gameweek 10 with scores and gameweek 11 with kick-off times, each as
        // a title plus one text of five lines.
        assertEquals(Arrays.asList("Results", lines(info, get("fixtures/10"), true)), card(0));
        assertEquals(Arrays.asList("Fixtures", lines(info, get("fixtures/11"), false)), card(1));

        JsonNode top = null;
        for (JsonNode player : info.get("elements")) {
            // Strict greater-than keeps the first of equally scored players, so of two players on
            // 150 points the earlier one stays top.
            if (top == null || player.get("total_points").asInt() > top.get("total_points").asInt()) {
                top = player;
            }
        }
        assertEquals(Arrays.asList("Top Player", top.get("web_name").asText(),
                teamName(info, top.get("team").asInt()), top.get("total_points").asText()), card(2));

        JsonNode week = get("dashboard/" + TestSupport.TESTER).get("last_game_week");
        // The card lists its three labels before their three values, in layout order.
        assertEquals(Arrays.asList("Gameweek " + week.get("gameweek").asText(), "Your Points", "Average", "Top Score",
                week.get("yourPoint").asText(), week.get("average").asText(), week.get("topScore").asText()),
                card(3));

        List<String> table = new ArrayList<>(Arrays.asList("League Table"));
        // Only the first table of the answer is shown, and the card holds its top five rows
        // between the title and the link.
        JsonNode entries = get("league/table").get("tables").get(0).get("entries");
        for (int i = 0; i < 5; i++) {
            table.addAll(row(entries.get(i), i));
        }
        table.add("View full table");
        assertEquals(table, card(4));
    }

    @Test
    public void tableCardOpensTheFullTableInOrder() throws Exception {
        holder(4).findViewById(R.id.tv_view_full_table).performClick();
        Intent intent = TestSupport.nextStarted();
        assertEquals(LeagueTableActivity.class.getName(), intent.getComponent().getClassName());

        // As the system hands it over: through a parcel.
        Parcel parcel = Parcel.obtain();
        // Writing the Intent to a parcel and reading it back from position 0 runs each Entry
        // through writeToParcel and Entry(Parcel), so a mismatch in their field order shows up as
        // wrong rows.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LeagueTableActivity screen = TestSupport.open(LeagueTableActivity.class,
                Intent.CREATOR.createFromParcel(parcel)).get();
        RecyclerView rows = (RecyclerView) screen.findViewById(R.id.rv_table);

        JsonNode entries = get("league/table").get("tables").get(0).get("entries");
        assertEquals(20, entries.size());
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            expected.addAll(row(entries.get(i), i));
        }
        // All 20 rows must be laid out for texts(rows) to see the whole table.
        assertEquals(20, rows.getChildCount());
        assertEquals(expected, texts(rows));
    }

    @Test
    public void resultsCardOpensTheFixturesOnTheCurrentGameweek() {
        holder(0).performClick();
        Intent intent = TestSupport.nextStarted();
        assertEquals(FixturesActivity.class.getName(), intent.getComponent().getClassName());

        FixturesActivity screen = TestSupport.open(FixturesActivity.class, intent).get();
        // Gameweek 10 is the same week the results card showed.
        assertEquals("GAMEWEEK 10", ((TextView) screen.findViewById(R.id.tv_game_week)).getText().toString());
    }

    @Test
    public void aFailedStepShowsItsMessageAndRetryRunsTheChainAgain() {
        // Each pair is a path to fail and the message the dialog must show; the league table
        // failure has a different message form from the other three.
        String[][] failures = {{"/dashboard/" + TestSupport.TESTER, "Service unavailable: /dashboard/10001"},
                {"/fixtures/10", "Service unavailable: /fixtures/10"},
                {"/users/info", "Service unavailable: /users/info"}, {"/league/table", "503 Service Unavailable"}};
        for (String[] failure : failures) {
            // Without the reset, getLatestDialog would still return the previous round's dialog
            // and the wait below would pass at once.
            ShadowDialog.reset();
            TestSupport.backend.failPaths(failure[0]);
            list = (RecyclerView) TestSupport.open(DashboardActivity.class, new Intent()).get()
                    .findViewById(R.id.rv_dashboard);
            TestSupport.waitFor(failure[0], () -> ShadowDialog.getLatestDialog() != null);
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(failure[1], ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            // A failed step leaves the list without an adapter, so no cards are shown.
            assertNull(list.getAdapter());

            // Failures are cleared before the retry; otherwise the same step fails again, the
            // adapter never appears and the wait times out.
            TestSupport.backend.failPaths();
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor("the dashboard list", () -> list.getAdapter() != null);
            assertEquals(5, list.getAdapter().getItemCount());
        }
    }

    private View holder(int position) {
        // The holder is null for a position that is not laid out, which throws here; the tall
        // screen qualifier prevents that.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private List<String> card(int position) {
        return texts(holder(position));
    }

    /** A table row: rank, club, played, goal difference, points. */
    private static List<String> row(JsonNode entry, int index) {
        // The rank is the index plus one, so entry 0 is shown as 1.
        return Arrays.asList(String.valueOf(index + 1), entry.get("team").get("name").asText(),
                entry.get("overall").get("played").asText(), entry.get("overall").get("goalsDifference").asText(),
                entry.get("overall").get("points").asText());
    }

    /** The card's first five fixtures, one a line: with the score, or with the kick-off before. */
    private static String lines(JsonNode info, JsonNode fixtures, boolean results) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            JsonNode f = fixtures.get(i);
            String home = teamName(info, f.get("team_h").asInt()), away = teamName(info, f.get("team_a").asInt());
            // With home A, away B and a 2-1 score, the result line is A 2 - 1 B. A fixture line is
            // the kick-off text, two spaces, then A v B.
            lines.add(results ? home + " " + f.get("team_h_score").asInt() + " - " + f.get("team_a_score").asInt() + " " + away
                    : f.get("kickoff_time_formatted").asText() + "  " + home + " v " + away);
        }
        // The lines are joined with newlines because the card shows all five in one text.
        return String.join("\n", lines);
    }
}
