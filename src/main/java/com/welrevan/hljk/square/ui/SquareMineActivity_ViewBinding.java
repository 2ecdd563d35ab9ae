/*
 * Connects SquareMineActivity's two view fields to the views with ids srl_public and
 * rlv_public_all, and clears them again on unbind. findRequiredViewAsType throws if a view is
 * missing or has another type, so the layout must provide both.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SquareMineActivity_ViewBinding implements Unbinder {
  private SquareMineActivity target;

  public SquareMineActivity_ViewBinding(SquareMineActivity target) {
    // Without an explicit root view, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SquareMineActivity_ViewBinding(SquareMineActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SquareMineActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
