/*
 * Holds a user-info reply: a status and message, a balance, a transfer count, a favourite team
 * number, total points, a team name, a list of Week entries and a Squad. Fields that are never set
 * keep Java defaults: 0 for numbers and null for the strings, the list and the Squad.
 */
package com.zalrelin.manager.data.response;

import com.zalrelin.manager.models.Squad;
import com.zalrelin.manager.models.Week;

import java.util.ArrayList;

public class UserInfoResponse {

    int status;
    /**
     * Stored as a double, so a balance such as 0.1 is kept with binary floating-point rounding
     * rather than exactly.
     */
    double available_balance;

    int available_transfers;

    int fav_team;
    String message;
    int totalPoints;
    String team_name;

    ArrayList<Week> points;
    Squad build_team;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAvailable_transfers() {
        return available_transfers;
    }

    public void setAvailable_transfers(int available_transfers) {
        this.available_transfers = available_transfers;
    }

    public int getFav_team() {
        return fav_team;
    }

    public void setFav_team(int fav_team) {
        this.fav_team = fav_team;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public double getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(double available_balance) {
        this.available_balance = available_balance;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries also changes this
     * response.
     */
    public ArrayList<Week> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<Week> points) {
        this.points = points;
    }

    public Squad getBuild_team() {
        return build_team;
    }

    public void setBuild_team(Squad build_team) {
        this.build_team = build_team;
    }
}
