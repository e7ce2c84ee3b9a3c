/*
 * Parcelable group of six PickedPlayer lists: defs, mid, fwds, gk, subs and subGk. Every list is
 * written with writeTypedList and read back with createTypedArrayList through
 * PickedPlayer.CREATOR, so each element travels as its own PickedPlayer parcel. The whole team can
 * then be passed inside a Bundle or Intent.
 */
package com.zalrelin.manager.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PickedTeam implements Parcelable {

    List<PickedPlayer> defs, mid, fwds, gk, subs, subGk;

    public List<PickedPlayer> getGk() {
        return gk;
    }

    public void setGk(List<PickedPlayer> gk) {
        this.gk = gk;
    }

    public List<PickedPlayer> getSubs() {
        return subs;
    }

    public void setSubs(List<PickedPlayer> subs) {
        this.subs = subs;
    }

    public List<PickedPlayer> getSubGk() {
        return subGk;
    }

    public void setSubGk(List<PickedPlayer> subGk) {
        this.subGk = subGk;
    }

    public List<PickedPlayer> getDefs() {
        return defs;
    }

    public void setDefs(List<PickedPlayer> defs) {
        this.defs = defs;
    }

    public List<PickedPlayer> getFwds() {
        return fwds;
    }

    public void setFwds(List<PickedPlayer> fwds) {
        this.fwds = fwds;
    }

    public List<PickedPlayer> getMid() {
        return mid;
    }

    public void setMid(List<PickedPlayer> mid) {
        this.mid = mid;
    }

    public PickedTeam() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (defs, mid, fwds, gk, subs, subGk) must match the constructor below. All six
        // lists share one element type, so swapping two lines would load lists into the wrong
        // fields without any error.
        dest.writeTypedList(defs);
        dest.writeTypedList(mid);
        dest.writeTypedList(fwds);
        dest.writeTypedList(gk);
        dest.writeTypedList(subs);
        dest.writeTypedList(subGk);
    }

    /**
     * A list written as null comes back null, and an empty list comes back as an empty ArrayList.
     */
    protected PickedTeam(Parcel in) {
        this.defs = in.createTypedArrayList(PickedPlayer.CREATOR);
        this.mid = in.createTypedArrayList(PickedPlayer.CREATOR);
        this.fwds = in.createTypedArrayList(PickedPlayer.CREATOR);
        this.gk = in.createTypedArrayList(PickedPlayer.CREATOR);
        this.subs = in.createTypedArrayList(PickedPlayer.CREATOR);
        this.subGk = in.createTypedArrayList(PickedPlayer.CREATOR);
    }

    /**
     * Static CREATOR Android uses to rebuild PickedTeam objects from a Parcel.
     */
    public static final Parcelable.Creator<PickedTeam> CREATOR = new Parcelable.Creator<PickedTeam>() {
        @Override
        public PickedTeam createFromParcel(Parcel source) {
            return new PickedTeam(source);
        }

        @Override
        public PickedTeam[] newArray(int size) {
            return new PickedTeam[size];
        }
    };
}
