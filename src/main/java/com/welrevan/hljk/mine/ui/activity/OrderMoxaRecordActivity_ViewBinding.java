/*
 * ButterKnife binding that looks up the refresh layout and recycler view of
 * OrderMoxaRecordActivity and clears both fields on unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderMoxaRecordActivity_ViewBinding implements Unbinder {
  private OrderMoxaRecordActivity target;

  public OrderMoxaRecordActivity_ViewBinding(OrderMoxaRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderMoxaRecordActivity_ViewBinding(OrderMoxaRecordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and it names the field in the message.
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderMoxaRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above.
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
