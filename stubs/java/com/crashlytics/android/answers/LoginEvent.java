/*
 * Stand-in for an Answers login event (analytics service).
 */
package com.crashlytics.android.answers;

public class LoginEvent {
}
