package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Fills VipManageActivity's bound view fields from a layout root and clears them again. Each
 * lookup is required, so a missing id or a view of another type throws while binding, and the
 * message names the field. The one-argument constructor searches the activity's window decor view,
 * so the layout must already be set.
 */
public class VipManageActivity_ViewBinding implements Unbinder {
  private VipManageActivity target;

  public VipManageActivity_ViewBinding(VipManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipManageActivity_ViewBinding(VipManageActivity target, View source) {
    this.target = target;

    target.tvCustomerNum = Utils.findRequiredViewAsType(source, R.id.tv_customer_num, "field 'tvCustomerNum'", TextView.class);
    target.cetCustomerSearchContent = Utils.findRequiredViewAsType(source, R.id.cet_customer_search_content, "field 'cetCustomerSearchContent'", ClearEditText.class);
    target.tvCustomerSearch = Utils.findRequiredViewAsType(source, R.id.tv_customer_search, "field 'tvCustomerSearch'", TextView.class);
    target.clCustomerSearch = Utils.findRequiredViewAsType(source, R.id.cl_customer_search, "field 'clCustomerSearch'", ConstraintLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    VipManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail at the check above.
    this.target = null;

    // After this the activity's view fields are null, so any code that runs later must not touch
    // them.
    target.tvCustomerNum = null;
    target.cetCustomerSearchContent = null;
    target.tvCustomerSearch = null;
    target.clCustomerSearch = null;
    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
