/*
 * Reports whether saving a picked team succeeded, or failed with response text.
 */
package com.zalrelin.manager.pickteam;

public interface OnTeamPickListener {
    void onTeamPickedSuccessfully();
    void onTeamPickFailed(String response);
}
