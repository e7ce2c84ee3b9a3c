/*
 * Gameweek record that serves both as a Jackson target for JSON and as an ORMLite row in
 * "_gameweek_tbl". Fields keep snake_case names, and the accessors reuse them, so setter-derived
 * property names have the same spelling as the fields. Unknown JSON keys are skipped rather than
 * failing the parse.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@JsonIgnoreProperties(ignoreUnknown = true)
@DatabaseTable(tableName = "_gameweek_tbl")
public class GameWeek {
    /**
     * id is the primary key. ORMLite uses it for lookups and updates, so two objects with the same
     * id map to the same row.
     */
    @DatabaseField(id = true)
    int id;
    /**
     * Each name in this list becomes its own text column; deadline_time_epoch is also kept as a
     * String, not a number.
     */
    @DatabaseField
    String name, deadline_time , deadline_time_epoch, deadline_time_formatted;
    /**
     * Integer columns; keys missing from the JSON leave these at 0.
     */
    @DatabaseField
    int highest_score, highest_scoring_entry,deadline_time_game_offset,average_entry_score;
    /**
     * Boolean columns; keys missing from the JSON leave these false.
     */
    @DatabaseField
    boolean finished,data_checked,is_previous,is_next,is_current;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAverage_entry_score() {
        return average_entry_score;
    }

    public void setAverage_entry_score(int average_entry_score) {
        this.average_entry_score = average_entry_score;
    }

    public int getHighest_score() {
        return highest_score;
    }

    public void setHighest_score(int highest_score) {
        this.highest_score = highest_score;
    }

    public int getHighest_scoring_entry() {
        return highest_scoring_entry;
    }

    public void setHighest_scoring_entry(int highest_scoring_entry) {
        this.highest_scoring_entry = highest_scoring_entry;
    }

    public int getDeadline_time_game_offset() {
        return deadline_time_game_offset;
    }

    public void setDeadline_time_game_offset(int deadline_time_game_offset) {
        this.deadline_time_game_offset = deadline_time_game_offset;
    }

    public String getDeadline_time() {
        return deadline_time;
    }

    public void setDeadline_time(String deadline_time) {
        this.deadline_time = deadline_time;
    }

    public String getDeadline_time_epoch() {
        return deadline_time_epoch;
    }

    public void setDeadline_time_epoch(String deadline_time_epoch) {
        this.deadline_time_epoch = deadline_time_epoch;
    }

    public String getDeadline_time_formatted() {
        return deadline_time_formatted;
    }

    public void setDeadline_time_formatted(String deadline_time_formatted) {
        this.deadline_time_formatted = deadline_time_formatted;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isData_checked() {
        return data_checked;
    }

    public void setData_checked(boolean data_checked) {
        this.data_checked = data_checked;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * This accessor and the other flag getters below are named after their fields rather than with
     * a getX prefix.
     */
    public boolean is_current() {
        return is_current;
    }

    public void setIs_current(boolean is_current) {
        this.is_current = is_current;
    }

    public boolean is_next() {
        return is_next;
    }

    public void setIs_next(boolean is_next) {
        this.is_next = is_next;
    }

    public boolean is_previous() {
        return is_previous;
    }

    public void setIs_previous(boolean is_previous) {
        this.is_previous = is_previous;
    }
}
