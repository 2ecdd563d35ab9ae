/*
 * Butter Knife binding that looks up the refresh layout and the list in the inflated view and
 * writes them into ShopContentFragment's fields. findRequiredViewAsType fails if either id is
 * missing or has another type. unbind clears both fields.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopContentFragment_ViewBinding implements Unbinder {
  private ShopContentFragment target;

  public ShopContentFragment_ViewBinding(ShopContentFragment target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopContentFragment target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
