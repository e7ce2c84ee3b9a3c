/*
 * Club record that Jackson reads from the "teams" JSON and ORMLite stores in the teams table. The
 * next_event_fixture JSON array is kept as its JSON text, which getNextEventFixture() returns for
 * parsing into NextEventFixture[].
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalrelin.manager.database.DatabaseConstant;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = DatabaseConstant.TEAMS_TABLE)
public class Team {
    @DatabaseField(id = true)
    int id;
    @DatabaseField
    int code;
    @DatabaseField
    String name, short_name, next_event_fixture;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public String getNextEventFixture() {
        return next_event_fixture;
    }

    @JsonProperty("next_event_fixture")
    public void setNextEventFixture(JsonNode next_event_fixture) {
        this.next_event_fixture = next_event_fixture.toString();
    }
}
