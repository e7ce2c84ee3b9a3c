/*
 * Relays the full-info request: getFullInfo hands itself to DataSource as the callback, and
 * onComplete or onFailed then forwards the result unchanged to the listener given at construction,
 * so callers only deal with FullInfoListener.
 */
package com.zalrelin.manager.splash;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.response.FullInfoResponse;

public class FullInfoPresenter implements ApiCallBack<FullInfoResponse> {

    FullInfoListener fullInfoListener;

    public FullInfoPresenter(FullInfoListener fullInfoListener) {
        this.fullInfoListener = fullInfoListener;
    }

    @Override
    public void onComplete(FullInfoResponse response) {
        fullInfoListener.onFullInfoReceived(response);
    }

    @Override
    public void onFailed(String errorMessage) {
        fullInfoListener.onFailed(errorMessage);
    }

    public void getFullInfo(){
        DataSource.getFullInfo(this);
    }
}
