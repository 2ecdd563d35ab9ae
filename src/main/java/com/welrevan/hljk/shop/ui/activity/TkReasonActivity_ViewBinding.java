/*
 * Binds the four views of TkReasonActivity by id and assigns them to its fields, searching the
 * window decor view or a given root view. unbind clears those fields again. Each binder can be
 * unbound only once.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TkReasonActivity_ViewBinding implements Unbinder {
  private TkReasonActivity target;

  public TkReasonActivity_ViewBinding(TkReasonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TkReasonActivity_ViewBinding(TkReasonActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the layout, and the quoted field name
    // appears in the error. The typed variants below also check the view class.
    target.vCancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'vCancel'");
    target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close, "field 'ivActionClose'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_cancle, "field 'recyclerView'", RecyclerView.class);
    target.cancleText = Utils.findRequiredViewAsType(source, R.id.tv_order_cancle, "field 'cancleText'", TextView.class);
  }

  @Override
  public void unbind() {
    TkReasonActivity target = this.target;
    // A second unbind throws. The target is cleared before the fields, so any later unbind fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancel = null;
    target.ivActionClose = null;
    target.recyclerView = null;
    target.cancleText = null;
  }
}
