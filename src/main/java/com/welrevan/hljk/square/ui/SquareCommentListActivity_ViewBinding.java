/*
 * Binds the refresh layout and the comment RecyclerView of the comment-list activity by id, using
 * the decor view when no root is given, and nulls both on unbind().
 */
package com.welrevan.hljk.square.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SquareCommentListActivity_ViewBinding implements Unbinder {
  private SquareCommentListActivity target;

  public SquareCommentListActivity_ViewBinding(SquareCommentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SquareCommentListActivity_ViewBinding(SquareCommentListActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a layout missing either id fails right away instead of leaving
    // a null field.
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareCommentListActivity target = this.target;
    // A second unbind() throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
