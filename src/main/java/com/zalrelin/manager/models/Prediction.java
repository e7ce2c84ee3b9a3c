/*
 * Request body submitting a user's match predictions.
 */
package com.zalrelin.manager.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.zalrelin.manager.data.response.MatchPrediction;

import java.util.ArrayList;

/**
 * Jackson names the JSON properties after the getters, so the body carries userId and predictions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Prediction {
    String userId;
    /**
     * Left unset, the list is written as a JSON null, because Jackson includes null fields by
     * default.
     */
    ArrayList<MatchPrediction> predictions;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<MatchPrediction> getPredictions() {
        return predictions;
    }

    public void setPredictions(ArrayList<MatchPrediction> predictions) {
        this.predictions = predictions;
    }
}
