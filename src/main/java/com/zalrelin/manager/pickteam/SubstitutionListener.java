/*
 * Reports a completed substitution with both positions and both player ids.
 */
package com.zalrelin.manager.pickteam;

public interface SubstitutionListener {
    void onPlayerSubstituted(int position1, int position2, int playerId, int playerSubId);
}
