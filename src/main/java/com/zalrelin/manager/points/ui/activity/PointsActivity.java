/*
 * Shows the signed-in user's points one gameweek per pager page. onCreate reads the stored user
 * and asks PointsPresenter for the user info. The presenter calls back onComplete or onFailed on
 * this activity. onComplete saves the response, takes its weeks list and builds the pager. goBack
 * and goFwd then step the pager and refresh the gameweek label. A failure reveals the retry text,
 * and tapping it repeats the same request.
 */
package com.zalrelin.manager.points.ui.activity;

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
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.models.Week;
import com.zalrelin.manager.points.presenter.PointsPresenter;
import com.zalrelin.manager.points.ui.adapter.PointsPagerAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

import java.util.ArrayList;

public class PointsActivity extends BaseActivity implements ApiCallBack{


    @BindView(R.id.rl_pager)
    RelativeLayout rlPager;
    @BindView(R.id.pager_points)
    CustomViewPager pagerPoints;
    @BindView(R.id.tv_game_week)
    TextView tvGameWeek;
    /**
     * Set only in onComplete; goBack, goFwd and updateGameweekValue index into it.
     */
    ArrayList<Week> weeks;
    MMPreference preference;
    User user;
    PointsPresenter pointsPresenter;
    ProgressDialog progressDialog;
    @BindView(R.id.tv_retry)
    TextView tvRetry;

    @OnClick(R.id.tv_retry)
    public void onRetry(){
        requestUserInfo();
    }

    @OnClick(R.id.iv_go_back)
    void goBack(){
        // Does nothing on the first page; otherwise steps back one page and relabels from the new
        // current item.
        if (pagerPoints.getCurrentItem() != 0){
            pagerPoints.setCurrentItem(pagerPoints.getCurrentItem() - 1);
            updateGameweekValue();
        }
    }

    @OnClick(R.id.iv_go_fwd)
    void goFwd(){
        // Bounded by the weeks, so an empty list moves nowhere; the pager's own clamping stops it on
        // its last page, one short of the last week.
        if (pagerPoints.getCurrentItem() < weeks.size() - 1){
            pagerPoints.setCurrentItem(pagerPoints.getCurrentItem() + 1);
            updateGameweekValue();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarVisible();
        setTitle("Points");
        // Must run before any bound view is used, since rlPager, pagerPoints, tvGameWeek and
        // tvRetry are null until bound.
        ButterKnife.bind(this);
        preference = new MMPreference(this);
        user = preference.getUser();
        // Paging is switched off on the custom pager; goBack and goFwd move it with
        // setCurrentItem.
        pagerPoints.setPagingEnabled(false);
        pointsPresenter = new PointsPresenter(this);
        // Runs last so the presenter and the user it sends both exist first.
        requestUserInfo();
    }

    private void requestUserInfo() {
        // The dialog stored here is the one onComplete and onFailed dismiss. A retry replaces it
        // with a fresh dialog.
        pointsPresenter.getUserInfo(user);
        progressDialog = Utils.createDialog(this,"Getting User Info");
        progressDialog.show();
    }

    private void populatePickedTeam() {
        PointsPagerAdapter adapter = new PointsPagerAdapter(getSupportFragmentManager(),
                weeks);
        pagerPoints.setAdapter(adapter);
        // With 5 weeks the adapter reports 4 pages, so asking for item 4 lands on page 3 and the
        // label reads weeks.get(3). With a single week the page is 0.
        if (weeks.size() == 1) {
            pagerPoints.setCurrentItem(0);
        } else {
            pagerPoints.setCurrentItem(weeks.size() - 1);
        }
        // Called after setCurrentItem because the label is read from the pager's current item.
        updateGameweekValue();
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_main;
    }

    public static void startPointsActivity(Context context){
        Intent intent = new Intent(context,PointsActivity.class);
        context.startActivity(intent);
    }

    public void updateGameweekValue(){
        // Reads the week at the pager's position: on page 2 this shows "GAMEWEEK " followed by
        // weeks.get(2).getGame_week().
        tvGameWeek.setText("GAMEWEEK "+weeks.get(pagerPoints.getCurrentItem()).getGame_week());
    }

    @Override
    public void onComplete(Object object) {
        // Resets the failure state from an earlier attempt before the pager is shown.
        tvRetry.setVisibility(View.GONE);
        progressDialog.dismiss();
        rlPager.setVisibility(View.VISIBLE);
        showMenu();
        // The presenter passes through whatever DataSource delivered; anything other than a
        // UserInfoResponse throws ClassCastException here.
        UserInfoResponse response = (UserInfoResponse)object;
        // The response is stored for the user before its weeks are taken for display.
        Utils.saveUserInfo(this,user,response);
        weeks = response.getPoints();
        // No weeks before a gameweek is played: the pager stays empty.
        if (weeks.size() > 0)
            populatePickedTeam();
    }

    @Override
    public void onFailed(String errorMessage) {
        // Leaves the pager as it was and exposes tv_retry, whose click calls onRetry and sends the
        // request again.
        tvRetry.setVisibility(View.VISIBLE);
        progressDialog.dismiss();
        Toast.makeText(this,errorMessage,Toast.LENGTH_SHORT).show();
    }
}
