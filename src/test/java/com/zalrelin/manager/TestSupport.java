/*
 * Shared by the tests: the stand-in backend on a free port with the app's URL setting pointed at
 * it, the sign-in stand-ins cleared, waits that keep the main looper moving while Retrofit answers
 * from its own thread, and the two steps most screens need first: the game data the splash stores
 * and a signed-in manager stored as login and the dashboard store it; the backend's own answers
 * read straight over HTTP, for the values a screen must show.
 */
package com.zalrelin.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.login.LoginCallBack;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.splash.ui.SplashScreenActivity;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.backend.GameBackend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public final class TestSupport {

    /** The Facebook stand-in's local identity, which is also the backend's user id. */
    public static final String TESTER = "10001";

    public static GameBackend backend;

    private TestSupport() {
    }

    public static GameBackend startBackend() {
        backend = GameBackend.start(0);
        System.setProperty("manager.api.url", backend.url());
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
        return backend;
    }

    public static void stopBackend() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Moves the main looper until the condition holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Runs the launcher until it has stored the game data and opened the dashboard. */
    public static void loadGameData() {
        final ActivityController<SplashScreenActivity> splash =
                Robolectric.buildActivity(SplashScreenActivity.class).setup();
        waitFor("the game data", () -> splash.get().isFinishing());
        shadowOf(app()).clearNextStartedActivities();
    }

    /**
     * Gives the tester the status on the backend, signs them in through the Facebook and Firebase
     * stand-ins and stores the backend's user; from status 2 on, also the user info, as the
     * dashboard does.
     */
    public static User signIn(int status) {
        backend.setStatus(TESTER, status);
        AccessToken.setCurrentAccessToken(
                new AccessToken("token-" + status, TESTER, "Local Tester", "local.tester@example.com"));
        final AtomicReference<Object> result = new AtomicReference<>();
        DataSource.authorizeUser(new LoginCallBack() {
            @Override
            public void onLoginSuccess(User user) {
                result.set(user);
            }

            @Override
            public void onLoginFailed(String errorMessage) {
                result.set(errorMessage);
            }
        }, "fcm-token");
        waitFor("sign-in", () -> result.get() != null);
        final User user = (User) result.get();
        new MMPreference(app()).setUser(user);
        if (status >= 2) {
            result.set(null);
            DataSource.getUserInfo(user, new ApiCallBack() {
                @Override
                public void onComplete(Object data) {
                    Utils.saveUserInfo(app(), user, (UserInfoResponse) data);
                    result.set(data);
                }

                @Override
                public void onFailed(String errorMessage) {
                    result.set(errorMessage);
                }
            });
            waitFor("user info", () -> result.get() != null);
        }
        return new MMPreference(app()).getUser();
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** The next activity the app started, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Visible texts under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Clicks once the debouncing listener takes clicks again. */
    public static void click(Activity activity, int id) {
        idle();
        activity.findViewById(id).performClick();
        idle();
    }

    /** The backend's answer to GET <url><path>. */
    public static JsonNode get(String path) throws IOException {
        return new ObjectMapper().readTree(new URL(backend.url() + path));
    }

    /** The backend's answer to POST <url><path> with the JSON body. */
    public static JsonNode post(String path, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new ObjectMapper().readTree(connection.getInputStream());
    }

    /** The name of the club with the id in the backend's full info. */
    public static String teamName(JsonNode fullInfo, int id) {
        for (JsonNode team : fullInfo.get("teams")) {
            if (team.get("id").asInt() == id) {
                return team.get("name").asText();
            }
        }
        throw new AssertionError("no team " + id);
    }
}
