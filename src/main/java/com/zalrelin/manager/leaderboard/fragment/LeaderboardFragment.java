/*
 * Shows one gameweek's leaderboard and the signed-in user's own rank row. newInstance stores the
 * gameweek in the arguments. onViewCreated reads it along with the User kept in MMPreference,
 * shows a progress dialog and asks a LeaderboardPresenter for the data. The presenter answers
 * through onLeaderboardRecieved or onLeaderboardFailed. Both dismiss the dialog shown here, so the
 * dialog must exist before the request is sent.
 */
package com.zalrelin.manager.leaderboard.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.R;
import com.zalrelin.manager.data.response.LeaderboardByGameweekResponse;
import com.zalrelin.manager.leaderboard.LeaderboardListener;
import com.zalrelin.manager.leaderboard.adapter.LeaderboardAdapter;
import com.zalrelin.manager.leaderboard.presenter.LeaderboardPresenter;
import com.zalrelin.manager.models.User;
import com.zalrelin.manager.utils.MMPreference;
import com.zalrelin.manager.utils.Utils;

public class LeaderboardFragment extends Fragment implements LeaderboardListener {
    /**
     * Arguments key that newInstance writes and onViewCreated reads for the gameweek number.
     */
    private static final String GAMEWEEK = "gameweek";
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.tv_rank)
    TextView tvRank;
    @BindView(R.id.rv_users)
    RecyclerView rvUers;
    @BindView(R.id.ll_self_score)
    LinearLayout llSelfScore;
    MMPreference preference;
    User user;
    /**
     * Gameweek taken from the arguments; getInt gives 0 if the key is absent.
     */
    int gameweek;
    ProgressDialog progressDialog;
    LinearLayoutManager manager;
    LeaderboardAdapter adapter;

    public LeaderboardFragment() {

    }

    /**
     * Build the fragment through this method, not the bare constructor. onViewCreated reads the
     * arguments without a null check, so a fragment created without them fails there.
     */
    public static LeaderboardFragment newInstance(int gameweek) {
        LeaderboardFragment fragment = new LeaderboardFragment();
        Bundle args = new Bundle();
        args.putInt(GAMEWEEK, gameweek);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaderboard, container, false);
        // Fills the @BindView fields from the inflated layout; they stay null until this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        preference = new MMPreference(getActivity());
        user = preference.getUser();
        // Requires the arguments bundle set by newInstance.
        gameweek = getArguments().getInt(GAMEWEEK);
        // setting up progress dialog
        progressDialog = Utils.createDialog(getActivity(), "Getting Leaderboard");
        progressDialog.show();
        // make the api calls
        LeaderboardPresenter leaderboardPresenter = new LeaderboardPresenter(this);
        // The request is keyed by the stored user's id, and the reply comes back to this fragment
        // through the LeaderboardListener callbacks.
        leaderboardPresenter.getLeaderboardByGameweek(user.getId(), gameweek);
    }

    @Override
    public void onLeaderboardRecieved(final LeaderboardByGameweekResponse response) {
        progressDialog.dismiss();
        // show self score
        llSelfScore.setVisibility(View.VISIBLE);
        // setup recyclerview
        manager = new LinearLayoutManager(getActivity());
        adapter = new LeaderboardAdapter(response.getUsers());
        rvUers.setLayoutManager(manager);
        rvUers.setAdapter(adapter);
        // set your rank details
        tvRank.setText(String.valueOf(response.getYourRank()));
        tvName.setText(user.getTeamName());
        // A rank of 0 means there is no entry to look up. The rank then shows "-", the self row
        // gets no click handler and the points text is left untouched.
        if (response.getYourRank() != 0) {
            // rank status: 0 = unchanged, 1 = up, otherwise down
            if (response.getUsers().get(response.getYourRank() - 1).getRankStatus() == 0) {
                tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.equal, 0, 0, 0);
            } else if (response.getUsers().get(response.getYourRank() - 1).getRankStatus() == 1) {
                tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up, 0, 0, 0);
            } else {
                tvRank.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down, 0, 0, 0);
            }
            tvPoints.setText(String.valueOf(response.getUsers().get(response.getYourRank() - 1).getPoint()));

            // listening on click for that user
            llSelfScore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Scrolls to the same rank - 1 index used above, bringing the user's own entry
                    // into view.
                    rvUers.smoothScrollToPosition(response.getYourRank() - 1);
                }
            });
        } else {
            tvRank.setText("-");
        }

    }

    @Override
    public void onLeaderboardFailed(String errorMessage) {
        progressDialog.dismiss();
        // Shows the error message briefly; no retry is made.
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }
}
