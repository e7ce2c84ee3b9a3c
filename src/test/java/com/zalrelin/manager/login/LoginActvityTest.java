/*
 * The ways into the app against the stand-in: the login button signs in and routes by the
 * backend's status, a failed sign-in keeps the login screen with the message; the choose screen's
 * two actions, the walkthrough's action; the drawer and its header filled from the stored user,
 * the tutorial overlay, and log out leaving nobody signed in.
 */
package com.zalrelin.manager.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.zalrelin.manager.R;
import com.zalrelin.manager.choose.ui.activity.ChooseActivity;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.fixtures.activity.FixturesActivity;
import com.zalrelin.manager.leaderboard.activity.LeaderboardActivity;
import com.zalrelin.manager.leaderboard.activity.OverallLeaderboardActivity;
import com.zalrelin.manager.login.ui.activity.LoginActvity;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.pickteam.activity.PickTeamActivity;
import com.zalrelin.manager.points.ui.activity.PointsActivity;
import com.zalrelin.manager.prediction.ui.activity.PredictionActivity;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.walkthrough.ui.activity.WalkThroughActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.nextStarted;
import static com.zalrelin.manager.TestSupport.open;
import static com.zalrelin.manager.TestSupport.signIn;
import static com.zalrelin.manager.TestSupport.startBackend;
import static com.zalrelin.manager.TestSupport.stopBackend;
import static com.zalrelin.manager.TestSupport.texts;
import static com.zalrelin.manager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Covers the login, choose and walkthrough screens against a backend started for each test. Each
 * screen is judged by the intent it starts next, by whether it finishes, and by the user stored in
 * MMPreference. Sign-in is driven by clicking the login button and waiting for the activity to
 * finish. The failure test sends the API URL to a path the backend does not serve. The drawer test
 * stores a changed user before opening the screen, so the header reads it, and then clicks each
 * entry in turn against a matching list of expected screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActvityTest {

    @Before
    public void setUp() {
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void signingInRoutesByStatus() {
        // The array index is the status: 0 leads to choose, 1 to transfers and 2 to the dashboard.
        Class<?>[] screens = {ChooseActivity.class, TransferActivity.class, DashboardActivity.class};
        for (int status = 0; status < screens.length; status++) {
            // The status is left as the backend holds it for the first round, and set before later
            // rounds open a fresh login screen.
            if (status > 0) {
                backend.setStatus(TESTER, status);
            }
            final LoginActvity login = open(LoginActvity.class, null).get();
            login.findViewById(R.id.login_button).performClick();
            // Finishing shows that the sign-in has routed, and by then the progress dialog must be
            // closed.
            waitFor("status " + status, login::isFinishing);

            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertStarted(screens[status]);
            // The stored user's status must follow the backend's status for that round.
            assertEquals(status, new MMPreference(app()).getUser().getStatus());
        }
        // Registered at the first sign-in (status 0) with the messaging token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), backend.user(TESTER).get("fcmToken").asText());
        // The sign-in also leaves a current FirebaseAuth user.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void aFailedSignInShowsTheMessage() {
        // Appending nowhere/ to the base URL sends the authorize POST to an unserved path, and its
        // not-found message must reach the toast.
        System.setProperty("manager.api.url", backend.url() + "nowhere/");
        final LoginActvity login = open(LoginActvity.class, null).get();
        login.findViewById(R.id.login_button).performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The progress dialog shows at once and closes when the failure arrives.
        assertTrue(dialog.isShowing());
        waitFor("the failure", () -> !dialog.isShowing());

        assertEquals("Not found: POST /nowhere/users/authorize", ShadowToast.getTextOfLatestToast());
        // After a failure the login screen stays open and nothing is started.
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void chooseAndWalkthroughActions() {
        // Each choose action starts its screen and finishes the choose screen, so a fresh one is
        // opened for the second action.
        Activity choose = open(ChooseActivity.class, null).get();
        choose.findViewById(R.id.tv_predict).performClick();
        assertStarted(PredictionActivity.class);
        assertTrue(choose.isFinishing());
        choose = open(ChooseActivity.class, null).get();
        choose.findViewById(R.id.tv_make).performClick();
        assertStarted(WalkThroughActivity.class);
        assertTrue(choose.isFinishing());

        Activity walkthrough = open(WalkThroughActivity.class, null).get();
        // The walkthrough's views must contain the text 100.0m somewhere.
        assertTrue(texts(walkthrough.getWindow().getDecorView()).toString().contains("100.0m"));
        walkthrough.findViewById(R.id.tv_build_team).performClick();
        assertStarted(TransferActivity.class);
        assertTrue(walkthrough.isFinishing());
    }

    @Test
    public void drawerShowsTheStoredUserAndOpensEachScreen() {
        User user = signIn(2);
        // Favourite team 5 must select jersey_5 in the header, and the user is stored again so the
        // screen reads the changed value.
        user.setFavTeamId(5);
        new MMPreference(app()).setUser(user);
        ChooseActivity screen = open(ChooseActivity.class, null).get();
        // Both are called directly, and got it must then hide the overlay and itself.
        screen.showMenu();
        screen.showTutorial();

        screen.findViewById(R.id.tv_got_it).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_tutorial).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tv_got_it).getVisibility());
        screen.findViewById(R.id.iv_menu).performClick();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The drawer slides while it is drawn.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Drawing the decor view on each poll advances the slide until the start drawer reports
        // open.
        waitFor("the drawer", () -> {
            screen.getWindow().getDecorView().draw(canvas);
            return drawer.isDrawerOpen(Gravity.START);
        });
        assertEquals("Local Tester", text(screen, R.id.tv_user_name));
        assertEquals("Local Tester XI", text(screen, R.id.tv_team_name));
        // The header's points are those of the stored user.
        assertEquals(String.valueOf(user.getTotalPoints()), text(screen, R.id.tv_user_points));
        assertEquals(R.drawable.jersey_5,
                shadowOf(((ImageView) screen.findViewById(R.id.iv_jersey)).getDrawable()).getCreatedFromResId());

        // Entries and screens pair by index; the last two entries open the overall board and the
        // walkthrough.
        int[] entries = {R.id.tv_pick_team, R.id.tv_points, R.id.tv_transfers, R.id.tv_leaderboard,
                R.id.tv_fixtures, R.id.tv_predictions, R.id.tv_total_points, R.id.tv_team_name};
        Class<?>[] screens = {PickTeamActivity.class, PointsActivity.class, TransferActivity.class,
                LeaderboardActivity.class, FixturesActivity.class, PredictionActivity.class,
                OverallLeaderboardActivity.class, WalkThroughActivity.class};
        for (int i = 0; i < entries.length; i++) {
            screen.findViewById(entries[i]).performClick();
            assertStarted(screens[i]);
        }
        // After the entries are clicked, the choose screen is finishing.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void logOutReachesLoginWithNobodySignedIn() {
        signIn(0);
        ChooseActivity screen = open(ChooseActivity.class, null).get();
        assertTrue(screen.isLoggedIn());
        // Log out must start login with CLEAR_TOP, finish this screen and clear both the app's
        // sign-in and the Facebook access token.
        screen.findViewById(R.id.tv_log_out).performClick();

        Intent login = nextStarted();
        assertEquals(LoginActvity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(screen.isFinishing());
        assertFalse(screen.isLoggedIn());
        assertNull(AccessToken.getCurrentAccessToken());
    }

    private static void assertStarted(Class<?> screen) {
        // Consumes the next started intent, so calls must follow the order in which screens were
        // started.
        assertEquals(screen.getName(), nextStarted().getComponent().getClassName());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
