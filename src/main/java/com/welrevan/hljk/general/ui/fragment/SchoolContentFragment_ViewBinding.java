/*
 * Binds the fragment's refresh layout and article list from the inflated view by id, and clears
 * them again on unbind. Each lookup fails if the view is missing or has another type.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SchoolContentFragment_ViewBinding implements Unbinder {
  private SchoolContentFragment target;

  public SchoolContentFragment_ViewBinding(SchoolContentFragment target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolContentFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
