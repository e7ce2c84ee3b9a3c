/*
 * Parcelable holder for the gks, defs, mids and fwds Player lists, plus team name, overall and
 * week points and bank budget, so a team can travel inside a Bundle or Intent. writeToParcel and
 * the Parcel constructor must handle the fields in exactly the same order. A Parcel is read back
 * by position and carries no field names.
 */
package com.zalrelin.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyTeam implements Parcelable {
    List<Player> gks;
    List<Player> defs;
    List<Player> mids;
    List<Player> fwds;
    String teamName;
    int overAllPoint, weekPoint;
    double budgetInBank;

    public List<Player> getGks() {
        return gks;
    }

    public void setGks(List<Player> gks) {
        this.gks = gks;
    }

    public List<Player> getDefs() {
        return defs;
    }

    public void setDefs(List<Player> defs) {
        this.defs = defs;
    }

    public List<Player> getMids() {
        return mids;
    }

    public void setMids(List<Player> mids) {
        this.mids = mids;
    }

    public List<Player> getFwds() {
        return fwds;
    }

    public void setFwds(List<Player> fwds) {
        this.fwds = fwds;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public int getOverAllPoint() {
        return overAllPoint;
    }

    public void setOverAllPoint(int overAllPoint) {
        this.overAllPoint = overAllPoint;
    }

    public int getWeekPoint() {
        return weekPoint;
    }

    public void setWeekPoint(int weekPoint) {
        this.weekPoint = weekPoint;
    }

    public double getBudgetInBank() {
        return budgetInBank;
    }

    public void setBudgetInBank(double budgetInBank) {
        this.budgetInBank = budgetInBank;
    }

    public MyTeam() {

    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The lists go first, in gks, defs, mids, fwds order. writeTypedList needs Player to be
        // Parcelable and readable through Player.CREATOR. A null list is written as a marker and
        // reads back as null.
        dest.writeTypedList(gks);
        dest.writeTypedList(defs);
        dest.writeTypedList(mids);
        dest.writeTypedList(fwds);
        dest.writeString(this.teamName);
        dest.writeInt(this.overAllPoint);
        dest.writeInt(this.weekPoint);
        dest.writeDouble(this.budgetInBank);
    }

    /**
     * Required by Parcelable: Android looks up this static CREATOR field to rebuild instances and
     * arrays.
     */
    public static final Creator<MyTeam> CREATOR = new Creator<MyTeam>() {
        @Override
        public MyTeam createFromParcel(Parcel source) {
            return new MyTeam(source);
        }

        @Override
        public MyTeam[] newArray(int size) {
            return new MyTeam[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field. Adding a field means adding it to both methods at the
     * same position.
     */
    protected MyTeam(Parcel in) {
        this.gks = in.createTypedArrayList(Player.CREATOR);
        this.defs = in.createTypedArrayList(Player.CREATOR);
        this.mids = in.createTypedArrayList(Player.CREATOR);
        this.fwds = in.createTypedArrayList(Player.CREATOR);
        this.teamName = in.readString();
        this.overAllPoint = in.readInt();
        this.weekPoint = in.readInt();
        this.budgetInBank = in.readDouble();
    }
}
