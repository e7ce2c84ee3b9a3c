/*
 * Stand-in for Answers (analytics service): writes the events it gets to Logcat.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.i("Answers", "custom event " + event.name);
    }

    public void logLogin(LoginEvent event) {
        Log.i("Answers", "login event");
    }
}
