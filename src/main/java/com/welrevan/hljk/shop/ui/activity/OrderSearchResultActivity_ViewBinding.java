/*
 * Butter Knife binding that fills srlPublic and rlvPublicAll on the activity. The one-argument
 * constructor searches under the window's decor view. findRequiredViewAsType requires each view to
 * exist with the given type. unbind clears both fields and the target.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderSearchResultActivity_ViewBinding implements Unbinder {
  private OrderSearchResultActivity target;

  public OrderSearchResultActivity_ViewBinding(OrderSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderSearchResultActivity_ViewBinding(OrderSearchResultActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrderSearchResultActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
