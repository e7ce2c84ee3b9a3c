/*
 * Dashboard data for a user: the summary of the last gameweek.
 */
package com.zalrelin.manager.data.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zalrelin.manager.models.LastGameWeek;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DashBoardResponse {

    LastGameWeek last_game_week;

    public LastGameWeek getLast_game_week() {
        return last_game_week;
    }

    public void setLast_game_week(LastGameWeek last_game_week) {
        this.last_game_week = last_game_week;
    }
}
