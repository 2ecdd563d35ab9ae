/*
 * Fills the activity's refresh layout and list fields from a view hierarchy and clears them again
 * on unbind.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SquareListActivity_ViewBinding implements Unbinder {
  private SquareListActivity target;

  public SquareListActivity_ViewBinding(SquareListActivity target) {
    // Searches the window's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public SquareListActivity_ViewBinding(SquareListActivity target, View source) {
    this.target = target;

    // Fails when the id is absent or the view has another type; the description string names the
    // field in that error.
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareListActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
