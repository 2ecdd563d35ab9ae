/*
 * Fills the two @BindView fields of VipTransforRecordActivity by id, looking them up under the
 * window's decor view or under a given root view, and sets them back to null in unbind.
 * Butterknife's findRequiredViewAsType throws if an id is absent or the view has a different type.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipTransforRecordActivity_ViewBinding implements Unbinder {
  private VipTransforRecordActivity target;

  public VipTransforRecordActivity_ViewBinding(VipTransforRecordActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipTransforRecordActivity_ViewBinding(VipTransforRecordActivity target, View source) {
    this.target = target;

    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VipTransforRecordActivity target = this.target;
    // Unbinding a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
