/*
 * Connects PredictionFragment's view fields and click handlers to an inflated layout, and
 * disconnects them later. The constructor looks up each score label and button by id, stores each
 * button both in the target's field and in a private reference here, and gives it a debouncing
 * listener that calls the matching fragment method. unbind must run once after binding: it nulls
 * the fragment's fields, removes each listener through the private references and clears target,
 * and a second call throws.
 */
package com.zalrelin.manager.prediction.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.manager.R;

public class PredictionFragment_ViewBinding<T extends PredictionFragment> implements Unbinder {
  /**
   * Holds the bound fragment; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These button references are kept apart from the target's fields, so unbind can still detach
   * the listeners after it has nulled those fields.
   */
  private View viewITeamAPlus;

  private View viewITeamAMinus;

  private View viewITeamBPlus;

  private View viewITeamBMinus;

  private View viewIiTeamAPlus;

  private View viewIiTeamAMinus;

  private View viewIiTeamBPlus;

  private View viewIiTeamBMinus;

  @UiThread
  public PredictionFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One variable is reused for each button: the button is first found as a plain View for the
    // listener, then cast for the typed field.
    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different type; the quoted text names the field in that error message.
    target.tvITeamAScore = Utils.findRequiredViewAsType(source, R.id.tv_i_team_a_score, "field 'tvITeamAScore'", TextView.class);
    target.tvITeamBScore = Utils.findRequiredViewAsType(source, R.id.tv_i_team_b_score, "field 'tvITeamBScore'", TextView.class);
    target.tvIiTeamAScore = Utils.findRequiredViewAsType(source, R.id.tv_ii_team_a_score, "field 'tvIiTeamAScore'", TextView.class);
    target.tvIiTeamBScore = Utils.findRequiredViewAsType(source, R.id.tv_ii_team_b_score, "field 'tvIiTeamBScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_i_team_plus, "field 'ivITeamAPlus' and method 'plusITeamAScore'");
    target.ivITeamAPlus = Utils.castView(view, R.id.iv_i_team_plus, "field 'ivITeamAPlus'", ImageView.class);
    viewITeamAPlus = view;
    // The debouncing listener ignores further clicks until a callback that it posts turns them
    // back on, so a very fast double tap steps a score only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The call goes through the final target parameter, so each listener keeps the fragment
        // reachable until unbind removes it.
        target.plusITeamAScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_i_team_minus, "field 'ivITeamAMinus' and method 'minusITeamAScore'");
    target.ivITeamAMinus = Utils.castView(view, R.id.iv_i_team_minus, "field 'ivITeamAMinus'", ImageView.class);
    viewITeamAMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusITeamAScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_i_teamb_plus, "field 'ivITeamBPlus' and method 'plusITeamBScore'");
    target.ivITeamBPlus = Utils.castView(view, R.id.iv_i_teamb_plus, "field 'ivITeamBPlus'", ImageView.class);
    viewITeamBPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusITeamBScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_i_teamb_minus, "field 'ivITeamBMinus' and method 'minusITeamBScore'");
    target.ivITeamBMinus = Utils.castView(view, R.id.iv_i_teamb_minus, "field 'ivITeamBMinus'", ImageView.class);
    viewITeamBMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusITeamBScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ii_team_plus, "field 'ivIiTeamAPlus' and method 'plusIiTeamAScore'");
    target.ivIiTeamAPlus = Utils.castView(view, R.id.iv_ii_team_plus, "field 'ivIiTeamAPlus'", ImageView.class);
    viewIiTeamAPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusIiTeamAScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ii_team_minus, "field 'ivIiTeamAMinus' and method 'minusIiTeamAScore'");
    target.ivIiTeamAMinus = Utils.castView(view, R.id.iv_ii_team_minus, "field 'ivIiTeamAMinus'", ImageView.class);
    viewIiTeamAMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusIiTeamAScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ii_teamb_plus, "field 'ivIiTeamBPlus' and method 'plusIiTeamBScore'");
    target.ivIiTeamBPlus = Utils.castView(view, R.id.iv_ii_teamb_plus, "field 'ivIiTeamBPlus'", ImageView.class);
    viewIiTeamBPlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.plusIiTeamBScore();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ii_teamb_minus, "field 'ivIiTeamBMinus' and method 'minusIiTeamBScore'");
    target.ivIiTeamBMinus = Utils.castView(view, R.id.iv_ii_teamb_minus, "field 'ivIiTeamBMinus'", ImageView.class);
    viewIiTeamBMinus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.minusIiTeamBScore();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: target is cleared at the end, so the next call finds null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // These lines drop the fragment's references to the old view hierarchy.
    target.tvITeamAScore = null;
    target.tvITeamBScore = null;
    target.tvIiTeamAScore = null;
    target.tvIiTeamBScore = null;
    target.ivITeamAPlus = null;
    target.ivITeamAMinus = null;
    target.ivITeamBPlus = null;
    target.ivITeamBMinus = null;
    target.ivIiTeamAPlus = null;
    target.ivIiTeamAMinus = null;
    target.ivIiTeamBPlus = null;
    target.ivIiTeamBMinus = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // hold the fragment.
    viewITeamAPlus.setOnClickListener(null);
    viewITeamAPlus = null;
    viewITeamAMinus.setOnClickListener(null);
    viewITeamAMinus = null;
    viewITeamBPlus.setOnClickListener(null);
    viewITeamBPlus = null;
    viewITeamBMinus.setOnClickListener(null);
    viewITeamBMinus = null;
    viewIiTeamAPlus.setOnClickListener(null);
    viewIiTeamAPlus = null;
    viewIiTeamAMinus.setOnClickListener(null);
    viewIiTeamAMinus = null;
    viewIiTeamBPlus.setOnClickListener(null);
    viewIiTeamBPlus = null;
    viewIiTeamBMinus.setOnClickListener(null);
    viewIiTeamBMinus = null;

    this.target = null;
  }
}
