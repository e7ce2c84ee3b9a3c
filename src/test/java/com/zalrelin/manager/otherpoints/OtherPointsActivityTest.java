/*
 * Another manager's points against the stand-in backend: the manager's weeks with the arrows moving
 * between them, a player's breakdown when his history misses early weeks, and tv_cannot for a
 * manager with no weeks.
 */
package com.zalrelin.manager.otherpoints;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.sun.net.httpserver.HttpServer;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.otherpoints.ui.activity.OtherPointsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import static com.zalrelin.manager.TestSupport.click;
import static com.zalrelin.manager.TestSupport.get;
import static com.zalrelin.manager.TestSupport.post;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.waitFor;
import static com.zalrelin.manager.points.PointsActivityTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Opens OtherPointsActivity for a manager id through its static starter and the intent that
 * starter records. It waits for the manager's info to show the pager, then compares the shown week
 * and season total against the backend's users/info JSON. page finds a pager fragment by the game
 * week of the Week parcelable in its arguments. The breakdown test also uses a detail server from
 * PointsActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPointsActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loadGameData();
        // Every test runs with the status-2 user signed in.
        TestSupport.signIn(2);
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    @Test
    public void managersWeeksOpenOnTheLastAndTheArrowsMoveBetweenThem() throws IOException {
        // The expected values are fetched straight from the backend, so the check follows whatever
        // data is loaded.
        JsonNode info = post("users/info", "{\"id\":\"20001\"}");
        JsonNode weeks = info.get("points");
        OtherPointsActivity activity = open("20001");
        assertEquals(info.get("team_name").asText(), text(activity, R.id.tv_toolbar_title));
        // The screen opens on the last entry of points.
        int last = weeks.size() - 1;
        assertWeek(activity, weeks.get(last), info.get("totalPoints").asText());

        click(activity, R.id.iv_go_back);
        // The season total stays the same while the weeks change.
        assertWeek(activity, weeks.get(last - 1), info.get("totalPoints").asText());
        click(activity, R.id.iv_go_fwd);
        // Two forward taps from the second-to-last week stop at the last one because no page lies
        // beyond it.
        click(activity, R.id.iv_go_fwd);
        assertWeek(activity, weeks.get(last), info.get("totalPoints").asText());
    }

    @Test
    public void playerTapShowsHisRoundsEntryWhenHistoryMissesEarlyWeeks() throws IOException {
        OtherPointsActivity activity = open("20001");
        click(activity, R.id.iv_go_back);
        // detail starts a second server for the player breakdown, and it is stopped once the test
        // ends.
        HttpServer server = detail(new CountDownLatch(0), true, 1, 2);
        ((RecyclerView) page(activity, 10).findViewById(R.id.rv_mid_list)).getChildAt(0).findViewById(R.id.iv_player).performClick();
        waitFor("the breakdown", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_price) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The player is the first midfielder of points[9], the week the back tap shows, and the
        // expected points come from history[9].
        int id = post("users/info", "{\"id\":\"20001\"}").get("points").get(9).get("pickedTeam").get("mid").get(0).get("id").asInt();
        assertEquals(get("players/" + id).get("history").get(9).get("total_points").asText() + " pts",
                ((TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        server.stop(0);
    }

    @Test
    public void managerWithNoWeeksShowsTvCannotAndTheArrowsIdle() {
        // After status 1 is set, this manager has no weeks; the pager then keeps no adapter, and
        // arrow taps must neither throw nor set a label.
        backend.setStatus("30001", 1);
        OtherPointsActivity activity = open("30001");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cannot).getVisibility());
        assertNull(((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager_points)).getAdapter());
        click(activity, R.id.iv_go_fwd);
        click(activity, R.id.iv_go_back);
        assertEquals("", text(activity, R.id.tv_game_week));
    }

    private static OtherPointsActivity open(String id) {
        // A throwaway host activity captures the intent the starter builds, and that intent then
        // opens the real screen with its extras.
        OtherPointsActivity.startOtherPointsActivity(Robolectric.setupActivity(FragmentActivity.class), id);
        OtherPointsActivity activity = TestSupport.open(OtherPointsActivity.class, TestSupport.nextStarted()).get();
        // rl_pager becomes visible only once the manager's info is shown.
        waitFor("the manager's info", () -> activity.findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The label and the shown page: the week's points and the season total. */
    private static void assertWeek(FragmentActivity activity, JsonNode week, String total) {
        assertEquals("GAMEWEEK " + week.get("game_week").asInt(), text(activity, R.id.tv_game_week));
        View page = page(activity, week.get("game_week").asInt());
        assertEquals(week.get("point").asText(), ((TextView) page.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(total, ((TextView) page.findViewById(R.id.tv_total_points)).getText().toString());
    }

    private static View page(FragmentActivity activity, int gameweek) {
        // Keeps the view of the last matching fragment, or null when no fragment matches.
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (((Week) fragment.getArguments().getParcelable("week")).getGame_week() == gameweek) {
                page = fragment.getView();
            }
        }
        return page;
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
