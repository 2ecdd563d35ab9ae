/*
 * Binds the fragment's refresh layout and list fields to views by id, and clears them again on
 * unbind; findRequiredViewAsType throws, naming the field, if a view is missing or of another
 * type.
 */
package com.welrevan.hljk.nine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderMoxaShopFragment_ViewBinding implements Unbinder {
  private OrderMoxaShopFragment target;

  public OrderMoxaShopFragment_ViewBinding(OrderMoxaShopFragment target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderMoxaShopFragment target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
