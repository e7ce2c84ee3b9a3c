/*
 * Shows one page of a two-part score prediction, with four score labels and a plus and a minus
 * button beside each. Each click steps its label by one, within 0 to 9, and copies the new value
 * into a matching score field on the hosting PredictionActivity, so the host must be that activity
 * or the cast fails. The response and page index come in through the arguments bundle that
 * newInstance sets. Once the view exists, a page that shows a prediction already in the response
 * has all eight buttons hidden, so only a page past the stored predictions can be edited.
 */
package com.zalrelin.manager.prediction.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalrelin.manager.R;
import com.zalrelin.manager.data.response.PredictionInfoResponse;
import com.zalrelin.manager.prediction.ui.activity.PredictionActivity;

public class PredictionFragment extends Fragment {

    @BindView(R.id.tv_i_team_a_score)
    TextView tvITeamAScore;
    @BindView(R.id.tv_i_team_b_score)
    TextView tvITeamBScore;
    @BindView(R.id.tv_ii_team_a_score)
    TextView tvIiTeamAScore;
    @BindView(R.id.tv_ii_team_b_score)
    TextView tvIiTeamBScore;
    @BindView(R.id.iv_i_team_plus)
    ImageView ivITeamAPlus;
    @BindView(R.id.iv_i_team_minus)
    ImageView ivITeamAMinus;
    @BindView(R.id.iv_i_teamb_plus)
    ImageView ivITeamBPlus;
    @BindView(R.id.iv_i_teamb_minus)
    ImageView ivITeamBMinus;
    @BindView(R.id.iv_ii_team_plus)
    ImageView ivIiTeamAPlus;
    @BindView(R.id.iv_ii_team_minus)
    ImageView ivIiTeamAMinus;
    @BindView(R.id.iv_ii_teamb_plus)
    ImageView ivIiTeamBPlus;
    @BindView(R.id.iv_ii_teamb_minus)
    ImageView ivIiTeamBMinus;

    private static final String PREDICTION_RESPONSE = "response";
    private static final String POSITION = "position";

    PredictionInfoResponse response;
    int position;


    /**
     * The upper bound is checked against the label text, so the label must hold a plain integer
     * for parseInt, and at "9" the click does nothing. The activity field is read back from the
     * label after it changes, so the two match after each click.
     */
    @OnClick(R.id.iv_i_team_plus)
    public void plusITeamAScore() {
        if (!tvITeamAScore.getText().toString().equals("9")) {
            tvITeamAScore.setText(String.valueOf(Integer.parseInt(tvITeamAScore.getText().toString()) + 1));
            ((PredictionActivity) getActivity()).homeTeamScoreA = Integer.parseInt(tvITeamAScore.getText().toString());
        }
    }

    /**
     * Works like the plus handler but stops at "0", so a score never goes negative; for example
     * "3" becomes "2" and homeTeamScoreA becomes 2.
     */
    @OnClick(R.id.iv_i_team_minus)
    public void minusITeamAScore() {
        if (!tvITeamAScore.getText().toString().equals("0")) {
            tvITeamAScore.setText(String.valueOf(Integer.parseInt(tvITeamAScore.getText().toString()) - 1));
            ((PredictionActivity) getActivity()).homeTeamScoreA = Integer.parseInt(tvITeamAScore.getText().toString());
        }
    }

    @OnClick(R.id.iv_i_teamb_plus)
    public void plusITeamBScore() {
        if (!tvITeamBScore.getText().toString().equals("9")) {
            tvITeamBScore.setText(String.valueOf(Integer.parseInt(tvITeamBScore.getText().toString()) + 1));
            ((PredictionActivity) getActivity()).awayTeamScoreA = Integer.parseInt(tvITeamBScore.getText().toString());
        }
    }

