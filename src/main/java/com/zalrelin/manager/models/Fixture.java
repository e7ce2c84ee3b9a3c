/*
 * Fixture record that Jackson reads from JSON and ORMLite stores in the fixtures table. Scores are
 * Integers, null until the match is played.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.zalrelin.manager.database.DatabaseConstant;

/**
 * Unknown JSON properties are skipped instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = DatabaseConstant.FIXTURES_TABLE)
public class Fixture {
    /**
     * The id from the JSON is the table's primary key, so a fixture keeps the same id in both
     * places.
     */
    @DatabaseField(id = true)
    int id;
    @DatabaseField
    String kickoff_time_formatted, deadline_time_formatted;
    @DatabaseField
    int event_day, team_h, team_a;
    /**
     * With int instead of Integer, a missing score would read as 0 and an unplayed match would
     * look like 0-0.
     */
    @DatabaseField
    Integer team_h_score, team_a_score;

    /**
     * Only a setter exists for id; ORMLite reads and writes the annotated fields directly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getKickoff_time_formatted() {
        return kickoff_time_formatted;
    }

    public void setKickoff_time_formatted(String kickoff_time_formatted) {
        this.kickoff_time_formatted = kickoff_time_formatted;
    }

    public String getDeadline_time_formatted() {
        return deadline_time_formatted;
    }

    public void setDeadline_time_formatted(String deadline_time_formatted) {
        this.deadline_time_formatted = deadline_time_formatted;
    }

    public int getEvent_day() {
        return event_day;
    }

    public void setEvent_day(int event_day) {
        this.event_day = event_day;
    }

    public int getTeam_h() {
        return team_h;
    }

    public void setTeam_h(int team_h) {
        this.team_h = team_h;
    }

    public int getTeam_a() {
        return team_a;
    }

    public void setTeam_a(int team_a) {
        this.team_a = team_a;
    }

    /**
     * May return null, so unboxing it straight into an int throws until the match is played.
     */
    public Integer getTeam_h_score() {
        return team_h_score;
    }

    public void setTeam_h_score(Integer team_h_score) {
        this.team_h_score = team_h_score;
    }

    public Integer getTeam_a_score() {
        return team_a_score;
    }

    public void setTeam_a_score(Integer team_a_score) {
        this.team_a_score = team_a_score;
    }
}
