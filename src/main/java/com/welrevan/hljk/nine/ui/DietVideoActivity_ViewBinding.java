/*
 * Connects DietVideoActivity's view fields to the views in its layout and disconnects them again.
 * The constructor looks up each id under a root view, checks its type and stores it in the
 * matching field. unbind nulls those same six fields and the stored target, so a later call fails.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welrevan.hljk.R;
import com.welrevan.hljk.nine.stub.ConflictRecyclerView;
import com.welrevan.hljk.nine.stub.NestedScrollLayout;

public class DietVideoActivity_ViewBinding implements Unbinder {
  private DietVideoActivity target;

  @UiThread
  public DietVideoActivity_ViewBinding(DietVideoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DietVideoActivity_ViewBinding(DietVideoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.nsl_body = Utils.findRequiredViewAsType(source, R.id.nsl_body, "field 'nsl_body'", NestedScrollLayout.class);
    target.crv_top = Utils.findRequiredViewAsType(source, R.id.crv_top, "field 'crv_top'", ConflictRecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_view, "field 'viewPager'", ViewPager2.class);
    target.iv_back_finish = Utils.findRequiredViewAsType(source, R.id.iv_back_finish, "field 'iv_back_finish'", ImageView.class);
    target.tv_float_title = Utils.findRequiredViewAsType(source, R.id.tv_float_title, "field 'tv_float_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DietVideoActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsl_body = null;
    target.crv_top = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.iv_back_finish = null;
    target.tv_float_title = null;
  }
}
