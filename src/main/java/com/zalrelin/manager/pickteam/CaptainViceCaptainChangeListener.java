/*
 * Callbacks for moving the captain or vice-captain to a player, given by type and position, and for
 * swapping the two roles.
 */
package com.zalrelin.manager.pickteam;

public interface CaptainViceCaptainChangeListener {
    void captainChanged(int playerType, int selectedPosition);
    void viceCaptainChanged(int playerType, int selectedPosition);
    void swap(int toBeSwappedElementType, int toBeSwappedPosition, boolean captain);
}
