/*
 * Callback through which a player list reports the player the user chose.
 */
package com.zalrelin.manager.pick;

import com.zalrelin.manager.models.Player;

public interface OnPlayerPickListener {
    void onPLayerPicked(Player player);
}
