/*
 * Callback contract a prediction view implements so its presenter can hand back loaded prediction
 * info, submission results and failure messages.
 */
package com.zalrelin.manager.prediction;

import com.zalrelin.manager.data.response.BasicResponse;
import com.zalrelin.manager.data.response.PredictionInfoResponse;

public interface PredictionScreen {
    void onPredictionInfoRecieved(PredictionInfoResponse response);

    void onPredictionInfoFailed(String failureMessage);

    void onPredictionSubmitted(BasicResponse response);

    void onPredictionSubmissionFailed(String failureMessage);

}
