/*
 * Plain holder for one gameweek summary: the gameweek number, the user's points, the average and
 * the top score. It has no JSON or database annotations, and any field never set stays 0.
 */
package com.zalrelin.manager.models;

public class LastGameWeek {
    int gameweek,yourPoint,average,topScore;

    public int getGameweek() {
        return gameweek;
    }

    public void setGameweek(int gameweek) {
        this.gameweek = gameweek;
    }

    public int getYourPoint() {
        return yourPoint;
    }

    public void setYourPoint(int yourPoint) {
        this.yourPoint = yourPoint;
    }

    public int getAverage() {
        return average;
    }

    public void setAverage(int average) {
        this.average = average;
    }

    public int getTopScore() {
        return topScore;
    }

    public void setTopScore(int topScore) {
        this.topScore = topScore;
    }
}
