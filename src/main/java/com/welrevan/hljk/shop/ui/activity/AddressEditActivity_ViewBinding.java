/*
 * Binds the six views of AddressEditActivity into its fields and clears them again. The
 * one-argument constructor searches the window's decor view. findRequiredViewAsType fails at once
 * when an id is missing or has the wrong type, so the layout and the fields must stay in step.
 * unbind sets every field to null and throws if it is called twice.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    target.etAddressName = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'etAddressName'", EditText.class);
    target.etAddressMobile = Utils.findRequiredViewAsType(source, R.id.et_address_mobile, "field 'etAddressMobile'", EditText.class);
    target.tvAddressArea = Utils.findRequiredViewAsType(source, R.id.tv_address_area, "field 'tvAddressArea'", TextView.class);
    target.etAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'etAddressDetails'", EditText.class);
    target.switchAddressDefault = Utils.findRequiredViewAsType(source, R.id.switch_address_default, "field 'switchAddressDefault'", Switch.class);
    target.tvAddressAdd = Utils.findRequiredViewAsType(source, R.id.tv_address_add, "field 'tvAddressAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressEditActivity target = this.target;
    // target is set to null right after this check, so a second unbind reaches it and throws.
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
