/*
 * Static helpers: the jersey drawable of a team, a progress dialog, copying user info into the
 * stored user, and the device width.
 */
package com.zalrelin.manager.utils;

import android.app.ProgressDialog;
import android.content.Context;

import com.zalrelin.manager.R;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.models.Week;

import java.util.ArrayList;

public class Utils {
    /**
     * Jersey of team id n at index n - 1.
     */
    private static final int[] JERSEYS = {R.drawable.jersey_1, R.drawable.jersey_2, R.drawable.jersey_3,
            R.drawable.jersey_4, R.drawable.jersey_5, R.drawable.jersey_6, R.drawable.jersey_7,
            R.drawable.jersey_8, R.drawable.jersey_9, R.drawable.jersey_10, R.drawable.jersey_11,
            R.drawable.jersey_12, R.drawable.jersey_13, R.drawable.jersey_14, R.drawable.jersey_15,
            R.drawable.jersey_16, R.drawable.jersey_17, R.drawable.jersey_18, R.drawable.jersey_19,
            R.drawable.jersey_20};

    public static int returnTeamJersey(int teamId) {
        return teamId >= 1 && teamId <= JERSEYS.length ? JERSEYS[teamId - 1] : R.drawable.jersey_default;
    }

    /**
     * Returned unshown; callers show and dismiss it.
     */
    public static ProgressDialog createDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    /**
     * Copies the response into the user and stores it. The current team is the last week's
     * picked team, the coming week's line-up.
     */
    public static void saveUserInfo(Context context, User user, UserInfoResponse response) {
        user.setStatus(response.getStatus());
        user.setTeamName(response.getTeam_name());
        user.setTotalPoints(response.getTotalPoints());
        user.setFavTeamId(response.getFav_team());
        user.setAvailable_transfer(response.getAvailable_transfers());
        user.setSquad(response.getBuild_team());
        ArrayList<Week> weeks = response.getPoints();
        if (weeks != null && !weeks.isEmpty()) {
            user.setCurrentTeam(weeks.get(weeks.size() - 1).getPickedTeam());
        }
        new MMPreference(context).setUser(user);
    }

    public static int getWidthOfDevice(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
