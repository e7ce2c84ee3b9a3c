/*
 * Holds a picked team together with an id string, with a getter and a setter for each of its two
 * fields.
 */
package com.zalrelin.manager.data.request;

import com.zalrelin.manager.models.PickedTeam;

public class NewPickedTeamRequest {

    PickedTeam picked_team;

    String id;

    public PickedTeam getPicked_team() {
        return picked_team;
    }

    public void setPicked_team(PickedTeam picked_team) {
        this.picked_team = picked_team;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
