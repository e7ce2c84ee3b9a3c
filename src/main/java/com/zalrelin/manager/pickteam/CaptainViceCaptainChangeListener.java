/*
 * Callbacks for moving the captain or vice-captain between positions and for swapping players.
 */
package com.zalrelin.manager.pickteam;

public interface CaptainViceCaptainChangeListener {
    void captainChanged(int toPosition, int fromPosition);
    void viceCaptainChanged(int toPosition, int fromPosition);
    void swap(int toPosition, int fromPostion, boolean isSub);
}
