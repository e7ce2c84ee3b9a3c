/*
 * Callback reporting the chosen club; PickPlayerActivity treats a null team as any club.
 */
package com.zalrelin.manager.pick;

import com.zalrelin.manager.models.Team;

public interface OnTeamSelectionListener {
    void onTeamSelected(Team team);
}
