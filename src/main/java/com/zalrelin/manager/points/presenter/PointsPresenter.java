/*
 * Passes a user-info request to DataSource with itself as the callback, then forwards the
 * completion or failure it receives unchanged to the ApiCallBack given at construction. The caller
 * sees the outcome without depending on DataSource.
 */
package com.zalrelin.manager.points.presenter;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.models.User;

public class PointsPresenter implements ApiCallBack {
    ApiCallBack apiCallBack;

    public PointsPresenter(ApiCallBack apiCallBack) {
        this.apiCallBack = apiCallBack;
    }

    public void getUserInfo(User user) {
        DataSource.getUserInfo(user, this);
    }

    @Override
    public void onComplete(Object object) {
        apiCallBack.onComplete(object);
    }

    @Override
    public void onFailed(String errorMessage) {
        apiCallBack.onFailed(errorMessage);
    }
}
