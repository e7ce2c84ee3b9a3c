/*
 * Shows a list screen for the prediction questions passed in by the caller.
 * startPredictionListActivity puts the questions into the intent under the QUESTION key, and
 * onCreate reads them back. The recycler gets a vertical layout manager but no adapter here, and
 * the "cannot" text is always made visible.
 */
package com.zalrelin.manager.prediction.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrelin.manager.BaseActivity;
import com.zalrelin.manager.R;
import com.zalrelin.manager.data.response.Question;

import java.util.ArrayList;

public class PredictionListActivity extends BaseActivity {
    @BindView(R.id.rv_prediction)
    RecyclerView rvPrediction;
    @BindView(R.id.tv_cannot)
    TextView tvCannot;
    LinearLayoutManager manager;
    ArrayList<Question> questions;
    /**
     * The same key is used both to write the list and to read it back, so the two sides stay
     * matched.
     */
    private final static String QUESTION = "questions";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setToolbarVisible();
        setTitle("Predictions");
        canGoBack();
        // The result is null if the activity was started without the extra, for example directly
        // rather than through startPredictionListActivity.
        questions = getIntent().getParcelableArrayListExtra(QUESTION);
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPrediction.setLayoutManager(manager);
        tvCannot.setVisibility(View.VISIBLE);
    }



    @Override
    public int getLayoutView() {
        return R.layout.activity_prediction_list;
    }

    public static void startPredictionListActivity(Context context, ArrayList<Question> questions) {
        Intent intent = new Intent(context, PredictionListActivity.class);
        // Question elements must be Parcelable for the intent to carry the list across to the new
        // activity.
        intent.putParcelableArrayListExtra(QUESTION, questions);
        context.startActivity(intent);
    }
}
