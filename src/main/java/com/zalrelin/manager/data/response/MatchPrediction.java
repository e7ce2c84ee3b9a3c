/*
 * Holds a score prediction for one fixture (a set number, a fixture id, and home and away scores)
 * and can be flattened into an Android Parcel and rebuilt from one. CREATOR is what Android calls
 * to rebuild the object through the protected Parcel constructor.
 */
package com.zalrelin.manager.data.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MatchPrediction implements Parcelable {

    int set;
    String fixtureId;
    int homeTeamScore, awayteamScore;

    public int getSet() {
        return set;
    }

    public void setSet(int set) {
        this.set = set;
    }

    public String getFixtureId() {
        return fixtureId;
    }

    public void setFixtureId(String fixtureId) {
        this.fixtureId = fixtureId;
    }

    public int getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(int homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public int getAwayteamScore() {
        return awayteamScore;
    }

    public void setAwayteamScore(int awayteamScore) {
        this.awayteamScore = awayteamScore;
    }

    public MatchPrediction() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is set, home score, away score, fixture id, which is not the field
        // order. The Parcel constructor reads in exactly this sequence, so a change on one side
        // must be copied to the other, or values land in the wrong fields.
        dest.writeInt(this.set);
        dest.writeInt(this.homeTeamScore);
        dest.writeInt(this.awayteamScore);
        dest.writeString(this.fixtureId);
    }

    protected MatchPrediction(Parcel in) {
        this.set = in.readInt();
        this.homeTeamScore = in.readInt();
        this.awayteamScore = in.readInt();
        this.fixtureId = in.readString();
    }

    public static final Creator<MatchPrediction> CREATOR = new Creator<MatchPrediction>() {
        @Override
        public MatchPrediction createFromParcel(Parcel source) {
            return new MatchPrediction(source);
        }

        @Override
        public MatchPrediction[] newArray(int size) {
            return new MatchPrediction[size];
        }
    };
}
