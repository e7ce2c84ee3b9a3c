/*
 * Supplies the two pages of the pick-team pager. Position 0 is a pick-team page built from the
 * team given at construction, and any other position is a fixtures page.
 */
package com.zalrelin.manager.pickteam.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrelin.manager.fixtures.fragment.FixtureFragment;
import com.zalrelin.manager.models.PickedTeam;
import com.zalrelin.manager.pickteam.fragment.PickTeamFragment;

public class PickTeamVerticalPagerAdapter extends FragmentStatePagerAdapter {
    PickedTeam pickedTeam;
    public PickTeamVerticalPagerAdapter(FragmentManager fm, PickedTeam team) {
        super(fm);
        this.pickedTeam = team;
    }

    @Override
    public Fragment getItem(int position) {
        // Only 0 and 1 are requested because getCount returns 2, so the else branch serves index
        // 1.
        if (position == 0) {
            return PickTeamFragment.newInstance(pickedTeam);
        }
        else {
            return FixtureFragment.newInstance(false);
        }
    }

    @Override
    public int getCount() {
        // Fixed at two; the activity treats index 1 as fixtures when setting its toolbar.
        return 2;
    }
}
