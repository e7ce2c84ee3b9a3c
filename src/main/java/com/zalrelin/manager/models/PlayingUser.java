/*
 * One leaderboard row: the manager's id, team name, points and rank status (0 unchanged, 1 up,
 * 2 down).
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayingUser {
    /**
     * id is a String and is passed unchanged to open that manager's points.
     */
    String id, team_name;
    /**
     * rankStatus defaults to 0, drawn as unchanged when the JSON lacks it; the leaderboard row
     * draws any value other than 0 or 1 as down.
     */
    int point, rankStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getRankStatus() {
        return rankStatus;
    }

    public void setRankStatus(int rankStatus) {
        this.rankStatus = rankStatus;
    }
}
