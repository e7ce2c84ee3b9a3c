/*
 * Pages through per-gameweek leaderboards one week at a time. onCreate sizes the
 * GameweekPagerAdapter from the stored next event and opens on the page for that event. The arrow
 * handlers move the pager and then refresh the GAMEWEEK label, which nothing else updates.
 */
package com.zalrelin.manager.leaderboard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.customwidget.CustomViewPager;
import com.zalrelin.manager.leaderboard.adapter.GameweekPagerAdapter;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.utils.MMPreference;

public class LeaderboardActivity extends BaseActivity {

    @BindView(R.id.pager_gameweek)
    CustomViewPager pagerGameweek;

    @BindView(R.id.tv_game_week)
    TextView tvGameWeek;

    GameweekPagerAdapter adapter;

    User user;
    MMPreference preference;

    @OnClick(R.id.iv_go_back)
    void goBack() {
        if (pagerGameweek.getCurrentItem() != 0) {
            pagerGameweek.setCurrentItem(pagerGameweek.getCurrentItem() - 1);
            updateGameweekValue();
        }
    }

    @OnClick(R.id.iv_go_fwd)
    void goFwd() {
            // Forward stops at index nextEvent-2: with nextEvent 10 the last reachable index is 8,
            // shown as GAMEWEEK 9. preference is set in onCreate before any click can arrive.
            if(pagerGameweek.getCurrentItem() != (preference.getNextEvent() - 2)){
                pagerGameweek.setCurrentItem(pagerGameweek.getCurrentItem() + 1);
                updateGameweekValue();
            }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Created before the adapter and before any goFwd check, since both read the next event
        // from it.
        preference = new MMPreference(this);
        setToolbarVisible();
        setTitle("Leaderboard");
        showTotal();
        canGoBack();
        user = preference.getUser();
        adapter = new GameweekPagerAdapter(getSupportFragmentManager(), preference.getNextEvent()-1);
        pagerGameweek.setPagingEnabled(false);
        pagerGameweek.setAdapter(adapter);
        pagerGameweek.setCurrentItem(preference.getNextEvent() - 1);
        updateGameweekValue();

    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_leaderboard;
    }

    public static void startLeaderboardActivity(Context context){
        context.startActivity(new Intent(context, LeaderboardActivity.class));
    }

    public void updateGameweekValue(){
        // The label is derived from the pager position rather than stored, so calling this after
        // any page change keeps it right; index 0 reads GAMEWEEK 1.
        tvGameWeek.setText("GAMEWEEK " + String.valueOf(pagerGameweek.getCurrentItem() + 1));
    }
}
