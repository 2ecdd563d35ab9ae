package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

/**
 * Fills VipOpenActivity's eleven bound view fields from a layout root and clears them on unbind.
 * Each lookup is required, so a missing id or a view of the wrong type throws during binding,
 * naming the field in the message. The one-argument constructor searches the activity window's
 * decor view, so the layout must already be set. unbind runs only once: it clears target first,
 * and a second call throws IllegalStateException.
 */
public class VipOpenActivity_ViewBinding implements Unbinder {
  private VipOpenActivity target;

  public VipOpenActivity_ViewBinding(VipOpenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipOpenActivity_ViewBinding(VipOpenActivity target, View source) {
    this.target = target;

    target.etBuyVipNum = Utils.findRequiredViewAsType(source, R.id.et_buy_vip_num, "field 'etBuyVipNum'", EditText.class);
    target.cbBuyVipAgreement = Utils.findRequiredViewAsType(source, R.id.cb_buy_vip_agreement, "field 'cbBuyVipAgreement'", CheckBox.class);
    target.tvBuyVipAgreement = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_agreement, "field 'tvBuyVipAgreement'", TextView.class);
    target.tvBuyVipConfirm = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_confirm, "field 'tvBuyVipConfirm'", TextView.class);
    target.tvPresentedNum = Utils.findRequiredViewAsType(source, R.id.tv_presented_num, "field 'tvPresentedNum'", TextView.class);
    target.etPresentedMobile = Utils.findRequiredViewAsType(source, R.id.et_presented_mobile, "field 'etPresentedMobile'", EditText.class);
    target.etPresentedCode = Utils.findRequiredViewAsType(source, R.id.et_presented_code, "field 'etPresentedCode'", EditText.class);
    target.tvPresentedSend = Utils.findRequiredViewAsType(source, R.id.tv_presented_send, "field 'tvPresentedSend'", TextView.class);
    target.tvPresentedConfirm = Utils.findRequiredViewAsType(source, R.id.tv_presented_confirm, "field 'tvPresentedConfirm'", TextView.class);
    // The minus and plus image buttons are required like the rest; binding order here has no
    // effect.
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
  }

  @Override
  public void unbind() {
    VipOpenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must check them, as
    // showData does for tvPresentedNum.
    target.etBuyVipNum = null;
    target.cbBuyVipAgreement = null;
    target.tvBuyVipAgreement = null;
    target.tvBuyVipConfirm = null;
    target.tvPresentedNum = null;
    target.etPresentedMobile = null;
    target.etPresentedCode = null;
    target.tvPresentedSend = null;
    target.tvPresentedConfirm = null;
    target.ivJian = null;
    target.ivJia = null;
  }
}
