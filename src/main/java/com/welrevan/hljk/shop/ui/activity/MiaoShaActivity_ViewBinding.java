/*
 * Connects MiaoShaActivity's two annotated fields to the refresh layout and list views, looking
 * them up by id from the window's decor view unless a root view is given. unbind clears the fields
 * and the stored target, so calling it twice throws IllegalStateException.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MiaoShaActivity_ViewBinding implements Unbinder {
  private MiaoShaActivity target;

  public MiaoShaActivity_ViewBinding(MiaoShaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiaoShaActivity_ViewBinding(MiaoShaActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MiaoShaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
