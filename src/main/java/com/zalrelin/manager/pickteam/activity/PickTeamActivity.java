/*
 * Shows a two-page vertical pager, with team picking first and fixtures second, and saves the team
 * when the toolbar Done is tapped. The team is read once from the user stored in MMPreference.
 * That same reference goes to the pager adapter and, on Done, into the save request. After a
 * successful save, the activity shows a preloaded interstitial ad if one is ready; closing the ad
 * logs the event, opens the dashboard and finishes. If no ad is ready, it does those steps
 * directly. A tutorial appears on the first visit only, tracked by a preference flag.
 */
package com.zalrelin.manager.pickteam.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.dashboard.ui.activity.DashboardActivity;
import com.zalrelin.manager.data.request.NewPickedTeamRequest;
import com.zalrelin.manager.models.PickedTeam;
import com.zalrelin.manager.pickteam.OnTeamPickListener;
import com.zalrelin.manager.pickteam.adapter.PickTeamVerticalPagerAdapter;
import com.zalrelin.manager.pickteam.presenter.PickTeamPresenter;
import com.zalrelin.manager.utils.MMPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class PickTeamActivity extends BaseActivity implements OnTeamPickListener {
    @BindView(R.id.vvp_transfer)
    VerticalViewPager vvpTransfer;
    PickTeamVerticalPagerAdapter adapter;
    /**
     * The Done handler sends this reference, so whatever state the team holds when Done is tapped
     * is what gets saved.
     */
    public PickedTeam currentTeam;
    MMPreference preference;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarVisible();
        showMenu();
        setTitle("Pick Team");
        setDoneVisible();
        preference = new MMPreference(this);
        // The flag is set right after the tutorial is shown, so later launches with the same
        // preferences skip it.
        if (!preference.getISPTSEEN()) {
            showTutorial();
            preference.setPTSEEN(true);
        }

        // Loading starts at creation so the ad may be ready by the time a save succeeds;
        // onTeamPickedSuccessfully navigates directly if it is not.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // When the ad is shown, closing it is the only route to the dashboard, so onAdClosed
        // repeats the logging and navigation of the not-loaded branch.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                Answers.getInstance().logCustom(new CustomEvent("Team Picked for gameweek "+preference.getNextEvent()));
                DashboardActivity.openDashboard(PickTeamActivity.this);
                PickTeamActivity.this.finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
        // Requires a stored user; the team read here feeds both the pager and the Done handler.
        currentTeam = preference.getUser().getCurrentTeam();
        adapter = new PickTeamVerticalPagerAdapter(getSupportFragmentManager(), currentTeam);
        vvpTransfer.setAdapter(adapter);
        // Index 1 is the fixtures page, per the adapter, where the menu and Done are hidden; any
        // other index restores the pick-team toolbar.
        vvpTransfer.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    setTitle("Fixtures");
                    hideMenu();
                    setDoneInvisible();
                } else {
                    showMenu();
                    setTitle("Pick Team");
                    setDoneVisible();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each tap builds a new presenter and request, passing this activity, which implements
        // OnTeamPickListener, as the presenter's argument.
        tvToolbarDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickTeamPresenter pickTeamPresenter = new PickTeamPresenter(PickTeamActivity.this);
                NewPickedTeamRequest request = new NewPickedTeamRequest();
                request.setPicked_team(currentTeam);
                // The request pairs the team with the stored user's id.
                request.setId(preference.getUser().getId());
                pickTeamPresenter.savePickedTeam(request);
            }
        });
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_transfer;
    }

    /**
     * Starts the activity without extras, since it reads its team from preferences.
     */
    public static void startPickTeamActivity(Context context) {
        context.startActivity(new Intent(context, PickTeamActivity.class));
    }

    /**
     * Both paths end by logging the gameweek from getNextEvent, opening the dashboard and
     * finishing; when the ad shows, that happens in onAdClosed instead.
     */
    @Override
    public void onTeamPickedSuccessfully() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Team Picked for gameweek "+preference.getNextEvent()));
            DashboardActivity.openDashboard(PickTeamActivity.this);
            PickTeamActivity.this.finish();
        }
    }

    @Override
    public void onTeamPickFailed(String response) {
        Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
    }
}
