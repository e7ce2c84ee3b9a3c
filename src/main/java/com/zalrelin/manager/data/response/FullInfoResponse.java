/*
 * The full game data saved into the local tables at start: next event fixtures, player types,
 * players, teams and gameweeks, plus the next and current event numbers.
 */
package com.zalrelin.manager.data.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.GameWeek;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.PlayerType;
import com.zalrelin.manager.models.Team;

import java.util.List;

/**
 * ignoreUnknown lets the payload carry keys that no member here maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FullInfoResponse {

    /**
     * These fields are package-private, so Jackson binds them through the getters and setters. The
     * names give the JSON keys: setNext_event_fixtures reads the key next_event_fixtures.
     */
    List<Fixture> next_event_fixtures;
    List<PlayerType> element_types;
    /**
     * The key elements holds players, element_types holds player types and events holds gameweeks.
     * Each list stays null when its key is absent.
     */
    List<Player> elements;
    List<Team> teams;
    List<GameWeek> events;
    /**
     * These two keys are camelCase, unlike the others. As primitives, a missing key leaves 0
     * rather than null.
     */
    int nextEvent, currentEvent;

    public List<Fixture> getNext_event_fixtures() {
        return next_event_fixtures;
    }

    public void setNext_event_fixtures(List<Fixture> next_event_fixtures) {
        this.next_event_fixtures = next_event_fixtures;
    }

    public List<PlayerType> getElement_types() {
        return element_types;
    }

    public void setElement_types(List<PlayerType> element_types) {
        this.element_types = element_types;
    }

    public List<Player> getElements() {
        return elements;
    }

    public void setElements(List<Player> elements) {
        this.elements = elements;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public List<GameWeek> getEvents() {
        return events;
    }

    public void setEvents(List<GameWeek> events) {
        this.events = events;
    }

    public int getNextEvent() {
        return nextEvent;
    }

    public void setNextEvent(int nextEvent) {
        this.nextEvent = nextEvent;
    }

    public int getCurrentEvent() {
        return currentEvent;
    }

    public void setCurrentEvent(int currentEvent) {
        this.currentEvent = currentEvent;
    }
}
