/*
 * Binds the activity's rlvFeedbackImg field for ButterKnife from the given root view, failing if
 * the view is missing or of another type, and clears it again in unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class FeedbackDetailActivity_ViewBinding implements Unbinder {
  private FeedbackDetailActivity target;

  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target) {
    // Uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackDetailActivity_ViewBinding(FeedbackDetailActivity target, View source) {
    this.target = target;

    target.rlvFeedbackImg = Utils.findRequiredViewAsType(source, R.id.rlv_feedback_img, "field 'rlvFeedbackImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackDetailActivity target = this.target;
    // unbind may run once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvFeedbackImg = null;
  }
}
