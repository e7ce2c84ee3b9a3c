/*
 * Values kept in the app's SharedPreferences across launches: the signed-in user (as JSON, null
 * until stored), the next and current event (0 until stored), the tutorial and help seen flags and
 * the messaging token.
 */
package com.zalrelin.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.zalrelin.manager.models.User;

import java.io.IOException;

public class MMPreference {
    /**
     * This names the one private preferences file, and every instance opens that same file, so a
     * value written through one instance is read by all of them.
     */
    private static final String PREFS = "mm_preference";
    /**
     * Renaming a key orphans whatever was stored under the old name, and the matching getter then
     * falls back to its default.
     */
    private static final String USER = "user", NEXT_EVENT = "next_event", CURRENT_EVENT = "current_event",
            PT_SEEN = "pt_seen", TS_SEEN = "ts_seen", PREDICTION_HELP_SEEN = "prediction_help_seen",
            FCM_TOKEN = "fcm_token";
    /**
     * The user is stored field by field, so names like is_vice_captain survive the round trip.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .setVisibility(PropertyAccessor.ALL, JsonAutoDetect.Visibility.NONE)
            .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private SharedPreferences preferences;

    public MMPreference(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public User getUser() {
        // The null default tells a user that was never stored apart from a stored one.
        String json = preferences.getString(USER, null);
        if (json == null) {
            return null;
        }
        try {
            return MAPPER.readValue(json, User.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setUser(User user) {
        try {
            // apply() updates the in-memory values at once and writes to disk in the background,
            // so a getUser right after this sees the new user.
            preferences.edit().putString(USER, MAPPER.writeValueAsString(user)).apply();
        } catch (IOException e) {
            // If serialization fails, nothing is written and the previously stored user remains.
            e.printStackTrace();
        }
    }

    public int getNextEvent() {
        // This is 0 until setNextEvent has run once.
        return preferences.getInt(NEXT_EVENT, 0);
    }

    public void setNextEvent(int nextEvent) {
        preferences.edit().putInt(NEXT_EVENT, nextEvent).apply();
    }

    public int getCurrentEvent() {
        return preferences.getInt(CURRENT_EVENT, 0);
    }

    public void setCurrentEvent(int currentEvent) {
        preferences.edit().putInt(CURRENT_EVENT, currentEvent).apply();
    }

    public boolean getISPTSEEN() {
        // This is false until setPTSEEN stores a value, and the other seen flags default the same
        // way.
        return preferences.getBoolean(PT_SEEN, false);
    }

    public void setPTSEEN(boolean seen) {
        preferences.edit().putBoolean(PT_SEEN, seen).apply();
    }

    public boolean getISTSSEEN() {
        return preferences.getBoolean(TS_SEEN, false);
    }

    public void setTSSEEN(boolean seen) {
        preferences.edit().putBoolean(TS_SEEN, seen).apply();
    }

    public boolean isPredictionHelpSeen() {
        return preferences.getBoolean(PREDICTION_HELP_SEEN, false);
    }

    public void setPredictionHelpSeen(boolean seen) {
        preferences.edit().putBoolean(PREDICTION_HELP_SEEN, seen).apply();
    }

    public void setFcmToken(String fcmToken) {
        preferences.edit().putString(FCM_TOKEN, fcmToken).apply();
    }
}
