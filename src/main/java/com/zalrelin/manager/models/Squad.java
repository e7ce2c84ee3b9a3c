/*
 * Holds a user's squad as four lists of integer entries, one each for goalkeepers, defenders,
 * midfielders and forwards. The setters store the caller's list reference and the getters hand it
 * back, so each list is null until it is set.
 */
package com.zalrelin.manager.models;

import java.util.ArrayList;

/**
 * Data class for the current squad of a user.
 */

public class Squad {
    ArrayList<Integer> gk;
    ArrayList<Integer> defs;
    ArrayList<Integer> fwds;
    ArrayList<Integer> mid;

    public ArrayList<Integer> getGk() {
        return gk;
    }

    public ArrayList<Integer> getDefs() {
        return defs;
    }

    public ArrayList<Integer> getMid() {
        return mid;
    }

    public ArrayList<Integer> getFwds() {
        return fwds;
    }

    public void setGk(ArrayList<Integer> gk) {
        this.gk = gk;
    }

    public void setDefs(ArrayList<Integer> def) {
        this.defs = def;
    }

    public void setMid(ArrayList<Integer> mid) {
        this.mid = mid;
    }

    public void setFwds(ArrayList<Integer> fwd) {
        this.fwds = fwd;
    }
}
