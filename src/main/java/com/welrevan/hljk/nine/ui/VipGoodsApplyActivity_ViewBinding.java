/*
 * Binds the VIP goods apply screen's views to the activity's fields and clears them again on
 * unbind. The constructor looks up each id in a root view and assigns the result to the matching
 * field of the activity. unbind() nulls those same fields so the activity holds no views once it
 * is torn down.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class VipGoodsApplyActivity_ViewBinding implements Unbinder {
  private VipGoodsApplyActivity target;

  /**
   * The decor view only holds the layout after the content view is set, so this constructor has to
   * run after that point.
   */
  public VipGoodsApplyActivity_ViewBinding(VipGoodsApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipGoodsApplyActivity_ViewBinding(VipGoodsApplyActivity target, View source) {
    this.target = target;

    // The ButterKnife required-view lookup fails at once if the id is missing from the layout or
    // the view is of another type. The string only names the field in that error message.
    target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
    target.tvGoodsNotes = Utils.findRequiredViewAsType(source, R.id.tv_goods_notes, "field 'tvGoodsNotes'", TextView.class);
    target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'etGoodsNum'", EditText.class);
    target.tvVipGoodsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_vip_goods_confirm, "field 'tvVipGoodsConfirm'", TextView.class);
    target.tvGoodsRule = Utils.findRequiredViewAsType(source, R.id.tv_goods_rule, "field 'tvGoodsRule'", TextView.class);
    target.tvGoodsAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_address_title, "field 'tvGoodsAddressTitle'", TextView.class);
    target.tvDialogAddressName = Utils.findRequiredViewAsType(source, R.id.tv_dialog_address_name, "field 'tvDialogAddressName'", TextView.class);
    target.tvDialogAddressDefault = Utils.findRequiredViewAsType(source, R.id.tv_dialog_address_default, "field 'tvDialogAddressDefault'", TextView.class);
    target.tvDialogAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_dialog_address_details, "field 'tvDialogAddressDetails'", TextView.class);
    target.tvDialogAddressEmpty = Utils.findRequiredViewAsType(source, R.id.tv_dialog_address_empty, "field 'tvDialogAddressEmpty'", TextView.class);
    target.groupVipAddress = Utils.findRequiredViewAsType(source, R.id.group_vip_address, "field 'groupVipAddress'", Group.class);
  }

  @Override
  public void unbind() {
    // Clearing target before the fields means a second unbind() hits the null check and throws, so
    // the bindings are released exactly once.
    VipGoodsApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a view added above must also be
    // cleared in this list.
    target.ivGoodsCover = null;
    target.tvGoodsNotes = null;
    target.etGoodsNum = null;
    target.tvVipGoodsConfirm = null;
    target.tvGoodsRule = null;
    target.tvGoodsAddressTitle = null;
    target.tvDialogAddressName = null;
    target.tvDialogAddressDefault = null;
    target.tvDialogAddressDetails = null;
    target.tvDialogAddressEmpty = null;
    target.groupVipAddress = null;
  }
}
