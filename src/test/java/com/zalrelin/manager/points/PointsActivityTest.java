/*
 * The signed-in manager's points and a player's detail against the stand-in backend: the weeks
 * pager (line-up, bench, marks, warnings, arrows), the breakdown dialog of the latest week, the
 * detail's history rows (keeper form), rl_wrong, a null position list, no weeks yet, a history
 * missing early weeks or no explanation, leaving while a breakdown loads, and the retry after a
 * failed load.
 */
package com.zalrelin.manager.points;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpServer;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.playerdetail.ui.activity.PlayerDetailActivity;
import com.zalrelin.manager.points.ui.activity.PointsActivity;
import com.zalrelin.manager.points.ui.fragments.PointsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.stream.IntStream;

import static com.zalrelin.manager.TestSupport.click;
import static com.zalrelin.manager.TestSupport.get;
import static com.zalrelin.manager.TestSupport.post;
import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.texts;
import static com.zalrelin.manager.TestSupport.waitFor;
import static com.zalrelin.manager.leaderboard.LeaderboardActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * setUp reads fullInfo once per test. Its elements and teams arrays are what the screens are
 * compared against, each looked up by id minus one.
 */
@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {

    /**
     * Paired with KEYS by index: the list at LISTS[k] shows the picked team's KEYS[k] array, and
     * assertWeek walks them that way.
     */
    private static final int[] LISTS = {R.id.rv_gks_list, R.id.rv_def_list, R.id.rv_mid_list, R.id.rv_fwd_list};
    private static final String[] KEYS = {"gk", "defs", "mid", "fwds"};

    private JsonNode elements, teams;

    @Before
    public void setUp() throws IOException {
        TestSupport.startBackend();
        TestSupport.loadGameData();
        // The backend's full game data, fetched after loadGameData has run.
        JsonNode info = get("fullInfo");
        elements = info.get("elements");
        teams = info.get("teams");
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    @Test
    public void weeksOpenOnTheLatestFinishedWeekWithLineupBenchAndArrows() throws IOException {
        // A squad whose first keeper is doubtful (106, 75%) and first defender out (37, 0%).
        backend.setStatus(TESTER, 1);
        // The built squad supplies the line-up that the week pages show. Players 106 and 37 carry
        // the 75% and 0% chances that assertWeek checks as the fifty and zero warnings.
        post("team/build", "{\"id\":\"" + TESTER + "\",\"built_team\":{\"gk\":[106,1],\"defs\":[37,96,141,186,231],"
                + "\"mid\":[26,71,116,161,206],\"fwds\":[254,299,44]}}");
        TestSupport.signIn(2);
        // The weeks as the backend sends them. Index 9 is gameweek 10, one below the week number.
        JsonNode weeks = post("users/info", "{\"id\":\"" + TESTER + "\"}").get("points");
        PointsActivity activity = TestSupport.open(PointsActivity.class, null).get();
        TextView label = activity.findViewById(R.id.tv_game_week);
        // The weeks arrive asynchronously, so the label stays empty until they are in.
        waitFor("the weeks", () -> label.length() > 0);
        // The pager opens on week 10, the last page, not the first.
        assertEquals("GAMEWEEK 10", label.getText().toString());
        assertWeek(page(activity, 10), weeks.get(9));
        // The total is read from the stored user, not from the week.
        assertEquals(backend.user(TESTER).get("totalPoints").asText(), text(page(activity, 10), R.id.tv_total_points));

        click(activity, R.id.iv_go_back);
        assertEquals("GAMEWEEK 9", label.getText().toString());
        assertWeek(page(activity, 9), weeks.get(8));
        // The second forward click does nothing, because week 10 is already the last page.
        click(activity, R.id.iv_go_fwd);
        click(activity, R.id.iv_go_fwd);
        assertEquals("the coming week has no page", "GAMEWEEK 10", label.getText().toString());
    }

    @Test
    public void playerTapOnTheLatestWeekShowsTheBreakdownWhoseInfoOpensTheDetail() throws IOException {
        TestSupport.signIn(2);
        PointsActivity activity = TestSupport.open(PointsActivity.class, null).get();
        waitFor("the weeks", () -> activity.findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        RecyclerView mids = page(activity, 10).findViewById(R.id.rv_mid_list);
        // getChildAt(0) is the first midfielder because the list has not been scrolled. The
        // breakdown is opened by tapping the image, not the row.
        mids.getChildAt(0).findViewById(R.id.iv_player).performClick();
        // A progress dialog may be the latest dialog at first, so waiting for rv_stat waits for
        // the breakdown itself.
        waitFor("the breakdown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.rv_stat) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        int id = backend.lastPickedTeam(TESTER).get("mid").get(0).get("id").asInt();
        JsonNode detail = get("players/" + id), explain = detail.get("explain").get(0);
        JsonNode fixture = explain.get("fixture");
        // The expected texts, in view order, are the name, week 10's total from history index 9
        // with " pts" (shown in tv_price), the home club, the score as "home - away", and the away
        // club.
        String[] expected = {elements.get(id - 1).get("web_name").asText(),
                detail.get("history").get(9).get("total_points").asText() + " pts", club(fixture.get("team_h")),
                fixture.get("team_h_score").asText() + " - " + fixture.get("team_a_score").asText(),
                club(fixture.get("team_a"))};
        int[] views = {R.id.tv_player_name, R.id.tv_price, R.id.tv_team_a_name, R.id.tv_time, R.id.tv_team_b_name};
        for (int i = 0; i < expected.length; i++) {
            // Dialog views are reached through the window's decor view because the text helper
            // takes a View.
            assertEquals(expected[i], text(dialog.getWindow().getDecorView(), views[i]));
        }
        RecyclerView stats = dialog.findViewById(R.id.rv_stat);
        assertEquals(explain.get("explain").size(), stats.getAdapter().getItemCount());
        int row = 0;
        // Each explain entry gives one row reading "name - value" and its points, in the same
        // order.
        for (JsonNode stat : explain.get("explain")) {
            assertEquals(Arrays.asList(stat.get("name").asText() + " - " + stat.get("value").asText(),
                    stat.get("points").asText()),
                    texts(row(stats, row++)));
        }

        dialog.findViewById(R.id.iv_info).performClick();
        // The info icon starts the detail screen with the same player as a parcel.
        Intent started = TestSupport.nextStarted();
        assertEquals(PlayerDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(id, ((Player) started.getParcelableExtra("player")).getId());

        // The bench keeper's slot shows the breakdown too.
        page(activity, 10).findViewById(R.id.iv_sub1_image).performClick();
        // The old breakdown stays the latest dialog until the new one opens, so the wait also
        // requires a different dialog.
        waitFor("the bench breakdown", () -> ShadowDialog.getLatestDialog() != dialog
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_stat) != null);
        // Slot 1 is the bench keeper, the first entry of subGk.
        int keeper = backend.lastPickedTeam(TESTER).get("subGk").get(0).get("id").asInt();
        Dialog bench = ShadowDialog.getLatestDialog();
        assertEquals(elements.get(keeper - 1).get("web_name").asText(),
                text(bench.getWindow().getDecorView(), R.id.tv_player_name));

        // An earlier week fetches nothing.
        click(activity, R.id.iv_go_back);
        mids = page(activity, 9).findViewById(R.id.rv_mid_list);
        mids.getChildAt(0).findViewById(R.id.iv_player).performClick();
        TestSupport.idle();
        // The earlier week's tap opens no dialog, so the bench breakdown is still the latest one.
        assertSame(bench, ShadowDialog.getLatestDialog());
    }

    @Test
    public void playerDetailShowsHeaderAndOneRowPerWeekInTheKeeperFormForAKeeper() throws IOException {
        // 106 is a doubtful keeper, 8 a fit midfielder; both joined in week 2.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // The zero-count latch lets the server answer at once, and dropping round 1 makes the
        // history start at round 2.
        HttpServer server = detail(new CountDownLatch(0), true, 1);
        for (int id : new int[]{106, 8}) {
            PlayerDetailActivity.openPlayerDetail(host, new PlayersDbHelper(app()).getPlayerByID(id));
            // openPlayerDetail only starts an intent from the host, and the activity is then built
            // from that intent.
            PlayerDetailActivity activity = TestSupport.open(PlayerDetailActivity.class, TestSupport.nextStarted()).get();
            RecyclerView rows = activity.findViewById(R.id.rv_gw_detail);
            // The adapter is set when the history answer arrives, and idle() then lays out its
            // rows.
            waitFor("the history", () -> rows.getAdapter() != null);
            TestSupport.idle();
            boolean keeper = id == 106;
            JsonNode element = elements.get(id - 1);
            // A keeper's columns are goals conceded and saves; any other player's are goals and
            // assists.
            assertEquals(keeper ? "GC" : "Goals", text(activity, R.id.tv_field2));
            assertEquals(keeper ? "Saves" : "Assists", text(activity, R.id.tv_field3));
            assertEquals(element.get("web_name").asText(), text(activity, R.id.tv_player_name));
            // now_cost is counted in tenths, so 55 shows as "£5.5".
            assertEquals("£" + element.get("now_cost").asInt() / 10.0, text(activity, R.id.tv_price));
            assertEquals(keeper ? "Goalkeeper" : "Midfielder", text(activity, R.id.tv_position));
            assertEquals(club(element.get("team")), text(activity, R.id.tv_club));
            assertEquals(element.get("form").asText() + " %", text(activity, R.id.tv_form));
            assertEquals(element.get("total_points").asText(), text(activity, R.id.tv_points));
            // The news block shows only for the doubtful keeper.
            assertEquals(keeper ? View.VISIBLE : View.GONE, activity.findViewById(R.id.ll_news).getVisibility());
            assertEquals(element.get("news").asText(), text(activity, R.id.tv_news));

            JsonNode history = get("players/" + id).get("history");
            // The history here is read with get, and entry i is matched with row i - 1, so the
            // skipped entry 0 (round 1) has no row.
            assertEquals(9, rows.getAdapter().getItemCount());
            for (int i = 1; i < history.size(); i++) {
                JsonNode week = history.get(i);
                assertEquals(Arrays.asList("Gameweek " + week.get("round").asText(), week.get("minutes").asText(),
                        week.get(keeper ? "goals_conceded" : "goals_scored").asText(),
                        week.get(keeper ? "saves" : "assists").asText(), week.get("total_points").asText()),
                        texts(row(rows, i - 1)));
            }
        }
        // The server is stopped only after both players, since both screens load through it.
        server.stop(0);
    }

    @Test
    public void benchOfOtherThanThreeOutfieldPlayersShowsRlWrongAndANullListNoRows() throws IOException {
        TestSupport.signIn(2);
        // Week 10, at index 9, is bound to the Week model by Jackson so that its picked team can
        // be edited.
        Week week = new ObjectMapper().treeToValue(post("users/info", "{\"id\":\"" + TESTER + "\"}").get("points").get(9), Week.class);
        // A null forward list must give an empty list rather than a failure, while the other lists
        // still fill.
        week.getPickedTeam().setFwds(null);
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PointsFragment.newInstance(week)).commitNow();
        // idle() lets the lists lay out before their children are counted.
        TestSupport.idle();
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rv_fwd_list)).getChildCount());
        assertEquals(week.getPickedTeam().getMid().size(), ((RecyclerView) host.findViewById(R.id.rv_mid_list)).getChildCount());

        // Removing the third sub leaves only two outfield players on the bench.
        week.getPickedTeam().getSubs().remove(2);
        // A fresh host shows the edited week in a new fragment.
        host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PointsFragment.newInstance(week)).commitNow();
        assertEquals(View.VISIBLE, host.findViewById(R.id.rl_wrong).getVisibility());
        // While rl_wrong is shown, the line-up lists stay empty.
        assertEquals(0, ((RecyclerView) host.findViewById(R.id.rv_mid_list)).getChildCount());
    }

    @Test
    public void failedLoadShowsRetryAndARetryLoadsTheWeeks() throws IOException {
        TestSupport.signIn(2);
        int closed;
        // Binding port 0 and then closing the socket gives a free port with nothing listening on
        // it, so the load fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("manager.api.url", "http://localhost:" + closed + "/");
        PointsActivity activity = TestSupport.open(PointsActivity.class, null).get();
        View retry = activity.findViewById(R.id.tv_retry);
        waitFor("the retry text", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pager).getVisibility());

        // The retry reads the url again, so pointing it back at the backend lets the second load
        // succeed.
        System.setProperty("manager.api.url", backend.url());
        retry.performClick();
        waitFor("the weeks", () -> activity.findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals("GAMEWEEK 10", text(activity, R.id.tv_game_week));
    }

    @Test
    public void noWeeksYetLeaveThePagerEmptyAndTheArrowsIdle() {
        // User 1 has no weeks yet. The pager still shows, and the arrows leave the label empty.
        TestSupport.signIn(1);
        PointsActivity activity = TestSupport.open(PointsActivity.class, null).get();
        waitFor("the answer", () -> activity.findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        click(activity, R.id.iv_go_fwd);
        click(activity, R.id.iv_go_back);
        assertEquals("", text(activity, R.id.tv_game_week));
    }

    @Test
    public void aBreakdownShowsItsRoundsEntryAndNothingWithoutAnExplanation() throws IOException {
        TestSupport.signIn(2);
        PointsActivity activity = TestSupport.open(PointsActivity.class, null).get();
        waitFor("the weeks", () -> activity.findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        // Joined in week 3, then no match in week 10.
        int id = backend.lastPickedTeam(TESTER).get("mid").get(0).get("id").asInt();
        // With rounds 1 and 2 dropped, week 10's entry is served at index 7, yet the points match
        // index 9 of the full history. The entry is therefore found by round, not by position.
        HttpServer server = detail(new CountDownLatch(0), true, 1, 2);
        assertEquals(get("players/" + id).get("history").get(9).get("total_points").asText() + " pts", breakdown(activity));
        server.stop(0);
        // With round 10 dropped, the player has no entry for the week, and "0 pts" is shown.
        server = detail(new CountDownLatch(0), true, 10);
        assertEquals("0 pts", breakdown(activity));
        server.stop(0);

        // No explanation: the bench's first attempt and its fallback both fail, and nothing is shown.
        server = detail(new CountDownLatch(0), false);
        page(activity, 10).findViewById(R.id.iv_sub2_image).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the bench answer", () -> !progress.isShowing());
        // The progress dialog closes and no breakdown replaces it.
        assertSame(progress, ShadowDialog.getLatestDialog());
        server.stop(0);
    }

    @Test
    public void leavingWhileABenchBreakdownLoadsShowsNothing() throws IOException {
        TestSupport.signIn(2);
        ActivityController<PointsActivity> controller = TestSupport.open(PointsActivity.class, null);
        waitFor("the weeks", () -> controller.get().findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        // The latch holds back the server's answer until the activity has been destroyed.
        CountDownLatch release = new CountDownLatch(1);
        HttpServer server = detail(release, true);
        page(controller.get(), 10).findViewById(R.id.iv_sub2_image).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // pause, stop and destroy all run before the answer exists.
        controller.pause().stop().destroy();
        release.countDown();
        waitFor("the answer", () -> !progress.isShowing());
        // The answer arriving after destroy closes the progress dialog and shows no breakdown.
        assertSame(progress, ShadowDialog.getLatestDialog());
        server.stop(0);
    }

    /** The points in the breakdown of week 10's first midfielder. */
    private static String breakdown(PointsActivity activity) {
        // Clears earlier dialogs so that the wait below matches only the new breakdown.
        ShadowDialog.reset();
        ((RecyclerView) page(activity, 10).findViewById(R.id.rv_mid_list)).getChildAt(0).findViewById(R.id.iv_player).performClick();
        waitFor("the breakdown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_price);
    }

    /** The week's points, the line-up rows and the bench: names, points, jerseys and marks. */
    private void assertWeek(View page, JsonNode week) {
        // The week's total is its "point" field.
        assertEquals(week.get("point").asText(), text(page, R.id.tv_points));
        JsonNode team = week.get("pickedTeam");
        for (int k = 0; k < KEYS.length; k++) {
            RecyclerView rows = page.findViewById(LISTS[k]);
            // Rows and picks are compared by index, so every picked player must have a laid-out
            // row.
            assertEquals(team.get(KEYS[k]).size(), rows.getChildCount());
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                // The element's record is looked up at id - 1.
                JsonNode picked = team.get(KEYS[k]).get(i), element = elements.get(picked.get("id").asInt() - 1);
                assertEquals(Arrays.asList(element.get("web_name").asText(), picked.get("points").asText()), texts(row));
                // The jersey is the drawable named after the club id, for example jersey_4 for
                // club 4.
                assertEquals(jersey(element), image(row.findViewById(R.id.iv_player)));
                assertEquals(picked.get("captain").asBoolean(),
                        row.findViewById(R.id.iv_captain).getVisibility() == View.VISIBLE);
                assertEquals(picked.get("is_vice_captain").asBoolean(),
                        row.findViewById(R.id.iv_vice_captain).getVisibility() == View.VISIBLE);
                JsonNode chance = element.get("chance_of_playing_next_round");
                View warning = row.findViewById(R.id.iv_warning);
                // A null chance means no warning. A chance of 0 shows the zero drawable, and any
                // other value, such as 75, shows the fifty one.
                assertEquals(chance.isNull() ? View.GONE : View.VISIBLE, warning.getVisibility());
                if (!chance.isNull()) {
                    assertEquals(chance.asInt() == 0 ? R.drawable.zero : R.drawable.fifty, image(warning));
                }
            }
        }
        for (int s = 1; s <= 4; s++) {
            // Slot 1 is the bench keeper and slots 2 to 4 are subs 0 to 2, so slot 3 is
            // subs.get(1).
            JsonNode picked = s == 1 ? team.get("subGk").get(0) : team.get("subs").get(s - 2);
            JsonNode element = elements.get(picked.get("id").asInt() - 1);
            // Slot views are found by name, for example tv_sub3_name for slot 3.
            assertEquals(element.get("web_name").asText(), text(page, res("tv_sub" + s + "_name", "id")));
            assertEquals(picked.get("points").asText(), text(page, res("tv_sub" + s + "_points", "id")));
            assertEquals(jersey(element), image(page.findViewById(res("iv_sub" + s + "_image", "id"))));
        }
        // rl_wrong stays hidden for a bench of one keeper and three outfield players.
        assertEquals(View.GONE, page.findViewById(R.id.rl_wrong).getVisibility());
    }

    /**
     * Points the app at a server answering players/<id> as the backend does, less the history's
     * entries of the dropped rounds and, unless explained, the explanation, once release is open.
     */
    public static HttpServer detail(CountDownLatch release, boolean explained, int... dropped) throws IOException {
        // Port 0 takes any free port, and the port actually in use is read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        server.createContext("/", exchange -> {
            try {
                // Each request waits here until release reaches zero. The handler can only throw
                // IOException, so an interruption is wrapped in one.
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // The path without its leading slash, for example players/8, is fetched with get and
            // then reshaped, so the answer carries the backend's data.
            JsonNode detail = get(exchange.getRequestURI().getPath().substring(1));
            // Removing through the iterator drops the entries in place while walking them.
            for (Iterator<JsonNode> entries = detail.get("history").elements(); entries.hasNext(); ) {
                int round = entries.next().get("round").asInt();
                if (IntStream.of(dropped).anyMatch(r -> r == round)) {
                    entries.remove();
                }
            }
            // The explain array is emptied rather than removed, so the key remains.
            if (!explained) {
                ((ArrayNode) detail.get("explain")).removeAll();
            }
            byte[] body = detail.toString().getBytes(StandardCharsets.UTF_8);
            // The length is the UTF-8 byte count, which can differ from the string's character
            // count.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Every later request of the app goes to this server until a caller sets the url again,
        // and callers stop the server themselves.
        System.setProperty("manager.api.url", "http://localhost:" + server.getAddress().getPort() + "/");
        return server;
    }

    private String club(JsonNode id) {
        // The club name, found at id - 1 in the teams array.
        return teams.get(id.asInt() - 1).get("name").asText();
    }

    private static int jersey(JsonNode element) {
        return res("jersey_" + element.get("team").asInt(), "drawable");
    }

    private static int res(String name, String type) {
        // Looks up a resource id by name; getIdentifier returns 0 when no resource has that name.
        return app().getResources().getIdentifier(name, type, app().getPackageName());
    }

    private static int image(View view) {
        // The resource id that the view's drawable was loaded from, as Robolectric records it.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private static String text(FragmentActivity activity, int id) {
        // Searches from the content view so that the View overload can be shared.
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The pager page of the week. */
    private static View page(FragmentActivity activity, int gameweek) {
        // Each page fragment holds its Week in the "week" argument, and pages whose view has not
        // been created are skipped.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            Week week = fragment.getArguments().getParcelable("week");
            if (week.getGame_week() == gameweek && fragment.getView() != null) {
                return fragment.getView();
            }
        }
        // Fails when no created page shows the week, for example week 11.
        throw new AssertionError("no page for gameweek " + gameweek);
    }
}
