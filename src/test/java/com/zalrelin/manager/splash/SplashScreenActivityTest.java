/*
 * The launcher against the stand-in: without a forced update it stores the game data in the five
 * tables and the events in the preference, then opens the dashboard; a newer forced version shows
 * the update dialog instead, which cannot be dismissed and opens the store listing (the web one
 * when no store app is there). A failed appInfo read skips the check; a failed load offers a retry.
 */
package com.zalrelin.manager.splash;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zalrelin.manager.R;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.database.Helpers.FixturesDbHelper;
import com.zalrelin.manager.database.Helpers.GameWeeksDbHelper;
import com.zalrelin.manager.database.Helpers.PlayerTypesDbHelper;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.database.Helpers.TeamsDbHelper;
import com.zalrelin.manager.splash.ui.SplashScreenActivity;
import com.zalrelin.manager.utils.MMPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.backend;
import static com.zalrelin.manager.TestSupport.nextStarted;
import static com.zalrelin.manager.TestSupport.startBackend;
import static com.zalrelin.manager.TestSupport.stopBackend;
import static com.zalrelin.manager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds SplashScreenActivity against the test backend, set up first with
 * backend.setAppInfo(version, forced, message). nextStarted() reads the next activity started.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    @Before
    public void setUp() {
        startBackend();
        // ORMLite keeps its helper, and so the tables, from one test to the next.
        new PlayersDbHelper(app()).clearTable();
    }

    @After
    public void tearDown() {
        // Stopping the backend clears any failing paths and app info set by the test.
        stopBackend();
    }

    @Test
    public void endsOnTheDashboardWithTheTablesFilled() {
        // A newer version that is not forced still proceeds.
        backend.setAppInfo(2, false, "Optional update");
        // setup() runs create, start and resume, so loading begins without further calls.
        final SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // The splash finishes itself once it has started the dashboard, so isFinishing marks the
        // end of loading.
        waitFor("the dashboard", splash::isFinishing);

        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
        // 300 players are stored, and the absent id 301 shows that no extra rows were added.
        assertEquals(300, new PlayersDbHelper(app()).getAllPlayers().size());
        assertNull(new PlayersDbHelper(app()).getPlayerByID(301));
        assertEquals(20, new TeamsDbHelper(app()).getAllTeams().size());
        assertEquals(38, new GameWeeksDbHelper(app()).getAllGameWeeks().size());
        assertEquals(4, new PlayerTypesDbHelper(app()).getAllPlayerTypes().size());
        assertEquals(10, new FixturesDbHelper(app()).getAllFixtures().size());
        MMPreference preference = new MMPreference(app());
        // The preference keeps the event numbers, here current 10 and next 11.
        assertEquals(11, preference.getNextEvent());
        assertEquals(10, preference.getCurrentEvent());
    }

    @Test
    public void aFailedReadSkipsTheCheckAndAFailedLoadIsRetried() {
        // The forced version 2 would block. Because appInfo.json fails, the check is skipped and
        // loading goes on to fullInfo, which also fails.
        backend.setAppInfo(2, true, "Please update");
        backend.failPaths("/appInfo.json", "/fullInfo");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor("the retry", () -> ShadowDialog.getLatestDialog() != null);
        // The failed load shows an AlertDialog naming the failed path. It cannot be cancelled, so
        // retry is the only way on.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Service unavailable: /fullInfo",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        // failPaths with no arguments lets every path answer again, so the positive button's retry
        // loads the data and reaches the dashboard.
        backend.failPaths();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the dashboard", splash::isFinishing);
        assertEquals(DashboardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aForcedNewerVersionShowsTheUpdateDialog() {
        backend.setAppInfo(2, true, "Please update");
        // With a forced newer version the update dialog appears and nothing else happens. The
        // splash stays open, no activity starts, and the players table cleared in setUp stays
        // empty.
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor("the dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();

        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("Please update", ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        assertFalse(splash.isFinishing());
        assertNull(nextStarted());
        assertTrue(new PlayersDbHelper(app()).getAllPlayers().isEmpty());

        // Update first tries the store app, through a market: uri for this package.
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals(Uri.parse("market://details?id=com.zalrelin.manager"), nextStarted().getData());

        // No store app: the web listing opens.
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.zalrelin.manager"));
        // A resolver entry is registered only for the web listing URL. With checkActivities on,
        // Robolectric throws for an intent no activity resolves, so the market intent fails and
        // the dialog opens the web listing instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app()).checkActivities(true);
        dialog.findViewById(R.id.tv_update).performClick();
        assertEquals(web.getData(), nextStarted().getData());
    }
}
