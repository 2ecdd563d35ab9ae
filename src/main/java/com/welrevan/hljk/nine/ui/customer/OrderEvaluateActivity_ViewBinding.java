/*
 * Assigns the eleven @BindView fields of OrderEvaluateActivity to their views and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root. findRequiredViewAsType fails if an id is missing or
 * has the wrong type.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class OrderEvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, and null afterwards.
   */
  private OrderEvaluateActivity target;

  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderEvaluateActivity_ViewBinding(OrderEvaluateActivity target, View source) {
    this.target = target;

    // The string names the field for the error message raised when the view cannot be bound. These
    // fields must be set before setRatingToStr and setPicUtils run in initViews.
    target.rbrEvaluateStarEffect = Utils.findRequiredViewAsType(source, R.id.rbr_evaluate_star_effect, "field 'rbrEvaluateStarEffect'", RatingBar.class);
    target.tvEvaluateEffect = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_effect, "field 'tvEvaluateEffect'", TextView.class);
    target.rbrEvaluateStarAttitude = Utils.findRequiredViewAsType(source, R.id.rbr_evaluate_star_attitude, "field 'rbrEvaluateStarAttitude'", RatingBar.class);
    target.tvEvaluateAttitude = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_attitude, "field 'tvEvaluateAttitude'", TextView.class);
    target.rbrEvaluateStarSkill = Utils.findRequiredViewAsType(source, R.id.rbr_evaluate_star_skill, "field 'rbrEvaluateStarSkill'", RatingBar.class);
    target.tvEvaluateSkill = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_skill, "field 'tvEvaluateSkill'", TextView.class);
    target.rbrEvaluateStarEnv = Utils.findRequiredViewAsType(source, R.id.rbr_evaluate_star_env, "field 'rbrEvaluateStarEnv'", RatingBar.class);
    target.tvEvaluateEnv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_env, "field 'tvEvaluateEnv'", TextView.class);
    target.rbrEvaluateStarResult = Utils.findRequiredViewAsType(source, R.id.rbr_evaluate_star_result, "field 'rbrEvaluateStarResult'", RatingBar.class);
    target.tvEvaluateResult = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_result, "field 'tvEvaluateResult'", TextView.class);
    target.rlvEvaAdd = Utils.findRequiredViewAsType(source, R.id.rlv_eva_add, "field 'rlvEvaAdd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderEvaluateActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is reset to null here, including the RecyclerView.
    target.rbrEvaluateStarEffect = null;
    target.tvEvaluateEffect = null;
    target.rbrEvaluateStarAttitude = null;
    target.tvEvaluateAttitude = null;
    target.rbrEvaluateStarSkill = null;
    target.tvEvaluateSkill = null;
    target.rbrEvaluateStarEnv = null;
    target.tvEvaluateEnv = null;
    target.rbrEvaluateStarResult = null;
    target.tvEvaluateResult = null;
    target.rlvEvaAdd = null;
  }
}
