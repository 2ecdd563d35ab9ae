/*
 * Binds DeviceVipActivity's list and refresh-layout fields to views found by id under a root view,
 * and nulls them again on unbind.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceVipActivity_ViewBinding implements Unbinder {
  private DeviceVipActivity target;

  public DeviceVipActivity_ViewBinding(DeviceVipActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceVipActivity_ViewBinding(DeviceVipActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the message names the
    // field.
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DeviceVipActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
