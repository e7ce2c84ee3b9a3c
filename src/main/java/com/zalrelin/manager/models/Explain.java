/*
 * Pairs a Fixture with a PointExplanation. Jackson fills both from JSON, skipping unknown keys and
 * leaving a missing one null.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Explain {
    Fixture fixture;

    PointExplanation explain;

    public Fixture getFixture() {
        return fixture;
    }

    public void setFixture(Fixture fixture) {
        this.fixture = fixture;
    }



    public PointExplanation getExplain() {
        return explain;
    }

    public void setExplain(PointExplanation explain) {
        this.explain = explain;
    }
}
