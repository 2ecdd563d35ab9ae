/*
 * Connects the SmartRefreshLayout and RecyclerView of HealthPlayRecordActivity's layout to its
 * fields, and clears them again in a single allowed unbind call.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HealthPlayRecordActivity_ViewBinding implements Unbinder {
  private HealthPlayRecordActivity target;

  public HealthPlayRecordActivity_ViewBinding(HealthPlayRecordActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HealthPlayRecordActivity_ViewBinding(HealthPlayRecordActivity target, View source) {
    this.target = target;

    // Throws if either ID is absent or the view has a different type.
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HealthPlayRecordActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
