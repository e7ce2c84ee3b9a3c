/*
 * Presenter that forwards a user's dashboard request to DataSource and relays the result back to
 * the screen. It acts as the API callback itself, so success and failure pass straight through
 * unchanged.
 */
package com.zalrelin.manager.dashboard.presenter;

import com.zalrelin.manager.dashboard.DashboardScreen;
import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.response.DashBoardResponse;

public class DashboardPresenter implements ApiCallBack<DashBoardResponse> {
    DashboardScreen screen;

    public DashboardPresenter(DashboardScreen screen){
        this.screen = screen;
    }

    /**
     * The presenter passes itself as the callback, so the outcome arrives in onComplete or
     * onFailed.
     */
    public void getDashBoardInfo(String userId){
        DataSource.getDashboardInfo(userId, this);
    }

    @Override
    public void onComplete(DashBoardResponse response) {
        screen.onDashboardDataRecieved(response);
    }

    @Override
    public void onFailed(String errorMessage) {
        screen.onDataFetchFailed(errorMessage);
    }
}
