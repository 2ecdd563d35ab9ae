/*
 * Binds DeviceManageNewActivity's tab strip and pager by looking them up by id within the source
 * view, and releases them on unbind. Binding must follow setting the activity's layout, or the
 * lookups find nothing.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrevan.hljk.R;

public class DeviceManageNewActivity_ViewBinding implements Unbinder {
  private DeviceManageNewActivity target;

  @UiThread
  public DeviceManageNewActivity_ViewBinding(DeviceManageNewActivity target) {
    // The window's decor view is the root, so the whole layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceManageNewActivity_ViewBinding(DeviceManageNewActivity target, View source) {
    this.target = target;

    target.stlSchoolClassify = Utils.findRequiredViewAsType(source, R.id.stl_device_classify, "field 'stlSchoolClassify'", SlidingTabLayout.class);
    target.vpSchool = Utils.findRequiredViewAsType(source, R.id.vp_device, "field 'vpSchool'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceManageNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws rather than clearing twice.
    this.target = null;

    target.stlSchoolClassify = null;
    target.vpSchool = null;
  }
}
