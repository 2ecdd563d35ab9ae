/*
 * Looks up each of UserAddressEditActivity's six bound views by id under the given root and
 * assigns them to its fields. unbind nulls the same fields again, and the target can be unbound
 * only once.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class UserAddressEditActivity_ViewBinding implements Unbinder {
  private UserAddressEditActivity target;

  public UserAddressEditActivity_ViewBinding(UserAddressEditActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserAddressEditActivity_ViewBinding(UserAddressEditActivity target, View source) {
    this.target = target;

    // The field description is passed along for the error raised when a view is missing or has
    // another type.
    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressMobile = Utils.findRequiredViewAsType(source, R.id.et_address_mobile, "field 'etAddressMobile'", EditText.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    target.switchAddressDefault = Utils.findRequiredViewAsType(source, R.id.switch_address_default, "field 'switchAddressDefault'", Switch.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    UserAddressEditActivity target = this.target;
    // A second unbind throws; target is nulled first so that the check trips on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddressName = null;
    target.etAddressMobile = null;
    target.tvAddressArea = null;
    target.etAddressDetails = null;
    target.switchAddressDefault = null;
    target.tvAddressAdd = null;
  }
}
