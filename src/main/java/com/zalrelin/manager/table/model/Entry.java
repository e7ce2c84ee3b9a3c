/*
 * One league table row: the club (name, shortName) and its overall record (played,
 * goalsDifference, points). Parcelable so the full table can be passed to its screen; the parcel
 * flattens both objects, written and read in the same order.
 */
package com.zalrelin.manager.table.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON fields of a row are skipped rather than failing the read, and Jackson fills team
 * and overall through the public setters because the fields are package-private.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Entry implements Parcelable {
    /**
     * Both parts stay null until set, and writeToParcel reads their fields directly, so parceling
     * an Entry without a team or overall throws a NullPointerException.
     */
    Team team;
    Overall overall;

    /**
     * Jackson needs this no-argument constructor: it creates the Entry first and then calls the
     * setters.
     */
    public Entry() {
    }

    public Team getTeam() {
        return team;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    public Overall getOverall() {
        return overall;
    }

    public void setOverall(Overall overall) {
        this.overall = overall;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Team {
        String name, shortName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getShortName() {
            return shortName;
        }

        public void setShortName(String shortName) {
            this.shortName = shortName;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Overall {
        int played, goalsDifference, points;

        public int getPlayed() {
            return played;
        }

        public void setPlayed(int played) {
            this.played = played;
        }

        public int getGoalsDifference() {
            return goalsDifference;
        }

        public void setGoalsDifference(int goalsDifference) {
            this.goalsDifference = goalsDifference;
        }

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in Entry(Parcel): name, shortName, then
        // played, goalsDifference, points. Swapping two writes of the same type swaps those values
        // without any error; played 10 and points 21 would come back exchanged.
        dest.writeString(team.name);
        dest.writeString(team.shortName);
        dest.writeInt(overall.played);
        dest.writeInt(overall.goalsDifference);
        dest.writeInt(overall.points);
    }

    /**
     * Fresh Team and Overall objects are always built here, so an Entry read from a parcel never
     * has a null part, though name or shortName come back null if null was written.
     */
    protected Entry(Parcel in) {
        team = new Team();
        team.name = in.readString();
        team.shortName = in.readString();
        overall = new Overall();
        overall.played = in.readInt();
        overall.goalsDifference = in.readInt();
        overall.points = in.readInt();
    }

    /**
     * Rebuilds each entry when the table travels in an Intent.
     */
    public static final Creator<Entry> CREATOR = new Creator<Entry>() {
        @Override
        public Entry createFromParcel(Parcel source) {
            return new Entry(source);
        }

        @Override
        public Entry[] newArray(int size) {
            return new Entry[size];
        }
    };
}
