/*
 * Builds the prediction pager's pages: each is a PredictionFragment made from the same shared
 * response and its own page index, and the page count depends on how many user predictions the
 * response holds.
 */
package com.zalrelin.manager.prediction.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.prediction.ui.fragment.PredictionFragment;

public class PredictionPagerAdapter extends FragmentStatePagerAdapter {

    PredictionInfoResponse response;

    public PredictionPagerAdapter(PredictionInfoResponse response, FragmentManager fm) {
        super(fm);
        this.response = response;
    }

    @Override
    public Fragment getItem(int position) {
        return PredictionFragment.newInstance(response, position);
    }

    @Override
    public int getCount() {
        // Adds one extra page only while there are fewer than two predictions: 0 predictions gives
        // 1 page, 1 gives 2, 2 gives 2 and 5 gives 5.
        return response.getUserPredictions().size() + 1 <= 2 ? response.getUserPredictions().size() + 1 : response.getUserPredictions().size();
    }
}
