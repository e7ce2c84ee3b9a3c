/*
 * Reports a completed substitution with the types and positions of both players.
 */
package com.zalrelin.manager.pickteam;

public interface SubstitutionListener {
    void onPlayerSubstituted(int toBeSubstitutedElementType, int toBeSubstitutedPosition, int subElementType, int subPosition);
}
