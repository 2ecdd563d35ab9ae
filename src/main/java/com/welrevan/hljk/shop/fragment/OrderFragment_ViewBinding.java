/*
 * Looks up the four view fields of OrderFragment by id in the given layout through ButterKnife
 * helpers, and sets them back to null in unbind.
 */
package com.welrevan.hljk.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has the wrong type; the
    // string names the field in that error.
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_good_detail, "field 'recyclerView'", RecyclerView.class);
    target.reText = Utils.findRequiredViewAsType(source, R.id.tv_order_recommend, "field 'reText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // Binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
    target.recyclerView = null;
    target.reText = null;
  }
}
