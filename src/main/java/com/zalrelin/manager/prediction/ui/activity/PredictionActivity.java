/*
 * Shows a user's prediction questions in a paged view and submits the scores entered for two
 * matches. On creation it reads stored preferences, starts loading a rewarded video ad and asks
 * the presenter for prediction info. The reply arrives in onPredictionInfoRecieved, which stores
 * the response that every later handler reads and builds the pager. On submit, the four public
 * score fields are packed into two match predictions and confirmed through a warning dialog before
 * the presenter sends them. When only one prediction exists, a rewarded ad unlocks the second
 * page.
 */
package com.zalrelin.manager.prediction.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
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
import com.zalrelin.manager.data.response.BasicResponse;
import com.zalrelin.manager.data.response.MatchPrediction;
import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.models.Prediction;
import com.zalrelin.manager.prediction.PredictionScreen;
import com.zalrelin.manager.prediction.presenter.PredictionPresenter;
import com.zalrelin.manager.prediction.ui.adapter.PredictionPagerAdapter;
import com.zalrelin.manager.utils.MMPreference;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class PredictionActivity extends BaseActivity implements PredictionScreen, ViewPager.OnPageChangeListener, RewardedVideoAdListener {


    @BindView(R.id.rl_help_layout)
    RelativeLayout rlHelpLayout;
    @BindView(R.id.pager_prediction)
    CustomViewPager pagerPrediction;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Mirrors whether the help overlay is showing; onBackPressed ignores the back key while it is
     * true.
     */
    boolean helpLayoutVisible = false;
    /**
     * Set only by onPredictionInfoRecieved; the submit, view-all and page-scroll handlers all read
     * it, and submit and view all do nothing while it is still null.
     */
    PredictionInfoResponse response;
    PredictionPresenter predictionPresenter;
    MMPreference preference;
    /**
     * The A scores belong to the first match and the B scores to the second match of the first
     * question; submitClicked copies them into two MatchPrediction objects.
     */
    public int homeTeamScoreA, awayTeamScoreA;
    public int homeTeamScoreB, awayTeamScoreB;

    /**
     * Holds whichever dialog was shown last, watch-ad or warning, so onRewarded and the cancel
     * handlers dismiss that one.
     */
    AlertDialog alertDialog;
    private RewardedVideoAd mRewardedVideoAd;


    @OnClick(R.id.tv_view_all)
    public void openPredictionList() {
        if (response == null)
            return;
        // Passes the full question list, not only the first question that submission uses.
        PredictionListActivity.startPredictionListActivity(this, response.getQuestions());
    }

    @OnClick(R.id.iv_help)
    public void onHelpCLicked() {
        rlHelpLayout.setVisibility(View.VISIBLE);
        helpLayoutVisible = true;
    }

    @OnClick(R.id.tv_got_it)
    public void gotItClicked() {
        rlHelpLayout.setVisibility(View.GONE);
        helpLayoutVisible = false;
        // Persisting the flag keeps onCreate from opening the overlay again on later launches.
        preference.setPredictionHelpSeen(true);
    }

    @OnClick(R.id.tv_submit)
    public void submitClicked() {
        if (response == null)
            return;
        // With exactly one existing prediction and page 0 showing, the user must watch an ad to
        // reach page 1. For example, size 1 on page 0 opens the ad dialog, while size 1 on page 1
        // builds a submission.
        if (response.getUserPredictions().size() == 1 && pagerPrediction.getCurrentItem() == 0) {
            showWatchAdDialog();
        } else {
            Prediction prediction = new Prediction();
            ArrayList<MatchPrediction> matchPredictions = new ArrayList<>();
            // The set number is the 1-based page index (page 0 gives set 1, page 1 gives set 2),
            // and both matches share it.
            int set = pagerPrediction.getCurrentItem() + 1;
            MatchPrediction prediction1 = new MatchPrediction();
            MatchPrediction prediction2 = new MatchPrediction();
            prediction1.setHomeTeamScore(homeTeamScoreA);
            prediction1.setAwayteamScore(awayTeamScoreA);
            prediction1.setSet(set);
            // Fixture ids always come from the first question's first two matches, whatever page
            // is showing.
            prediction1.setFixtureId(response.getQuestions().get(0).getMatches().get(0).getFixtureId());
            prediction2.setHomeTeamScore(homeTeamScoreB);
            prediction2.setAwayteamScore(awayTeamScoreB);
            prediction2.setFixtureId(response.getQuestions().get(0).getMatches().get(1).getFixtureId());
            prediction2.setSet(set);
            matchPredictions.add(prediction1);
            matchPredictions.add(prediction2);
            prediction.setUserId(preference.getUser().getId());
            prediction.setPredictions(matchPredictions);
            // Nothing is sent yet; only the warning dialog's confirm button starts the submission.
            showWarningDialog(prediction);
        }
    }

    private void showWatchAdDialog() {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_watch_ad, null);
        CardView cvConfirm = (CardView) dialogView.findViewById(R.id.cv_confirm);
        TextView tvCancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        dialogBuilder.setView(dialogView);
        // Kept in the field so onRewarded can dismiss it once the reward is granted.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        cvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad has not finished loading, the tap does nothing and the dialog stays
                // open.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void loadRewardedVideoAd() {
        // Only onCreate calls this, so one ad is requested for each activity instance.
        mRewardedVideoAd.loadAd("YOUR_AD_UNIT_ID",
                new AdRequest.Builder().build());
    }

    //dialogPredictionWarning
    private void showWarningDialog(Prediction prediction) {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_prediciton_warning, null);
        CardView cvConfirm = (CardView) dialogView.findViewById(R.id.cv_confirm);
        CardView cvCancel = (CardView) dialogView.findViewById(R.id.cv_cancel);
        dialogBuilder.setView(dialogView);
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        cvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts; the result comes back later through
                // onPredictionSubmitted.
                alertDialog.dismiss();
                predictionPresenter.submitPrediction(prediction);
            }
        });
        cvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the help overlay and pager fields are touched below.
        ButterKnife.bind(this);
        preference = new MMPreference(this);
         // The listener is attached before the load request so that load and reward events reach
         // this activity.
         mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        // The help overlay opens automatically until the user has once tapped "got it".
        if (!preference.isPredictionHelpSeen()) {
            rlHelpLayout.setVisibility(View.VISIBLE);
            helpLayoutVisible = true;
        }
        predictionPresenter = new PredictionPresenter(this);
        // The request is asynchronous; the pager stays empty until onPredictionInfoRecieved runs.
        predictionPresenter.getPredicitonInfo(preference.getUser().getId());
        pagerPrediction.addOnPageChangeListener(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_prediction;
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the help overlay is up, so the user must tap "got it". On page 1
        // it returns to page 0 instead of leaving the activity.
        if (helpLayoutVisible)
            return;
        else {
            if (pagerPrediction.getCurrentItem() == 1)
                pagerPrediction.setCurrentItem(0);
            else super.onBackPressed();
        }
    }


    @Override
    public void onPredictionInfoRecieved(PredictionInfoResponse response) {
        this.response = response;
        // With zero or one prediction, the dots are hidden and paging is disabled on the custom
        // pager, so page 1 is reached through onRewarded's setCurrentItem. With two or more, the
        // submit button is hidden.
        if (response.getUserPredictions().size() <= 1) {
            indicator.setVisibility(View.INVISIBLE);
            pagerPrediction.setPagingEnabled(false);
        } else {
            tvSubmit.setVisibility(View.GONE);

        }
        PredictionPagerAdapter adapter = new PredictionPagerAdapter(response, getSupportFragmentManager());
        pagerPrediction.setAdapter(adapter);
        // The indicator is attached only after the adapter is set, so it sees the page count.
        indicator.setViewPager(pagerPrediction);

    }

    @Override
    public void onPredictionInfoFailed(String failureMessage) {
    }

    @Override
    public void onPredictionSubmitted(BasicResponse response) {
        // Success only shows a toast; the response's contents are not read.
        Toast.makeText(this, "SUBMITTED", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onPredictionSubmissionFailed(String failureMessage) {

    }

    public static void startPredictionActivity(Context context) {
        context.startActivity(new Intent(context, PredictionActivity.class));

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        // The label compares the page with the count of existing predictions. With one prediction,
        // position 0 gives 0+1>1 false, so "Make another Prediction", and position 1 gives true,
        // so "Submit Prediction". It runs on every scroll step, not only when a page is selected.
        if (position + 1 > response.getUserPredictions().size())
            tvSubmit.setText("Submit Prediction");
        else tvSubmit.setText("Make another Prediction");

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onRewarded(RewardItem reward) {
        // The reward moves the pager to page 1 and closes the watch-ad dialog held in alertDialog.
        pagerPrediction.setCurrentItem(1);
        alertDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onResume() {
        // The ad instance is bound to this activity, so each lifecycle step is forwarded to it.
        mRewardedVideoAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mRewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the ad instance before the activity itself is torn down.
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }
}
