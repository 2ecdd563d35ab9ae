/*
 * ButterKnife binding for BuyerShowActivity. The constructor looks up the refresh layout and the
 * list by id under the given root, which by default is the window's decor view, and stores them in
 * the activity's fields; unbind clears those fields and the stored target.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BuyerShowActivity_ViewBinding implements Unbinder {
  private BuyerShowActivity target;

  @UiThread
  public BuyerShowActivity_ViewBinding(BuyerShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerShowActivity_ViewBinding(BuyerShowActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerShowActivity target = this.target;
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
