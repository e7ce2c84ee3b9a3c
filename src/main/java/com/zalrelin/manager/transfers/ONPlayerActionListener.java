/*
 * Callback for a player request, carrying the slot position, the player position id, the ids
 * already in that position, the balance and the per-club counts, or for a removal.
 */
package com.zalrelin.manager.transfers;

import java.util.ArrayList;
import java.util.HashMap;

public interface ONPlayerActionListener {

    public void onPlayerRequested(int position, int playerPositionId, ArrayList<Integer> playerIds, double balance,
                                  HashMap<Integer,Integer> map);

    public void onPLayerRemoved();
}
