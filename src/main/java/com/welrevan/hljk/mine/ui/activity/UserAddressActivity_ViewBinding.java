/*
 * Binds UserAddressActivity's list, refresh layout and add button from a view tree, and clears
 * those fields again on unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class UserAddressActivity_ViewBinding implements Unbinder {
  private UserAddressActivity target;

  public UserAddressActivity_ViewBinding(UserAddressActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserAddressActivity_ViewBinding(UserAddressActivity target, View source) {
    this.target = target;

    target.rlvAddress = Utils.findRequiredViewAsType(source, R.id.rlv_address, "field 'rlvAddress'", RecyclerView.class);
    target.srlAddress = Utils.findRequiredViewAsType(source, R.id.srl_address, "field 'srlAddress'", SmartRefreshLayout.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAddressActivity target = this.target;
    // A second unbind throws; target is nulled first so that the check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvAddress = null;
    target.srlAddress = null;
    target.tvAddressAdd = null;
  }
}
