/*
 * Leaderboard users in rank order, and the asking user's one-based rank (0 when absent).
 */
package com.zalrelin.manager.data.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zalrelin.manager.models.PlayingUser;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LeaderboardByGameweekResponse {

    /**
     * Jackson fills this ArrayList in the JSON array's order, which is the rank order. It is left
     * null when the key users is absent.
     */
    ArrayList<PlayingUser> users;
    int yourRank;

    public ArrayList<PlayingUser> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<PlayingUser> users) {
        this.users = users;
    }

    public int getYourRank() {
        return yourRank;
    }

    public void setYourRank(int yourRank) {
        this.yourRank = yourRank;
    }
}
