/*
 * Binds six views from a fragment layout onto a HomeFragment's fields, then clears them again. The
 * constructor resolves each view by id and checks its type. unbind() nulls the same fields, and it
 * can succeed only once per binding.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.welrevan.hljk.general.sub.AdsorptionView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup is required: if a view is missing, or has a different class than the field
   * expects, the helper throws during construction. So the layout must contain all six ids with
   * matching widget types.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.srlHome = Utils.findRequiredViewAsType(source, R.id.srl_home, "field 'srlHome'", SmartRefreshLayout.class);
    target.civHomeHeader = Utils.findRequiredViewAsType(source, R.id.civ_home_header, "field 'civHomeHeader'", CircleImageView.class);
    target.tvHomeHello = Utils.findRequiredViewAsType(source, R.id.tv_home_hello, "field 'tvHomeHello'", TextView.class);
    target.tvHomeDate = Utils.findRequiredViewAsType(source, R.id.tv_home_date, "field 'tvHomeDate'", TextView.class);
    target.rlvHomeTips = Utils.findRequiredViewAsType(source, R.id.rlv_home_tips, "field 'rlvHomeTips'", RecyclerView.class);
    target.adsorptionHomeVip = Utils.findRequiredViewAsType(source, R.id.adsorption_home_vip, "field 'adsorptionHomeVip'", AdsorptionView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is cleared before the fields, so a second unbind() call finds null and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlHome = null;
    target.civHomeHeader = null;
    target.tvHomeHello = null;
    target.tvHomeDate = null;
    target.rlvHomeTips = null;
    target.adsorptionHomeVip = null;
  }
}
