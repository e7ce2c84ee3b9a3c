/*
 * Passes user info requests to DataSource with itself as the callback, then relays each success or
 * failure unchanged to the ApiCallBack given at construction. The User overload calls
 * DataSource.getUserInfo, and the String overload calls DataSource.getOtherUserInfo with a user
 * id.
 */
package com.zalrelin.manager.otherpoints.presenter;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.models.User;

/**
 * Presenter to fetch user info.
 */

public class PointsPresenter implements ApiCallBack {
    /**
     * The receiver of every relayed result; for OtherPointsActivity this is the activity itself.
     */
    ApiCallBack apiCallBack;

    public PointsPresenter(ApiCallBack apiCallBack) {
        this.apiCallBack = apiCallBack;
    }

    public void getUserInfo(User user) {
        DataSource.getUserInfo(user, this);
    }

    public void getUserInfo(String userId) {
        DataSource.getOtherUserInfo(userId, this);
    }

    @Override
    public void onComplete(Object o) {
        apiCallBack.onComplete(o);
    }

    @Override
    public void onFailed(String errorMessage) {
        apiCallBack.onFailed(errorMessage);
    }
}
