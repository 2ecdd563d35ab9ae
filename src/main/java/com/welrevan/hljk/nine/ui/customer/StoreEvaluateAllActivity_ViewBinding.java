/*
 * Binds the refresh layout and the list of StoreEvaluateAllActivity by id, then nulls both fields
 * on unbind. Lookups throw if either id is missing or the view has the wrong class.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreEvaluateAllActivity_ViewBinding implements Unbinder {
  private StoreEvaluateAllActivity target;

  public StoreEvaluateAllActivity_ViewBinding(StoreEvaluateAllActivity target) {
    // The content view must already be set, because the search starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public StoreEvaluateAllActivity_ViewBinding(StoreEvaluateAllActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreEvaluateAllActivity target = this.target;
    // Only one unbind is allowed; the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
