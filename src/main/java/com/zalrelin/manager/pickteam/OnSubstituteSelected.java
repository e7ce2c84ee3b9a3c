/*
 * Callback naming which player and which substitute were chosen, by index.
 */
package com.zalrelin.manager.pickteam;

public interface OnSubstituteSelected {
    void substitutePlayerSelected(int playerSelected, int substitutePlayerSelected);
}
