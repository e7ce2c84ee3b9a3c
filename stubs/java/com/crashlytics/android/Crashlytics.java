/*
 * Stand-in for Crashlytics (crash reporting service): writes the user it is given to Logcat.
 */
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    public static void setUserIdentifier(String identifier) {
        Log.i("Crashlytics", "user identifier " + identifier);
    }

    public static void setUserEmail(String email) {
        Log.i("Crashlytics", "user email " + email);
    }

    public static void setUserName(String name) {
        Log.i("Crashlytics", "user name " + name);
    }
}
