/*
 * The data layer's rules against the stand-in backend: DataSource hands each caller, on the main
 * thread, the type it casts to and a failure's message; Utils.saveUserInfo copies the user info
 * into the stored user, the current team from the last (coming) week; MMPreference keeps its values
 * for a later instance.
 */
package com.zalrelin.manager.data;

import android.content.Context;
import android.os.Looper;

import com.zalrelin.manager.data.request.BuildTeamRequest;
import com.zalrelin.manager.data.request.NewPickedTeamRequest;
import com.zalrelin.manager.data.response.BasicResponse;
import com.zalrelin.manager.data.response.DashBoardResponse;
import com.zalrelin.manager.data.response.FullInfoResponse;
import com.zalrelin.manager.data.response.LeaderboardByGameweekResponse;
import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.PickedPlayer;
import com.zalrelin.manager.models.PickedTeam;
import com.zalrelin.manager.models.Prediction;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static com.zalrelin.manager.TestSupport.TESTER;
import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.signIn;
import static com.zalrelin.manager.TestSupport.startBackend;
import static com.zalrelin.manager.TestSupport.stopBackend;
import static com.zalrelin.manager.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Runs each DataSource request against a backend that is started before every test and stopped
 * after it. Every request goes through call, which hands in a callback that checks it runs on the
 * main looper and records either the delivered object or the failure message. The type checks
 * compare each result's exact class, so a subclass or a wrapped result would fail them. The
 * user-info test chains four steps: a picked-team save, a user-info fetch, Utils.saveUserInfo, and
 * a read through a new MMPreference. The preference test writes through one MMPreference instance
 * and reads everything back through a second.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    @Before
    public void setUp() {
        // Each test gets its own backend, and tearDown stops it, so no state carries from one test
        // to the next.
        startBackend();
    }

    @After
    public void tearDown() {
        stopBackend();
    }

    @Test
    public void eachCallDeliversItsCallersType() {
        // The signed-in user's squad is reused below as the team to build, so the save has a valid
        // squad.
        final User user = signIn(2);
        // The cast fails if the callback delivered a message String instead of a list, and
        // gameweek 11 must give exactly ten fixtures.
        List<?> fixtures = (List<?>) call(cb -> DataSource.getFixtures(cb, 11));
        assertEquals(10, fixtures.size());
        assertSame(Fixture.class, fixtures.get(0).getClass());
        final BuildTeamRequest build = new BuildTeamRequest();
        build.setId(TESTER);
        build.setBuilt_team(user.getSquad());
        // The result is compared by value with Integer 2, so saveTeam must deliver a boxed
        // Integer, not a response object.
        assertEquals(Integer.valueOf(2), call(cb -> DataSource.saveTeam(build, cb)));
        assertSame(LeaderboardByGameweekResponse.class, call(cb -> DataSource.getLeaderBoard(cb, TESTER)).getClass());
        assertSame(LeaderboardByGameweekResponse.class,
                call(cb -> DataSource.getLeaderBoardByGameweek(cb, TESTER, 3)).getClass());
        assertSame(UserInfoResponse.class, call(cb -> DataSource.getUserInfo(user, cb)).getClass());
        // Another manager's info arrives as the same UserInfoResponse type as the signed-in
        // user's.
        assertSame(UserInfoResponse.class, call(cb -> DataSource.getOtherUserInfo("20001", cb)).getClass());
        assertSame(PredictionInfoResponse.class, call(cb -> DataSource.getPredictionInfo(cb, TESTER)).getClass());
        final Prediction prediction = new Prediction();
        prediction.setUserId(TESTER);
        // An empty prediction list is enough for the submit to reach the backend and answer a
        // BasicResponse.
        prediction.setPredictions(new ArrayList<>());
        assertSame(BasicResponse.class, call(cb -> DataSource.submitPrediction(cb, prediction)).getClass());
        assertSame(DashBoardResponse.class, call(cb -> DataSource.getDashboardInfo(TESTER, cb)).getClass());
        // getFullInfo takes only the callback, which is why a method reference fits.
        assertSame(FullInfoResponse.class, call(DataSource::getFullInfo).getClass());
    }

    @Test
    public void aFailureDeliversItsMessage() throws Exception {
        // For an unknown id the failure path must deliver the backend's message text, and call
        // returns it as the String.
        assertEquals("Unknown user nobody", call(cb -> DataSource.getOtherUserInfo("nobody", cb)));
        final BuildTeamRequest build = new BuildTeamRequest();
        build.setId("nobody");
        assertEquals("Unknown user nobody", call(cb -> DataSource.saveTeam(build, cb)));
        int closed;
        // Binding port 0 lets the OS choose a free port, and closing the socket at once leaves a
        // port that nothing listens on.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Pointing the API URL at that closed port makes the request fail to connect; only the
        // String type is checked here, not its text.
        System.setProperty("manager.api.url", "http://localhost:" + closed);
        assertTrue(call(DataSource::getFullInfo) instanceof String);
    }

    @Test
    public void saveUserInfoStoresTheResponseWithTheComingWeeksTeam() {
        PickedTeam team = signIn(2).getCurrentTeam();
        PickedPlayer captain = team.getFwds().get(0);
        // Makes the first forward the only captain in every line by clearing the flag on all other
        // players.
        for (List<PickedPlayer> line : lines(team)) {
            for (PickedPlayer player : line) {
                player.setCaptain(player == captain);
            }
        }
        final NewPickedTeamRequest pick = new NewPickedTeamRequest();
        pick.setId(TESTER);
        pick.setPicked_team(team);
        // The save's answer is ignored, and call only waits for it so that the pick is stored
        // before the user info is fetched.
        call(cb -> DataSource.savePickedTeam(cb, pick));
        final User user = new User();
        user.setId(TESTER);
        UserInfoResponse info = (UserInfoResponse) call(cb -> DataSource.getUserInfo(user, cb));
        // The first week in the response still holds a different captain, so the stored current
        // team can match the new captain only if it is taken from a later week.
        assertNotEquals(captain.getId(), captainOf(info.getPoints().get(0).getPickedTeam()));

        Utils.saveUserInfo(app(), user, info);

        // A new MMPreference instance reads what saveUserInfo wrote, not an object held in memory.
        User stored = new MMPreference(app()).getUser();
        assertEquals(2, stored.getStatus());
        assertEquals(info.getTeam_name(), stored.getTeamName());
        assertEquals(info.getTotalPoints(), stored.getTotalPoints());
        // A positive total shows that the points were really copied and not left at a default of
        // zero.
        assertTrue(stored.getTotalPoints() > 0);
        assertEquals(info.getFav_team(), stored.getFavTeamId());
        assertEquals(1, stored.getAvailable_transfer());
        // The squad comes from the response's build_team; the midfield list is compared as a
        // sample.
        assertEquals(info.getBuild_team().getMid(), stored.getSquad().getMid());
        assertEquals(captain.getId(), captainOf(stored.getCurrentTeam()));
    }

    @Test
    public void preferenceKeepsItsValuesForALaterInstance() {
        MMPreference first = new MMPreference(app());
        // A fresh application stores no user, so getUser answers null rather than an empty User.
        assertNull(first.getUser());
        first.setUser(signIn(2));
        first.setNextEvent(11);
        first.setCurrentEvent(10);
        first.setPTSEEN(true);
        first.setTSSEEN(true);
        first.setPredictionHelpSeen(true);
        first.setFcmToken("token-1");

        // The second instance must read what the first one wrote, so no value may live only in the
        // first object's fields.
        MMPreference second = new MMPreference(app());
        User user = second.getUser();
        assertEquals(TESTER, user.getId());
        assertEquals(2, user.getSquad().getGk().size());
        // Exactly one vice-captain must survive the round trip through the preferences, counted
        // across all six lines.
        int vice = 0;
        for (List<PickedPlayer> line : lines(user.getCurrentTeam())) {
            for (PickedPlayer player : line) {
                vice += player.is_vice_captain() ? 1 : 0;
            }
        }
        assertEquals(1, vice);
        assertEquals(11, second.getNextEvent());
        assertEquals(10, second.getCurrentEvent());
        assertTrue(second.getISPTSEEN() && second.getISTSSEEN() && second.isPredictionHelpSeen());
        // The token has no getter here, so the raw mm_preference file is searched for the value
        // under any key.
        assertTrue(app().getSharedPreferences("mm_preference", Context.MODE_PRIVATE).getAll().containsValue("token-1"));
    }

    /** Runs the request; answers the delivered result, or the failure's message as a String. */
    private static Object call(Consumer<ApiCallBack> request) {
        // Holds the single answer; null means nothing has arrived yet, so a failure with a null
        // message is stored as the text "null" through String.valueOf and still ends the wait.
        final AtomicReference<Object> result = new AtomicReference<>();
        request.accept(new ApiCallBack() {
            @Override
            public void onComplete(Object data) {
                // Both callbacks assert that they arrive on the main looper's thread.
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.set(data);
            }

            @Override
            public void onFailed(String errorMessage) {
                assertSame(Looper.getMainLooper(), Looper.myLooper());
                result.set(String.valueOf(errorMessage));
            }
        });
        // Waits until either callback has stored a value; the description names what the wait is
        // for.
        waitFor("an answer", () -> result.get() != null);
        return result.get();
    }

    /**
     * Collects the six position lists in a fixed order, from the goalkeepers to the substitute
     * goalkeeper, so that callers can scan a whole team.
     */
    private static List<List<PickedPlayer>> lines(PickedTeam team) {
        List<List<PickedPlayer>> lines = new ArrayList<>();
        lines.add(team.getGk());
        lines.add(team.getDefs());
        lines.add(team.getMid());
        lines.add(team.getFwds());
        lines.add(team.getSubs());
        lines.add(team.getSubGk());
        return lines;
    }

    /**
     * Returns the id of the first captain found while scanning the lines in that order, or 0 when
     * no player is captain.
     */
    private static int captainOf(PickedTeam team) {
        for (List<PickedPlayer> line : lines(team)) {
            for (PickedPlayer player : line) {
                if (player.isCaptain()) {
                    return player.getId();
                }
            }
        }
        return 0;
    }
}
