/*
 * Starts the app with Robolectric as its host: the stand-in backend on a free port, the launcher
 * activity that the manifest declares, then every activity the app starts from there. Each screen
 * is printed (class, title, visible texts) as the app leaves it, the last one once nothing new has
 * started for QUIET_MS. Not part of the test run; start it with mvn -B -ntp test -Dtest=StartApp.
 */
package com.zalrelin.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.zalrelin.manager.TestSupport.app;
import static com.zalrelin.manager.TestSupport.idle;
import static com.zalrelin.manager.TestSupport.nextStarted;
import static com.zalrelin.manager.TestSupport.startBackend;
import static com.zalrelin.manager.TestSupport.stopBackend;
import static com.zalrelin.manager.TestSupport.texts;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static final long QUIET_MS = 10000;
    private static final long LIMIT_MS = 120000;

    @Test
    public void start() throws Exception {
        startBackend();
        try {
            Context context = app();
            // As a home screen does: ACTION_MAIN + CATEGORY_LAUNCHER, resolved through the manifest.
            ActivityController<? extends Activity> screen =
                    launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
            long end = System.currentTimeMillis() + LIMIT_MS;
            long quiet = System.currentTimeMillis() + QUIET_MS;
            while (System.currentTimeMillis() < Math.min(end, quiet)) {
                // Retrofit answers on the main looper from its own thread: keep the looper (and
                // the clock) moving.
                idle();
                Thread.sleep(10);
                Intent next = nextStarted();
                if (next == null) {
                    continue;
                }
                if (next.getComponent() == null) {
                    System.out.println("-> outside the app: " + next);
                    continue;
                }
                print(screen.get());
                ActivityController<? extends Activity> previous = screen.pause();
                screen = launch(next);
                previous.stop();
                if (previous.get().isFinishing()) {
                    previous.destroy();
                }
                quiet = System.currentTimeMillis() + QUIET_MS;
            }
            print(screen.get());
        } finally {
            stopBackend();
        }
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName() + "  title: " + activity.getTitle());
        for (String text : texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text);
        }
    }
}
