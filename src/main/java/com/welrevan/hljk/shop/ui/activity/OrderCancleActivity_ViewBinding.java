/*
 * Fills the four @BindView fields of OrderCancleActivity from a root view and sets them back to
 * null on unbind, in ButterKnife's generated-binding pattern.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class  OrderCancleActivity_ViewBinding implements Unbinder {
  private OrderCancleActivity target;

  public OrderCancleActivity_ViewBinding(OrderCancleActivity target) {
    // Uses the window decor view as the search root, so views anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  public OrderCancleActivity_ViewBinding(OrderCancleActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from the layout.
    target.vCancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'vCancel'");
    target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close, "field 'ivActionClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_cancle, "field 'recyclerView'", RecyclerView.class);
    target.cancleText = Utils.findRequiredViewAsType(source, R.id.tv_order_cancle, "field 'cancleText'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderCancleActivity target = this.target;
    // A second unbind throws because target is cleared after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancel = null;
    target.ivActionClose = null;
    target.recyclerView = null;
    target.cancleText = null;
  }
}
