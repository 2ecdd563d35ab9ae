/*
 * Binds the activity's list and refresh layout for ButterKnife, looking each up in the given root
 * view and failing if either is missing or of another type; unbind clears both fields.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FeedbackRecordActivity_ViewBinding implements Unbinder {
  private FeedbackRecordActivity target;

  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target) {
    // The one-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackRecordActivity_ViewBinding(FeedbackRecordActivity target, View source) {
    this.target = target;

    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FeedbackRecordActivity target = this.target;
    // unbind may run once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
