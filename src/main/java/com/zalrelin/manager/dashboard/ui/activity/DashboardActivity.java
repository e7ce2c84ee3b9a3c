/*
 * Entry screen that routes the user by login and account state and, for a set-up account, chains
 * several requests before showing the dashboard list. Each callback starts the next step:
 * dashboard data, then current-event fixtures, then next-event fixtures, then user info, then the
 * league table. Results build up in fields shared across these callbacks. The adapter is set only
 * at the end, because it reads all of them. A failed step shows its message with a retry.
 */
package com.zalrelin.manager.dashboard.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.dashboard.DashboardScreen;
import com.zalrelin.manager.dashboard.presenter.DashboardPresenter;
import com.zalrelin.manager.dashboard.ui.adapter.DashAdapter;
import com.zalrelin.manager.data.Api;
import com.zalrelin.manager.data.ApiCallBack;
import com.zalrelin.manager.data.response.DashBoardResponse;
import com.zalrelin.manager.data.response.UserInfoResponse;
import com.zalrelin.manager.database.Helpers.PlayersDbHelper;
import com.zalrelin.manager.fixtures.FixturePresenter;
import com.zalrelin.manager.fixtures.OnFixtureListener;
import com.zalrelin.manager.login.ui.activity.LoginActvity;
import com.zalrelin.manager.models.Fixture;
import com.zalrelin.manager.models.Player;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.points.presenter.PointsPresenter;
import com.zalrelin.manager.table.model.Entry;
import com.zalrelin.manager.table.model.TableResponse;
import com.zalrelin.manager.transfers.ui.activity.TransferActivity;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;
import com.zalrelin.manager.walkthrough.ui.activity.WalkThroughActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DashboardActivity extends BaseActivity implements OnFixtureListener, DashboardScreen, ApiCallBack {

    @BindView(R.id.rv_dashboard)
    RecyclerView rvDashboard;
    LinearLayoutManager manager;
    /**
     * resultList holds the current-event fixtures and fixturesList the next-event ones; a null
     * resultList tells onFixtureReceived which request it is answering.
     */
    List<Fixture> resultList, fixturesList;
    DashBoardResponse response;
    FixturePresenter presenter;
    DashboardPresenter dashboardPresenter;
    PlayersDbHelper helper;
    List<Player> players;
    Player player;
    MMPreference preference;
    ArrayList<Entry> entries;
    User user;
    PointsPresenter pointsPresenter;

    @Override
    public int getLayoutView() {
        return R.layout.activity_dashboard;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routing: no login or no stored user goes to login, status 0 goes to the walkthrough,
        // status 1 goes to team building, and any other value shows the dashboard. Each redirect
        // finishes this activity so that Back does not return here.
        if (!isLoggedIn()) {
            LoginActvity.startLoginActivity(this);
            finish();
        } else {

            preference = new MMPreference(this);
            user = preference.getUser();
            if (user == null) {
                LoginActvity.startLoginActivity(this);
                finish();
            } else if (user.getStatus() == 0) {
                WalkThroughActivity.startWalkthrough(this);
                finish();
            } else if (user.getStatus() == 1) {
                TransferActivity.openTeamBuildActivity(this);
                finish();
            } else {
                setToolbarVisible();
                setTitle("Dashboard");
                // Views must be bound before rvDashboard gets its layout manager below, or the
                // field would still be null.
                ButterKnife.bind(this);
                isInDashboard = true;
                helper = new PlayersDbHelper(this);
                preference = new MMPreference(this);
                dashboardPresenter = new DashboardPresenter(this);
                // Starts the chain; the result comes back in onDashboardDataRecieved.
                dashboardPresenter.getDashBoardInfo(preference.getUser().getId());
                manager = new LinearLayoutManager(this);
                rvDashboard.setLayoutManager(manager);
            }


        }
    }

    public static void openDashboard(Context context) {
        context.startActivity(new Intent(context, DashboardActivity.class));
    }


    @Override
    public void onFixtureReceived(List<Fixture> fixtures) {
        // The first call answers the current-event request, so it is stored and the next-event
        // fixtures are requested through the same presenter, which delivers them back to this
        // method.
        if (resultList == null) {
            resultList = fixtures;
            presenter.getFixtures(preference.getNextEvent());
        } else {
            fixturesList = fixtures;
            players = helper.getAllPlayers();
            // Picks the player with the highest total points from the local database; with totals
            // 40, 72 and 55 the player with 72 is chosen. players must not be empty, since
            // Collections.max throws on an empty collection.
            player = Collections.max(players, new Comparator<Player>() {
                @Override
                public int compare(Player o1, Player o2) {
                    return o1.getTotal_points() - o2.getTotal_points();
                }
            });
            requestUserInfo();

        }
    }

    private void requestUserInfo() {
        // The presenter receives this activity as its callback, so the reply arrives in
        // onComplete.
        pointsPresenter = new PointsPresenter(this);
        pointsPresenter.getUserInfo(user);
    }

    @Override
    public void onFixtureFailed(String errorMessage) {
        showRetry(errorMessage);
    }

    @Override
    public void onComplete(Object result) {
        showMenu();
        // onComplete takes the raw ApiCallBack result, so it is cast here and must be a
        // UserInfoResponse.
        UserInfoResponse response = (UserInfoResponse) result;
        Utils.saveUserInfo(this, user, response);
        logUser();
        // The table is requested only after user info has been saved, which makes it the last step
        // of the chain.
        getTable();
    }

    private void getTable() {
        Api.getService(true).getTable(new Callback<TableResponse>() {
            @Override
            public void success(TableResponse tableResponse, Response response) {
                Answers.getInstance().logCustom(new CustomEvent("Dashboard Opened"));

                // Only the first table's entries are used.
                entries = tableResponse.getTables().get(0).getEntries();
                showMenu();
                // DashboardActivity.this.response is the dashboard data field; the plain name here
                // would be the Retrofit response parameter, which shadows it.
                rvDashboard.setAdapter(new DashAdapter(DashboardActivity.this, resultList, fixturesList, player, DashboardActivity.this.response, entries));
            }

            @Override
            public void failure(RetrofitError error) {
                showRetry(error.getMessage());
            }
        });
    }

    @Override
    public void onFailed(String errorMessage) {
        showRetry(errorMessage);
    }

    @Override
    public void onDashboardDataRecieved(DashBoardResponse response) {
        // Stored for the final adapter; the fixtures for the current event are requested next.
        this.response = response;
        presenter = new FixturePresenter(this);
        presenter.getFixtures(preference.getCurrentEvent());

    }

    @Override
    public void onDataFetchFailed(String errorMessage) {
        showRetry(errorMessage);
    }

    /**
     * A failed step ends the chain: its message is shown with a retry that runs the chain again
     * from the dashboard data; not once the screen is closing, which has no window for a dialog.
     */
    private void showRetry(String errorMessage) {
        if (isFinishing())
            return;
        new AlertDialog.Builder(this).setMessage(errorMessage)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resultList = null;
                        dashboardPresenter.getDashBoardInfo(preference.getUser().getId());
                    }
                }).show();
    }

    private void logUser() {
        // Tags crash reports with the stored user's id, email and name.
        Crashlytics.setUserIdentifier(preference.getUser().getId());
        Crashlytics.setUserEmail(preference.getUser().getEmail());
        Crashlytics.setUserName(preference.getUser().getName());
    }
}
