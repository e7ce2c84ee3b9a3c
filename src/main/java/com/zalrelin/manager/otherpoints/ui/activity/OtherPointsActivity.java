/*
 * Shows one user's points week by week in a pager. startOtherPointsActivity passes the user id as
 * an intent extra, and onCreate binds the views, turns off pager swiping and asks PointsPresenter
 * for that user's info while a progress dialog shows. onComplete stores the weeks, builds one page
 * per week through PointsPagerAdapter and opens the last one. The back and forward arrows then
 * step the page and refresh the gameweek label. The weeks field is shared by the arrows, the label
 * and the adapter, and it stays null until onComplete has run.
 */
package com.zalrelin.manager.otherpoints.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.customwidget.CustomViewPager;
import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.otherpoints.presenter.PointsPresenter;
import com.zalrelin.manager.otherpoints.ui.adapter.PointsPagerAdapter;
import com.zalrelin.manager.utils.Utils;

import java.util.ArrayList;

/**
 * Activity that has all the gameweek fragments for a particular user.
 */

public class OtherPointsActivity extends BaseActivity implements ApiCallBack {
    /**
     * Intent extra key that startOtherPointsActivity writes and onCreate reads.
     */
    private static final String USER_ID = "user_id";

    @BindView(R.id.pager_points)
    CustomViewPager pagerPoints;

    @BindView(R.id.rl_pager)
    RelativeLayout rlPager;

    /**
     * Page index i of the pager shows weeks.get(i), so this list, the adapter and the label must
     * stay in step.
     */
    ArrayList<Week> weeks;
    @BindView(R.id.tv_game_week)
    TextView tvGameWeek;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    ProgressDialog progressDialog;
    PointsPresenter pointsPresenter;
    @BindView(R.id.tv_cannot)
    TextView tvCannot;


    /**
     * Move to previous gameweek.
     */
    @OnClick(R.id.iv_go_back)
    void goBack() {
        // Page 0 is the first week, so a tap there does nothing.
        if (pagerPoints.getCurrentItem() != 0) {
            pagerPoints.setCurrentItem(pagerPoints.getCurrentItem() - 1);
            updateGameweekValue();
        }
    }

    /**
     * Move to next gameweek.
     */
    @OnClick(R.id.iv_go_fwd)
    void goFwd() {
        // Stops on the last week, so an empty list moves nowhere.
        if (pagerPoints.getCurrentItem() < weeks.size() - 1) {
            pagerPoints.setCurrentItem(pagerPoints.getCurrentItem() + 1);
            updateGameweekValue();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisible();
        canGoBack();
        ButterKnife.bind(this);

        // With swiping turned off, page changes in this class go through goBack and goFwd, and
        // both refresh the label after moving.
        pagerPoints.setPagingEnabled(false);
        pointsPresenter = new PointsPresenter(this);
        // getStringExtra returns null if the activity was started without the extra.
        requestUserInfo(getIntent().getStringExtra(USER_ID));
    }

    /**
     * call api.
     */
    private void requestUserInfo(String userId) {
        pointsPresenter.getUserInfo(userId);
        // The dialog is created after the request is sent; onComplete and onFailed each dismiss
        // it.
        progressDialog = Utils.createDialog(this, "Getting User Info");
        progressDialog.show();
    }

    /**
     * Populate the gameweeks and show the last one.
     *
     * @param total: total points.
     */
    private void populatePickedTeam(int total) {
        pagerPoints.setAdapter(new PointsPagerAdapter(getSupportFragmentManager(), weeks, total));
        // Opens on the latest week: with 5 weeks the pager goes to index 4. This is only called
        // when the list is non-empty, so the index is never negative.
        pagerPoints.setCurrentItem(weeks.size() - 1);
        updateGameweekValue();
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_main;
    }

    public static void startOtherPointsActivity(Context context, String id) {
        Intent intent = new Intent(context, OtherPointsActivity.class);
        intent.putExtra(USER_ID, id);
        context.startActivity(intent);
    }

    /**
     * update the gameweek indicator.
     */
    public void updateGameweekValue() {
        // Reads the week at the current page index, e.g. page 2 shows the third entry's game week
        // number.
        tvGameWeek.setText("GAMEWEEK " + weeks.get(pagerPoints.getCurrentItem()).getGame_week());
    }

    @Override
    public void onComplete(Object o) {
        tvRetry.setVisibility(View.GONE);
        progressDialog.dismiss();
        rlPager.setVisibility(View.VISIBLE);
        // The cast relies on PointsPresenter relaying the UserInfoResponse from the user info
        // request.
        UserInfoResponse userInfoResponse = (UserInfoResponse) o;
        setTitle(userInfoResponse.getTeam_name());
        weeks = userInfoResponse.getPoints();
        // With no weeks the pager gets no adapter and a message shows instead; both arrows then
        // stay put, because the current item is 0.
        if (weeks.size() > 0)
            populatePickedTeam(userInfoResponse.getTotalPoints());
        else
            tvCannot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(String errorMessage) {
        // On failure only the dialog closes and a toast appears; the pager and the retry text are
        // left as they were.
        progressDialog.dismiss();
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

}
