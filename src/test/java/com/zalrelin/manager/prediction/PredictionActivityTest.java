/*
 * Score predictions against the stand-in backend: a new prediction submitted through the warning
 * dialog and shown read-only on a later load, the 0..9 score bounds, and with one prediction made
 * the watch-ad dialog whose reward opens the second page (submitted as set 2) and the list screen;
 * without the info loaded, submit and view all do nothing.
 */
package com.zalrelin.manager.prediction;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalrelin.manager.R;
import com.zalrelin.manager.TestSupport;
import com.zalrelin.manager.customwidget.CustomViewPager;
import com.zalrelin.manager.data.response.MatchPrediction;
import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.data.response.Question;
import com.zalrelin.manager.prediction.ui.activity.PredictionActivity;
import com.zalrelin.manager.prediction.ui.activity.PredictionListActivity;
import com.zalrelin.manager.utils.MMPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Each test runs under Robolectric against a test backend that is started first and signed in as
 * user 1. ShadowDialog and ShadowToast give the latest dialog and toast.
 * backend.predictions(TESTER) is read as a JSON array of the entries the backend has received, one
 * per match.
 */
@RunWith(RobolectricTestRunner.class)
public class PredictionActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.signIn(1);
    }

    @After
    public void tearDown() {
        // Stopping the backend after each test keeps its recorded predictions from leaking into
        // the next one.
        TestSupport.stopBackend();
    }

    @Test
    public void newPredictionReachesTheBackendAndALaterLoadShowsItReadOnly() {
        // open() waits until the pager has an adapter, so the prediction info has loaded before
        // any view is touched.
        PredictionActivity activity = open();
        View help = activity.findViewById(R.id.rl_help_layout);
        // On a first visit the help overlay covers the screen. Back must not finish the activity
        // while it shows, and only the got-it button hides it.
        assertEquals(View.VISIBLE, help.getVisibility());
        activity.onBackPressed();
        assertFalse("back is ignored under the help overlay", activity.isFinishing());
        click(activity.findViewById(R.id.tv_got_it));
        assertEquals(View.GONE, help.getVisibility());

        // Page 0 is the first prediction set. Its plus buttons are visible because nothing has
        // been predicted yet.
        View page = page(activity, 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_i_team_plus).getVisibility());
        // Two clicks on the first match's home plus and one on its away plus make the first match
        // 2-1. The second match is left at 0-0.
        click(page, R.id.iv_i_team_plus, 2);
        click(page, R.id.iv_i_teamb_plus, 1);
        // Submit only opens the warning dialog. The empty backend check proves nothing is sent
        // before the confirm.
        click(activity.findViewById(R.id.tv_submit));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotNull("the warning dialog", warning.findViewById(R.id.cv_cancel));
        assertTrue(backend.predictions(TESTER).isEmpty());
        click(warning.findViewById(R.id.cv_confirm));
        // The confirm sends the prediction asynchronously, so the test waits for the SUBMITTED
        // toast before reading the backend.
        waitFor("the submission", () -> "SUBMITTED".equals(ShadowToast.getTextOfLatestToast()));

        // The fixture ids come from the loaded info, read by reflection, so the assertions need no
        // hard-coded ids.
        ArrayList<MatchPrediction> matches = response(activity).getQuestions().get(0).getMatches();
        JsonNode sent = backend.predictions(TESTER);
        // There is one entry per match, in the order of the loaded matches. Both go out as set 1:
        // the first as 2-1 and the untouched second as 0-0.
        assertEquals(2, sent.size());
        assertSent(sent.get(0), 1, matches.get(0).getFixtureId(), 2, 1);
        assertSent(sent.get(1), 1, matches.get(1).getFixtureId(), 0, 0);

        // A fresh activity reloads the info. The help stays hidden because got-it was remembered,
        // and the one stored prediction now comes back from the backend.
        PredictionActivity later = open();
        assertEquals("got it hides the help for good",
                View.GONE, later.findViewById(R.id.rl_help_layout).getVisibility());
        assertEquals(1, response(later).getUserPredictions().size());
        // There are now two pages. Page 0 shows the stored scores with its plus and minus buttons
        // gone, so it cannot be edited.
        assertEquals(2, pager(later).getAdapter().getCount());
        for (int id : new int[]{R.id.iv_i_team_plus, R.id.iv_i_team_minus, R.id.iv_ii_teamb_plus}) {
            assertEquals(View.GONE, page(later, 0).findViewById(id).getVisibility());
        }
    }

    @Test
    public void scoresStopAtZeroAndNine() {
        PredictionActivity activity = open();
        View page = page(activity, 0);
        // Both buttons act on the second match's home score, which starts at 0.
        TextView score = (TextView) page.findViewById(R.id.tv_ii_team_a_score);
        // One minus at 0 leaves 0, the lower bound.
        click(page, R.id.iv_ii_team_minus, 1);
        assertEquals("0", score.getText().toString());
        // Eleven plus clicks from 0 would give 11, but the score stops at 9. The activity's
        // homeTeamScoreB field also holds 9, so the display and the field agree.
        click(page, R.id.iv_ii_team_plus, 11);
        assertEquals("9", score.getText().toString());
        assertEquals(9, activity.homeTeamScoreB);
        // Minus from the cap counts down again, 9 to 8, so the cap does not lock the score.
        click(page, R.id.iv_ii_team_minus, 1);
        assertEquals(8, activity.homeTeamScoreB);
    }

    @Test
    public void withOnePredictionTheRewardOpensTheSecondPage() {
        // Marking the help as seen keeps the overlay off the buttons, so the first submission goes
        // straight through.
        new MMPreference(TestSupport.app()).setPredictionHelpSeen(true);
        PredictionActivity first = open();
        // The first submission, with every score at 0, leaves two entries in the backend. That
        // makes one stored prediction.
        click(first.findViewById(R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cv_confirm));
        waitFor("the first prediction", () -> backend.predictions(TESTER).size() == 2);

        // With one prediction stored, submit shows the watch-ad dialog (it has tv_cancel, unlike
        // the warning's cv_cancel). The pager stays on page 0 until the reward.
        PredictionActivity activity = open();
        CustomViewPager pager = pager(activity);
        click(activity.findViewById(R.id.tv_submit));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull("the watch-ad dialog", ad.findViewById(R.id.tv_cancel));
        assertEquals(0, pager.getCurrentItem());
        // Confirming the ad grants the reward: the pager moves to page 1 and the dialog closes.
        click(ad.findViewById(R.id.cv_confirm));
        assertEquals(1, pager.getCurrentItem());
        assertFalse(ad.isShowing());

        // Page 1 takes input. Three clicks on the second match's away plus give it 0-3.
        View page = page(activity, 1);
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_i_team_plus).getVisibility());
        click(page, R.id.iv_ii_teamb_plus, 3);
        click(activity.findViewById(R.id.tv_submit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.cv_confirm));
        // Each submission adds two entries, so four means the second one arrived. Index 3 is then
        // the second match of the second set: set 2, away score 3.
        waitFor("the second prediction", () -> backend.predictions(TESTER).size() == 4);
        JsonNode second = backend.predictions(TESTER).get(3);
        assertEquals(2, second.get("set").asInt());
        assertEquals(3, second.get("awayteamScore").asInt());

        // View all starts PredictionListActivity with the loaded questions as a parcelable list.
        // The count and one fixture id are compared to show the data survive parcelling.
        click(activity.findViewById(R.id.tv_view_all));
        Intent list = TestSupport.nextStarted();
        assertEquals(PredictionListActivity.class.getName(), list.getComponent().getClassName());
        ArrayList<Question> questions = list.getParcelableArrayListExtra("questions");
        assertEquals(response(activity).getQuestions().size(), questions.size());
        assertEquals(response(activity).getQuestions().get(0).getMatches().get(1).getFixtureId(),
                questions.get(0).getMatches().get(1).getFixtureId());
        // Opening the list screen with that very intent checks that it starts from the data it was
        // handed.
        TestSupport.open(PredictionListActivity.class, list);
    }

    @Test
    public void submitAndViewAllDoNothingWithoutThePredictionInfo() {
        // The API url points at a path the backend does not serve, so the info load fails. The
        // activity is opened without open(), which would wait for an adapter that never comes.
        System.setProperty("manager.api.url", backend.url() + "nowhere/");
        PredictionActivity activity = TestSupport.open(PredictionActivity.class, null).get();
        click(activity.findViewById(R.id.tv_submit));
        click(activity.findViewById(R.id.tv_view_all));
        // With no info loaded, neither click shows a dialog nor starts an activity.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(TestSupport.nextStarted());
    }

    private static PredictionActivity open() {
        PredictionActivity activity = TestSupport.open(PredictionActivity.class, null).get();
        waitFor("the prediction info", () -> pager(activity).getAdapter() != null);
        return activity;
    }

    /** The info the screen loaded (its package-private field). */
    private static PredictionInfoResponse response(PredictionActivity activity) {
        // Any failure to find or read the field becomes an AssertionError, so the test fails
        // without declaring checked exceptions.
        try {
            java.lang.reflect.Field field = PredictionActivity.class.getDeclaredField("response");
            field.setAccessible(true);
            return (PredictionInfoResponse) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static CustomViewPager pager(PredictionActivity activity) {
        return (CustomViewPager) activity.findViewById(R.id.pager_prediction);
    }

    /** The view of the pager's page at the position. */
    private static View page(PredictionActivity activity, int position) {
        // The fragment for a page may not exist or have a view yet, so page waits until find
        // returns one.
        waitFor("page " + position, () -> find(activity, position) != null);
        return find(activity, position).getView();
    }

    private static Fragment find(PredictionActivity activity, int position) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A fragment matches on its "position" argument, and only once its view exists. Null
            // means no match yet.
            if (f.getArguments().getInt("position") == position && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    private static void click(View page, int id, int times) {
        // Each repeat goes through the single-view click, so every press is checked and followed
        // by idle.
        for (int i = 0; i < times; i++) {
            click(page.findViewById(id));
        }
    }

    private static void click(View view) {
        // performClick returns true only when a click listener is set, so a button with no
        // listener fails the test. idle then runs the work the click posted.
        assertTrue(view.performClick());
        TestSupport.idle();
    }

    /**
     * The fields are compared as the backend received them. Note the away key is spelled
     * awayteamScore.
     */
    private static void assertSent(JsonNode match, int set, String fixtureId, int home, int away) {
        assertEquals(set, match.get("set").asInt());
        assertEquals(fixtureId, match.get("fixtureId").asText());
        assertEquals(home, match.get("homeTeamScore").asInt());
        assertEquals(away, match.get("awayteamScore").asInt());
    }
}
