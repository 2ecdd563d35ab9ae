/*
 * Binds FuLiActivity's three annotated view fields by looking up each id under a source view,
 * which is the window's decor view when none is given, and clears them again on unbind.
 * findRequiredViewAsType fails if a view is missing or has another type. unbind may run once; a
 * second call throws because the target reference has already been set to null.
 */
package com.welrevan.hljk.general.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FuLiActivity_ViewBinding implements Unbinder {
  private FuLiActivity target;

  @UiThread
  public FuLiActivity_ViewBinding(FuLiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FuLiActivity_ViewBinding(FuLiActivity target, View source) {
    this.target = target;

    target.ll_fu_li = Utils.findRequiredViewAsType(source, R.id.ll_fu_li, "field 'll_fu_li'", LinearLayout.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuLiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fu_li = null;
    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
