/*
 * Stand-in for an Answers custom event (analytics service).
 */
package com.crashlytics.android.answers;

public class CustomEvent {

    final String name;

    public CustomEvent(String name) {
        this.name = name;
    }
}
