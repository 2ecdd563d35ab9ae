/*
 * Connects OrderAfterFragment's four annotated view fields to views found in an inflated layout,
 * and sets them to null on unbind; each instance can be unbound once.
 */
package com.welrevan.hljk.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderAfterFragment_ViewBinding implements Unbinder {
  private OrderAfterFragment target;

  public OrderAfterFragment_ViewBinding(OrderAfterFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so all four
    // ids must be present.
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.recoText = Utils.findRequiredViewAsType(source, R.id.tv_order_recommend, "field 'recoText'", TextView.class);
    target.goodView = Utils.findRequiredViewAsType(source, R.id.rv_good_detail, "field 'goodView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderAfterFragment target = this.target;
    // target is set to null first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment keeps no references to the views after unbind.
    target.srlPublic = null;
    target.rlvPublicAll = null;
    target.recoText = null;
    target.goodView = null;
  }
}
