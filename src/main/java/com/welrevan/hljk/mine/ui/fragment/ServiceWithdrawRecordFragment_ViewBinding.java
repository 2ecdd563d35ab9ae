/*
 * Binds the fragment's refresh layout and list fields to views found by id, and nulls both fields
 * on unbind. The lookup throws when an id is absent from the layout or the view has a different
 * type.
 */
package com.welrevan.hljk.mine.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ServiceWithdrawRecordFragment_ViewBinding implements Unbinder {
  private ServiceWithdrawRecordFragment target;

  public ServiceWithdrawRecordFragment_ViewBinding(ServiceWithdrawRecordFragment target,
      View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceWithdrawRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the fields, so any later unbind hits the check above and
    // throws.
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
