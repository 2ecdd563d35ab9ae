/*
 * Binds the views of a HomeRedFragment layout to that fragment's fields by id, and clears those
 * fields again on unbind. The constructor looks up each view under the given root and assigns it
 * to the target. unbind nulls exactly the same fields and drops the target reference, so one
 * binding may be unbound only once.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.welrevan.hljk.view.DanMuView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeRedFragment_ViewBinding implements Unbinder {
  private HomeRedFragment target;

  /**
   * Each required-view lookup throws when the id is missing from source or the view has a
   * different type. The quoted field name is used in that error message.
   */
  public HomeRedFragment_ViewBinding(HomeRedFragment target, View source) {
    this.target = target;

    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.viewBarStatus = Utils.findRequiredView(source, R.id.view_bar_status, "field 'viewBarStatus'");
    target.rv_home = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rv_home'", RecyclerView.class);
    target.tvHomeHello = Utils.findRequiredViewAsType(source, R.id.tv_home_hello, "field 'tvHomeHello'", TextView.class);
    target.ivDing = Utils.findRequiredViewAsType(source, R.id.iv_ding, "field 'ivDing'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.tvDing = Utils.findRequiredViewAsType(source, R.id.tv_ding, "field 'tvDing'", TextView.class);
    target.cl_home = Utils.findRequiredViewAsType(source, R.id.cl_home, "field 'cl_home'", ConstraintLayout.class);
    target.dmv_home_red = Utils.findRequiredViewAsType(source, R.id.dmv_home_red, "field 'dmv_home_red'", DanMuView.class);
  }

  @Override
  public void unbind() {
    HomeRedFragment target = this.target;
    // A null target marks a binding that has already been cleared, so a second call fails here
    // instead of nulling a fragment's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the fragment outlive its layout without holding on to
    // the old views.
    target.srlHome = null;
    target.viewBarStatus = null;
    target.rv_home = null;
    target.tvHomeHello = null;
    target.ivDing = null;
    target.iv_share = null;
    target.tvDing = null;
    target.cl_home = null;
    target.dmv_home_red = null;
  }
}
