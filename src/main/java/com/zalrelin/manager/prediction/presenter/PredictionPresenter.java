/*
 * Connects a PredictionScreen to DataSource. It passes itself as the ApiCallBack for both the info
 * fetch and the submission, then routes each finished result back to the screen. The screen is
 * given once at construction and is reused for every callback.
 */
package com.zalrelin.manager.prediction.presenter;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.response.BasicResponse;
import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.models.Prediction;
import com.zalrelin.manager.prediction.PredictionScreen;

public class PredictionPresenter implements ApiCallBack {
    PredictionScreen screen;
    boolean submitting;

    public PredictionPresenter(PredictionScreen screen) {
        this.screen = screen;
    }

    public void getPredicitonInfo(String userId){
        DataSource.getPredictionInfo(this,userId);
    }

    public void submitPrediction(Prediction prediction){
        submitting = true;
        DataSource.submitPrediction(this,prediction);
    }
    @Override
    public void onComplete(Object o) {
        // Results are told apart by type alone: anything that is not a PredictionInfoResponse is
        // cast and handed on as the submission's BasicResponse.
        if (o instanceof PredictionInfoResponse){
            screen.onPredictionInfoRecieved((PredictionInfoResponse) o);
        } else {
            screen.onPredictionSubmitted((BasicResponse)o);
        }
    }

    @Override
    public void onFailed(String errorMessage) {
        // Submit is offered only once the info has loaded, so later failures are the submission's.
        if (submitting) {
            screen.onPredictionSubmissionFailed(errorMessage);
        } else {
            screen.onPredictionInfoFailed(errorMessage);
        }
    }
}
