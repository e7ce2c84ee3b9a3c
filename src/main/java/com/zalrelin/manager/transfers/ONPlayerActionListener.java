/*
 * Callback for a player request, carrying elementType, teamId, team player list, balance and
 * per-type counts, or for a removal.
 */
package com.zalrelin.manager.transfers;

import java.util.ArrayList;
import java.util.HashMap;

public interface ONPlayerActionListener {

    public void onPlayerRequested(int elementType, int teamId, ArrayList<Integer> teamPlayers, double balance,
                                  HashMap<Integer,Integer> elementTypeCount);

    public void onPLayerRemoved();
}
