/*
 * One gameweek of a user's points: the week number, the points scored and the picked team.
 * writeToParcel and the Parcel constructor handle the fields in the same order.
 */
package com.zalrelin.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unknown JSON properties are ignored when a week is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Week implements Parcelable {
    int game_week, point;
    PickedTeam pickedTeam;

    /**
     * Needed by Jackson, since the Parcel constructor removes the implicit default constructor.
     */
    public Week() {
    }

    public int getGame_week() {
        return game_week;
    }

    public void setGame_week(int game_week) {
        this.game_week = game_week;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public PickedTeam getPickedTeam() {
        return pickedTeam;
    }

    public void setPickedTeam(PickedTeam pickedTeam) {
        this.pickedTeam = pickedTeam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.game_week);
        dest.writeInt(this.point);
        // writeParcelable records the class name and then the object, and it accepts null, which
        // reads back as null.
        dest.writeParcelable(this.pickedTeam, flags);
    }

    protected Week(Parcel in) {
        this.game_week = in.readInt();
        this.point = in.readInt();
        // PickedTeam's class loader is used to resolve the class name that writeParcelable
        // recorded.
        this.pickedTeam = in.readParcelable(PickedTeam.class.getClassLoader());
    }

    public static final Parcelable.Creator<Week> CREATOR = new Parcelable.Creator<Week>() {
        @Override
        public Week createFromParcel(Parcel source) {
            return new Week(source);
        }

        @Override
        public Week[] newArray(int size) {
            return new Week[size];
        }
    };
}
