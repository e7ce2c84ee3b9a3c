/*
 * Another manager's points against the stand-in backend: the manager's weeks with the arrows moving
 * between them, and tv_cannot for a manager with no weeks, whose arrows stay idle.
 */
package com.zalrelin.manager.otherpoints;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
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

import java.io.IOException;

import static com.zalrelin.manager.TestSupport.click;
import static com.zalrelin.manager.TestSupport.post;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OtherPointsActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loadGameData();
        TestSupport.signIn(2);
    }

    @After
    public void tearDown() {
        TestSupport.stopBackend();
    }

    @Test
    public void managersWeeksOpenOnTheLastAndTheArrowsMoveBetweenThem() throws IOException {
        JsonNode info = post("users/info", "{\"id\":\"20001\"}");
        JsonNode weeks = info.get("points");
        OtherPointsActivity activity = open("20001");
        assertEquals(info.get("team_name").asText(), text(activity, R.id.tv_toolbar_title));
        int last = weeks.size() - 1;
        assertWeek(activity, weeks.get(last), info.get("totalPoints").asText());

        click(activity, R.id.iv_go_back);
        assertWeek(activity, weeks.get(last - 1), info.get("totalPoints").asText());
        click(activity, R.id.iv_go_fwd);
        click(activity, R.id.iv_go_fwd);
        assertWeek(activity, weeks.get(last), info.get("totalPoints").asText());
    }

    @Test
    public void managerWithNoWeeksShowsTvCannotAndTheArrowsIdle() {
        backend.setStatus("30001", 1);
        OtherPointsActivity activity = open("30001");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_cannot).getVisibility());
        assertNull(((android.support.v4.view.ViewPager) activity.findViewById(R.id.pager_points)).getAdapter());
        click(activity, R.id.iv_go_fwd);
        click(activity, R.id.iv_go_back);
        assertEquals("", text(activity, R.id.tv_game_week));
    }

    private static OtherPointsActivity open(String id) {
        OtherPointsActivity.startOtherPointsActivity(Robolectric.setupActivity(FragmentActivity.class), id);
        OtherPointsActivity activity = TestSupport.open(OtherPointsActivity.class, TestSupport.nextStarted()).get();
        waitFor("the manager's info", () -> activity.findViewById(R.id.rl_pager).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** The label and the shown page: the week's points and the season total. */
    private static void assertWeek(FragmentActivity activity, JsonNode week, String total) {
        assertEquals("GAMEWEEK " + week.get("game_week").asInt(), text(activity, R.id.tv_game_week));
        View page = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (((Week) fragment.getArguments().getParcelable("week")).getGame_week() == week.get("game_week").asInt()) {
                page = fragment.getView();
            }
        }
        assertEquals(week.get("point").asText(), ((TextView) page.findViewById(R.id.tv_points)).getText().toString());
        assertEquals(total, ((TextView) page.findViewById(R.id.tv_total_points)).getText().toString());
    }

    private static String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
