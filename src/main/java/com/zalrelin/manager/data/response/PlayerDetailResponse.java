/*
 * A player's history, one entry per finished gameweek in order, and the point explanations.
 */
package com.zalrelin.manager.data.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zalrelin.manager.models.Explain;
import com.zalrelin.manager.models.History;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerDetailResponse {

    /**
     * One History per element of the JSON array, kept in array order. The field is null when the
     * key history is absent.
     */
    ArrayList<History> history;
    /**
     * Like history, this is null rather than empty when the key is missing.
     */
    ArrayList<Explain> explain;

    public ArrayList<History> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<History> history) {
        this.history = history;
    }

    public ArrayList<Explain> getExplain() {
        return explain;
    }

    public void setExplain(ArrayList<Explain> explain) {
        this.explain = explain;
    }
}
