/*
 * Serves a two-page pager. Position 0 builds a new TransferFragment. Every other position builds a
 * FixtureFragment, created with false.
 */
package com.zalrelin.manager.transfers.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrelin.manager.fixtures.fragment.FixtureFragment;
import com.zalrelin.manager.transfers.ui.fragment.TransferFragment;

public class TransferVerticalViewPagerAdapter extends FragmentStatePagerAdapter {

  public TransferVerticalViewPagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override public Fragment getItem(int position) {
    // Because getCount is 2, only position 1 reaches the fixture branch.
    return (position == 0) ? TransferFragment.newInstance() : FixtureFragment.newInstance(false);
  }

  @Override public int getCount() {
    return 2;
  }
}
