/*
 * Holds one player's point breakdown as read from JSON by Jackson, which skips unknown keys; each
 * category is a separate field, and every setter also appends its value to the params list. So
 * params collects the categories in the order the setters are called, and getParams exposes that
 * live list rather than a copy. Nothing filters the list: a setter called with null adds a null
 * entry, and a setter called twice adds its category twice.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PointExplanation {


    /**
     * Each category field is null until its setter runs, and the getters return it unchanged.
     */
    PointExplanationParams goals_scored;
    PointExplanationParams minutes;
    PointExplanationParams goals_conceded;
    PointExplanationParams assists;
    PointExplanationParams clean_sheets;
    PointExplanationParams own_goals;
    PointExplanationParams penalties_saved;
    PointExplanationParams penalties_missed;
    PointExplanationParams yellow_cards;
    PointExplanationParams red_cards;
    PointExplanationParams saves;
    PointExplanationParams bonus;
    /**
     * Filled only as a side effect of the setters below, so it is empty until at least one
     * category has been set.
     */
    List<PointExplanationParams> params = new ArrayList<PointExplanationParams>();

    public PointExplanationParams getGoals_scored() {
        return goals_scored;
    }

    public void setGoals_scored(PointExplanationParams goals_scored) {
        this.goals_scored = goals_scored;
        // The same append happens in every setter, which makes the list mirror the fields without
        // a separate build step.
        params.add(goals_scored);
    }

    public PointExplanationParams getMinutes() {
        return minutes;
    }

    public void setMinutes(PointExplanationParams minutes) {
        this.minutes = minutes;
        params.add(minutes);
    }

    public PointExplanationParams getGoals_conceded() {
        return goals_conceded;
    }

    public void setGoals_conceded(PointExplanationParams goals_conceded) {
        this.goals_conceded = goals_conceded;
        params.add(goals_conceded);
    }

    public PointExplanationParams getAssists() {
        return assists;
    }

    public void setAssists(PointExplanationParams assists) {
        this.assists = assists;
        params.add(assists);
    }

    public PointExplanationParams getClean_sheets() {
        return clean_sheets;
    }

    public void setClean_sheets(PointExplanationParams clean_sheets) {
        this.clean_sheets = clean_sheets;
        params.add(clean_sheets);
    }

    public PointExplanationParams getOwn_goals() {
        return own_goals;
    }

    public void setOwn_goals(PointExplanationParams own_goals) {
        this.own_goals = own_goals;
        params.add(own_goals);
    }

    public PointExplanationParams getPenalties_saved() {
        return penalties_saved;
    }

    public void setPenalties_saved(PointExplanationParams penalties_saved) {
        this.penalties_saved = penalties_saved;
        params.add(penalties_saved);
    }

    public PointExplanationParams getPenalties_missed() {
        return penalties_missed;
    }

    public void setPenalties_missed(PointExplanationParams penalties_missed) {
        this.penalties_missed = penalties_missed;
        params.add(penalties_missed);
    }


    public PointExplanationParams getYellow_cards() {
        return yellow_cards;
    }

    public void setYellow_cards(PointExplanationParams yellow_cards) {
        this.yellow_cards = yellow_cards;
        params.add(yellow_cards);
    }

    public PointExplanationParams getRed_cards() {
        return red_cards;
    }

    public void setRed_cards(PointExplanationParams red_cards) {
        this.red_cards = red_cards;
        params.add(red_cards);
    }

    public PointExplanationParams getSaves() {
        return saves;
    }

    public void setSaves(PointExplanationParams saves) {
        this.saves = saves;
        params.add(saves);
    }

    public PointExplanationParams getBonus() {
        return bonus;
    }

    public void setBonus(PointExplanationParams bonus) {
        this.bonus = bonus;
        params.add(bonus);
    }

    /**
     * Returns the same list the setters append to, so later setter calls, or changes a caller
     * makes to it, show up in both places.
     */
    public List<PointExplanationParams> getParams() {
        return params;
    }

}
