/*
 * Fills WalletRecordFragment's refresh layout and list fields from the inflated view by id;
 * ButterKnife's required lookup fails if either view is absent. unbind nulls both fields and the
 * stored target, and throws IllegalStateException if it has already run.
 */
package com.welrevan.hljk.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletRecordFragment_ViewBinding implements Unbinder {
  private WalletRecordFragment target;

  public WalletRecordFragment_ViewBinding(WalletRecordFragment target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
