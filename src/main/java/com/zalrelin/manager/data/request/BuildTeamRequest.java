/*
 * Request body carrying a newly built squad and the id of the user it belongs to; the squad goes
 * out as built_team and comes back in user info as build_team.
 */
package com.zalrelin.manager.data.request;

import com.zalrelin.manager.models.Squad;

public class BuildTeamRequest {

    String id;

    Squad built_team;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Squad getBuilt_team() {
        return built_team;
    }

    public void setBuilt_team(Squad built_team) {
        this.built_team = built_team;
    }
}
