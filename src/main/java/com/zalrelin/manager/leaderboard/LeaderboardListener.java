/*
 * A leaderboard fetch reports through this callback pair: the whole response on success, or an
 * error message on failure.
 */
package com.zalrelin.manager.leaderboard;

import com.zalrelin.manager.data.response.LeaderboardByGameweekResponse;

public interface LeaderboardListener {
    void onLeaderboardRecieved(LeaderboardByGameweekResponse response);
    void onLeaderboardFailed(String errorMessage);
}
