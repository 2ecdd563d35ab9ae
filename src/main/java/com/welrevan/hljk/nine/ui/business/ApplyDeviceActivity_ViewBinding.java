/*
 * Butter Knife binding for ApplyDeviceActivity. The constructor resolves twenty views by id under
 * a root view and writes them into the activity's package-visible fields, which the activity code
 * reads directly. unbind nulls the same twenty fields and drops its own reference to the activity,
 * so a binding can be cleared only once.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ApplyDeviceActivity_ViewBinding implements Unbinder {
  private ApplyDeviceActivity target;

  public ApplyDeviceActivity_ViewBinding(ApplyDeviceActivity target) {
    // Uses the window's decor view as the root, so the activity's content view has to be set
    // before this constructor runs or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public ApplyDeviceActivity_ViewBinding(ApplyDeviceActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, throws with the field's
    // name in the message instead of leaving the field null.
    target.rbPromoteDeviceNo = Utils.findRequiredViewAsType(source, R.id.rb_promote_device_no, "field 'rbPromoteDeviceNo'", RadioButton.class);
    target.rgPromoteDevice = Utils.findRequiredViewAsType(source, R.id.rg_promote_device, "field 'rgPromoteDevice'", RadioGroup.class);
    target.tvPromoteUserNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_promote_user_name_title, "field 'tvPromoteUserNameTitle'", TextView.class);
    target.tvPromoteUserName = Utils.findRequiredViewAsType(source, R.id.tv_promote_user_name, "field 'tvPromoteUserName'", TextView.class);
    target.etPromoteMobile = Utils.findRequiredViewAsType(source, R.id.et_promote_mobile, "field 'etPromoteMobile'", EditText.class);
    target.etPromoteShopName = Utils.findRequiredViewAsType(source, R.id.et_promote_shop_name, "field 'etPromoteShopName'", EditText.class);
    target.tvShopAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_location, "field 'tvShopAddressLocation'", TextView.class);
    target.tvPromoteAddress = Utils.findRequiredViewAsType(source, R.id.tv_promote_address, "field 'tvPromoteAddress'", TextView.class);
    target.etPromoteAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_promote_address_details, "field 'etPromoteAddressDetails'", EditText.class);
    target.ivPromoteCardFront = Utils.findRequiredViewAsType(source, R.id.iv_promote_card_front, "field 'ivPromoteCardFront'", ImageView.class);
    target.ivPromoteCardBack = Utils.findRequiredViewAsType(source, R.id.iv_promote_card_back, "field 'ivPromoteCardBack'", ImageView.class);
    target.clPromoteShopAddress = Utils.findRequiredViewAsType(source, R.id.cl_promote_shop_address, "field 'clPromoteShopAddress'", ConstraintLayout.class);
    target.tvPromoteTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_promote_time_start, "field 'tvPromoteTimeStart'", TextView.class);
    target.tvPromoteTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_promote_time_end, "field 'tvPromoteTimeEnd'", TextView.class);
    target.clPromoteValidity = Utils.findRequiredViewAsType(source, R.id.cl_promote_validity, "field 'clPromoteValidity'", ConstraintLayout.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'ivBusinessLicense'", ImageView.class);
    target.clBusinessLicense = Utils.findRequiredViewAsType(source, R.id.cl_business_license, "field 'clBusinessLicense'", ConstraintLayout.class);
    target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shop_photo, "field 'ivShopPhoto'", ImageView.class);
    target.clShopPhoto = Utils.findRequiredViewAsType(source, R.id.cl_shop_photo, "field 'clShopPhoto'", ConstraintLayout.class);
    target.tvPromoteConfirm = Utils.findRequiredViewAsType(source, R.id.tv_promote_confirm, "field 'tvPromoteConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ApplyDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind hits the check above and throws instead
    // of repeating the work.
    this.target = null;

    // Nulling every bound view lets the activity's views be collected even if this binding object
    // outlives them. These lines mirror the constructor's assignments one for one, so a binding
    // added there needs a matching line here.
    target.rbPromoteDeviceNo = null;
    target.rgPromoteDevice = null;
    target.tvPromoteUserNameTitle = null;
    target.tvPromoteUserName = null;
    target.etPromoteMobile = null;
    target.etPromoteShopName = null;
    target.tvShopAddressLocation = null;
    target.tvPromoteAddress = null;
    target.etPromoteAddressDetails = null;
    target.ivPromoteCardFront = null;
    target.ivPromoteCardBack = null;
    target.clPromoteShopAddress = null;
    target.tvPromoteTimeStart = null;
    target.tvPromoteTimeEnd = null;
    target.clPromoteValidity = null;
    target.ivBusinessLicense = null;
    target.clBusinessLicense = null;
    target.ivShopPhoto = null;
    target.clShopPhoto = null;
    target.tvPromoteConfirm = null;
  }
}