    @OnClick(R.id.iv_i_teamb_minus)
    public void minusITeamBScore() {
        if (!tvITeamBScore.getText().toString().equals("0")) {
            tvITeamBScore.setText(String.valueOf(Integer.parseInt(tvITeamBScore.getText().toString()) - 1));
            ((PredictionActivity) getActivity()).awayTeamScoreA = Integer.parseInt(tvITeamBScore.getText().toString());
        }
    }

    /**
     * Labels in the second group write to the activity's fields ending in B, and the first group
     * writes to those ending in A; team A labels feed homeTeamScore fields and team B labels feed
     * awayTeamScore fields.
     */
    @OnClick(R.id.iv_ii_team_plus)
    public void plusIiTeamAScore() {
        if (!tvIiTeamAScore.getText().toString().equals("9")) {
            tvIiTeamAScore.setText(String.valueOf(Integer.parseInt(tvIiTeamAScore.getText().toString()) + 1));
            ((PredictionActivity) getActivity()).homeTeamScoreB = Integer.parseInt(tvIiTeamAScore.getText().toString());
        }
    }

    @OnClick(R.id.iv_ii_team_minus)
    public void minusIiTeamAScore() {
        if (!tvIiTeamAScore.getText().toString().equals("0")) {
            tvIiTeamAScore.setText(String.valueOf(Integer.parseInt(tvIiTeamAScore.getText().toString()) - 1));
            ((PredictionActivity) getActivity()).homeTeamScoreB = Integer.parseInt(tvIiTeamAScore.getText().toString());
        }
    }

    @OnClick(R.id.iv_ii_teamb_plus)
    public void plusIiTeamBScore() {
        if (!tvIiTeamBScore.getText().toString().equals("9")) {
            tvIiTeamBScore.setText(String.valueOf(Integer.parseInt(tvIiTeamBScore.getText().toString()) + 1));
            ((PredictionActivity) getActivity()).awayTeamScoreB = Integer.parseInt(tvIiTeamBScore.getText().toString());
        }
    }

    @OnClick(R.id.iv_ii_teamb_minus)
    public void minusIiTeamBScore() {
        if (!tvIiTeamBScore.getText().toString().equals("0")) {
            tvIiTeamBScore.setText(String.valueOf(Integer.parseInt(tvIiTeamBScore.getText().toString()) - 1));
            ((PredictionActivity) getActivity()).awayTeamScoreB = Integer.parseInt(tvIiTeamBScore.getText().toString());
        }
    }

    /**
     * The framework needs an empty public constructor to recreate the fragment, so state comes
     * back from the arguments bundle, not from constructor parameters.
     */
    public PredictionFragment() {
    }

    /**
     * The response is stored as a Parcelable, together with the page index, in the arguments,
     * which are kept when the fragment is recreated.
     */
    public static PredictionFragment newInstance(PredictionInfoResponse response, int position) {
        PredictionFragment predictionFragment = new PredictionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(PREDICTION_RESPONSE, response);
        bundle.putInt(POSITION, position);
        predictionFragment.setArguments(bundle);
        return predictionFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_prediction, container, false);
        // Binding here fills the @BindView fields and wires the click handlers before
        // onViewCreated uses them.
        ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The fields are read from the arguments only at this point, so they are reloaded each
        // time the view is created again.
        response = getArguments().getParcelable(PREDICTION_RESPONSE);
        position = getArguments().getInt(POSITION);

        // position + 1 <= size means the page shows an existing prediction: with 2 predictions,
        // positions 0 and 1 are locked; with 1, position 0 is locked and position 1 stays
        // editable.
        if (response.getUserPredictions().size() >= position + 1) {
            hideIncrementor();
        }

    }

    private void hideIncrementor() {
        // All eight buttons are set to GONE, so they also take up no layout space.
        ImageView[] imageViews = new ImageView[]{ivITeamAPlus, ivITeamAMinus, ivITeamBPlus, ivITeamBMinus,
                ivIiTeamAPlus, ivIiTeamAMinus, ivIiTeamBPlus, ivIiTeamBMinus};

        for (ImageView imageView : imageViews) {
            imageView.setVisibility(View.GONE);
        }
    }
}
