/*
 * Serves the points pager one PointsFragment per page, each created from the week at that index of
 * the shared list.
 */
package com.zalrelin.manager.points.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.points.ui.fragments.PointsFragment;

import java.util.ArrayList;

public class PointsPagerAdapter extends FragmentStatePagerAdapter {
    ArrayList<Week> weeks;

    public PointsPagerAdapter(FragmentManager fm,ArrayList<Week> weeks) {
        super(fm);
        this.weeks = weeks;
    }

    @Override
    public Fragment getItem(int position) {
        return PointsFragment.newInstance(weeks.get(position));
    }

    @Override
    public int getCount() {
        // Any size other than 1 yields one page fewer than the weeks: 5 weeks give pages 0 to 3,
        // so the last week gets no page. A single week gives one page.
        return weeks.size() != 1 ? weeks.size()-1 : 1;
    }
}
