/*
 * The signed-in manager: sent to and answered by the backend on login, and stored by MMPreference.
 * status: 0 = new, 1 = team not built, 2 = playing. squad stays null until a team is built.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The backend's answer may carry more fields than this class has; those are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    /**
     * Jackson takes the property names from the getters, so JSON uses fcmToken and teamName but
     * available_transfer with its underscore.
     */
    String id, name, email, fcmToken, teamName;
    /**
     * A missing int reads as 0, so an answer without status looks the same as a new user.
     */
    int totalPoints, favTeamId, status, available_transfer;
    Squad squad;
    /**
     * Set only when the backend sends it; otherwise it stays null like squad.
     */
    PickedTeam currentTeam;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }

    public int getFavTeamId() {
        return favTeamId;
    }

    public void setFavTeamId(int favTeamId) {
        this.favTeamId = favTeamId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAvailable_transfer() {
        return available_transfer;
    }

    public void setAvailable_transfer(int available_transfer) {
        this.available_transfer = available_transfer;
    }

    public Squad getSquad() {
        return squad;
    }

    public void setSquad(Squad squad) {
        this.squad = squad;
    }

    public PickedTeam getCurrentTeam() {
        return currentTeam;
    }

    public void setCurrentTeam(PickedTeam currentTeam) {
        this.currentTeam = currentTeam;
    }
}
