/*
 * Shows the overall leaderboard together with the stored user's own rank row. onCreate reads the
 * stored user, shows a progress dialog and asks LeaderboardPresenter for that user's board, with
 * the activity itself as the listener. Both callbacks dismiss the dialog. The success path fills
 * the list and the own-score row, and the failure path shows a toast.
 */
package com.zalrelin.manager.leaderboard.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.data.response.LeaderboardByGameweekResponse;
import com.zalrelin.manager.leaderboard.LeaderboardListener;
import com.zalrelin.manager.leaderboard.adapter.LeaderboardAdapter;
import com.zalrelin.manager.leaderboard.presenter.LeaderboardPresenter;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

public class OverallLeaderboardActivity extends BaseActivity implements LeaderboardListener {

    LinearLayoutManager manager;

    @BindView(R.id.rv_users)
    RecyclerView rvUers;
    LeaderboardAdapter adapter;
    MMPreference preference;
    User user;

    @BindView(R.id.tv_rank)
    TextView tvRank;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_points)
    TextView tvPoints;

    @BindView(R.id.ll_self_score)
    LinearLayout llSelfScore;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarVisible();
        canGoBack();
        setTitle("Leaderboard");
        preference = new MMPreference(this);

        // The stored user must be present, because its id drives the request and its team name
        // fills the own row.
        user = preference.getUser();

        progressDialog = Utils.createDialog(this, "Getting Leaderboard");

        progressDialog.show();

        LeaderboardPresenter leaderboardPresenter = new LeaderboardPresenter(this);
        leaderboardPresenter.getLeaderboard(user.getId());
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_overall_leaderboard;
    }

    @Override
    public void onLeaderboardRecieved(LeaderboardByGameweekResponse response) {
        progressDialog.dismiss();
        // The own-score row is revealed only once data arrives.
        llSelfScore.setVisibility(View.VISIBLE);
        manager = new LinearLayoutManager(this);
        adapter = new LeaderboardAdapter(response.getUsers());
        rvUers.setLayoutManager(manager);
        rvUers.setAdapter(adapter);

        tvRank.setText(String.valueOf(response.getYourRank()));
        tvName.setText(user.getTeamName());

        // yourRank is one-based and also used as an index into the users list, so that list must
        // be in rank order and contain the user. A rank of 0 leaves the row showing rank 0, with
        // no points, no arrow and no tap action.
        if(response.getYourRank() != 0) {
            // rankStatus 0 shows the equal icon, 1 the up icon, and anything else the down icon.
            // Example: yourRank 3 reads users.get(2).
            if (response.getUsers().get(response.getYourRank() - 1).getRankStatus() == 0) {
                tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal, 0, 0, 0);
            } else if (response.getUsers().get(response.getYourRank() - 1).getRankStatus() == 1) {
                tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up, 0, 0, 0);
            } else {
                tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0);
            }

            tvPoints.setText(String.valueOf(response.getUsers().get(response.getYourRank() - 1).getPoint()));

            // tapping the own score row scrolls the list to the user's rank
            llSelfScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls to the same zero-based index, so rank 3 scrolls to row 2.
                    rvUers.smoothScrollToPosition(response.getYourRank() - 1);
                }
            });
        }
    }

    @Override
    public void onLeaderboardFailed(String errorMessage) {
        progressDialog.dismiss();
        // Nothing else changes on failure; the list stays without an adapter.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    public static void openOverallLeaderboard(Context context){
        context.startActivity(new Intent(context, OverallLeaderboardActivity.class));
    }
}
