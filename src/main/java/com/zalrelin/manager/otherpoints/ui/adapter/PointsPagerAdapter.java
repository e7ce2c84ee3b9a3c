/*
 * Supplies the points pager with one PointsFragment per week, giving each the week at its position
 * and the same total. The list is the one the activity holds, not a copy, so the page count
 * follows its current size.
 */
package com.zalrelin.manager.otherpoints.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.otherpoints.ui.fragments.PointsFragment;

import java.util.ArrayList;

/**
 * Adapter for the viewpager showing the gameweek fragments.
 */

public class PointsPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Week> weeks;
    int total;

    public PointsPagerAdapter(FragmentManager fm, ArrayList<Week> weeks, int total){
        super(fm);
        this.weeks = weeks;
        this.total = total;
    }

    @Override
    public Fragment getItem(int position) {
        // Position i maps straight to weeks.get(i), so page 0 is the first week.
        return PointsFragment.newInstance(weeks.get(position),total);
    }

    @Override
    public int getCount() {
        // Page count equals the number of weeks, so an empty list gives an empty pager.
        return weeks.size();
    }
}
