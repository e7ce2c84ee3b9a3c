/*
 * Callback naming the substitute that was chosen, by type and index.
 */
package com.zalrelin.manager.pickteam;

public interface OnSubstituteSelected {
    void substitutePlayerSelected(int elementType, int position);
}
