/*
 * Assigns DeviceTaskVipActivity's list and refresh layout from id lookups inside the source view,
 * and unbind nulls them again. The activity must have set its layout before this runs.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DeviceTaskVipActivity_ViewBinding implements Unbinder {
  private DeviceTaskVipActivity target;

  @UiThread
  public DeviceTaskVipActivity_ViewBinding(DeviceTaskVipActivity target) {
    // Using the decor view as the source lets the lookups reach every view in the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceTaskVipActivity_ViewBinding(DeviceTaskVipActivity target, View source) {
    this.target = target;

    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceTaskVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, any further unbind call throws instead of repeating.
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
