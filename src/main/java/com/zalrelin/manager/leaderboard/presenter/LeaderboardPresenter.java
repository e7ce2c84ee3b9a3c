/*
 * Connects a LeaderboardListener to DataSource. Both request methods pass this presenter as the
 * ApiCallBack, and DataSource's success or failure is relayed to the listener. onComplete casts
 * every successful result to LeaderboardByGameweekResponse, whichever request produced it.
 */
package com.zalrelin.manager.leaderboard.presenter;

import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.DataSource;
import com.zalrelin.manager.data.response.LeaderboardByGameweekResponse;
import com.zalrelin.manager.leaderboard.LeaderboardListener;

public class LeaderboardPresenter implements ApiCallBack {
    private LeaderboardListener listener;

    public LeaderboardPresenter(LeaderboardListener listener) {
        this.listener = listener;
    }

    public void getLeaderboardByGameweek(String id, int gameweek){
        DataSource.getLeaderBoardByGameweek(this, id, gameweek);
    }

    public void getLeaderboard(String id){
        DataSource.getLeaderBoard(this, id);
    }

    @Override
    public void onComplete(Object object) {
        listener.onLeaderboardRecieved((LeaderboardByGameweekResponse) object);
    }

    @Override
    public void onFailed(String errorMessage) {
        listener.onLeaderboardFailed(errorMessage);
    }
}
