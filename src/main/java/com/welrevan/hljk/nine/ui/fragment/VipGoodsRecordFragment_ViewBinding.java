/*
 * Connects the fragment's refresh layout and list fields to the views with matching ids under the
 * given root view, and sets both fields back to null on unbind.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VipGoodsRecordFragment_ViewBinding implements Unbinder {
  private VipGoodsRecordFragment target;

  public VipGoodsRecordFragment_ViewBinding(VipGoodsRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // type.
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VipGoodsRecordFragment target = this.target;
    // A binding can be cleared only once; a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
