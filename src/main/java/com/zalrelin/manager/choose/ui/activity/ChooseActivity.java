/*
 * Offers two choices, predicting or building a team, on top of the shared base frame. Each choice
 * opens its screen and finishes this one, so pressing back does not return here. The base class
 * inflates activity_choose into its container, and the fields and click handlers are bound
 * afterwards.
 */
package com.zalrelin.manager.choose.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.prediction.ui.activity.PredictionActivity;
import com.zalrelin.manager.walkthrough.ui.activity.WalkThroughActivity;

public class ChooseActivity extends BaseActivity {
    @BindView(R.id.rl_show_options)
    RelativeLayout rlShowOptions;
    @BindView(R.id.tv_predict)
    TextView tvPredict;
    @BindView(R.id.tv_make)
    TextView tvMake;

    @OnClick(R.id.tv_predict)
    public void goToPrediction() {
        PredictionActivity.startPredictionActivity(ChooseActivity.this);
        finish();
    }

    @OnClick(R.id.tv_make)
    public void goToWalkThrough() {
        WalkThroughActivity.startWalkthrough(ChooseActivity.this);
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow super.onCreate, because the bound views exist only after the base
        // class has inflated this screen's layout into its container.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutView() {
        return R.layout.activity_choose;
    }

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void openChooseActivity(Context context) {
        Intent intent = new Intent(context, ChooseActivity.class);
        context.startActivity(intent);
    }
}
