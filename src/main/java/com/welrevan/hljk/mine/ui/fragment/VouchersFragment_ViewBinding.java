/*
 * Fills VouchersFragment's refresh layout, list and confirm-button fields by looking up their ids
 * in the inflated source view, typed to each field's class; ButterKnife's required lookup throws
 * if a view is absent. unbind nulls those three fields and the stored target. A second call throws
 * IllegalStateException because the target is already null.
 */
package com.welrevan.hljk.mine.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class VouchersFragment_ViewBinding implements Unbinder {
  private VouchersFragment target;

  public VouchersFragment_ViewBinding(VouchersFragment target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.tv_choose_sure = Utils.findRequiredViewAsType(source, R.id.tv_choose_sure, "field 'tv_choose_sure'", TextView.class);
  }

  @Override
  public void unbind() {
    VouchersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
    target.tv_choose_sure = null;
  }
}
