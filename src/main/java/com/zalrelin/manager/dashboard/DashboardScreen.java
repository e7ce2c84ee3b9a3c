/*
 * Callbacks through which the dashboard data request reports either its response or an error
 * message to the view.
 */
package com.zalrelin.manager.dashboard;

import com.zalrelin.manager.data.response.DashBoardResponse;

public interface DashboardScreen {

    void onDashboardDataRecieved(DashBoardResponse response);

    void onDataFetchFailed(String errorMessage);
}
