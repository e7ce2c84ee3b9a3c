/*
 * Supplies one LeaderboardFragment page per gameweek to the leaderboard pager, in the count the
 * activity passes; the page at index i shows gameweek i+1.
 */
package com.zalrelin.manager.leaderboard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrelin.manager.leaderboard.fragment.LeaderboardFragment;

public class GameweekPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public GameweekPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return LeaderboardFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return count;
    }
}
