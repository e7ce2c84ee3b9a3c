/*
 * Parcelable record of one picked player: id, points and captain and vice-captain flags.
 * writeToParcel and the Parcel constructor walk the fields in the same order, id, points, captain,
 * is_vice_captain, because the Parcel stores values by position only.
 */
package com.zalrelin.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PickedPlayer implements Parcelable {
    int id, points;
    boolean captain, is_vice_captain;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public boolean isCaptain() {
        return captain;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    @JsonProperty("is_vice_captain")
    public boolean is_vice_captain() {
        return is_vice_captain;
    }

    public void setIs_vice_captain(boolean is_vice_captain) {
        this.is_vice_captain = is_vice_captain;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.points);
        // Each boolean is stored as one byte: 1 for true, 0 for false.
        dest.writeByte(this.captain ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_vice_captain ? (byte) 1 : (byte) 0);
    }

    public PickedPlayer() {
    }

    protected PickedPlayer(Parcel in) {
        this.id = in.readInt();
        this.points = in.readInt();
        // Any nonzero byte reads back as true, so only 0 gives false.
        this.captain = in.readByte() != 0;
        this.is_vice_captain = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Parcel uses, and that PickedTeam passes to createTypedArrayList, to
     * rebuild PickedPlayer objects.
     */
    public static final Parcelable.Creator<PickedPlayer> CREATOR = new Parcelable.Creator<PickedPlayer>() {
        @Override
        public PickedPlayer createFromParcel(Parcel source) {
            return new PickedPlayer(source);
        }

        @Override
        public PickedPlayer[] newArray(int size) {
            return new PickedPlayer[size];
        }
    };
}
