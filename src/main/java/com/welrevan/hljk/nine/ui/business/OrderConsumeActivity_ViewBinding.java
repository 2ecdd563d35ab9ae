/*
 * Binds OrderConsumeActivity's nine view fields, its labels, confirm button, count field and
 * plus/minus icons, to views found by id under a root view, and nulls them all again on unbind.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class OrderConsumeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind clears it.
   */
  private OrderConsumeActivity target;

  public OrderConsumeActivity_ViewBinding(OrderConsumeActivity target) {
    // With no root given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails if the id is missing or the view has a different type, and the error names
   * the field being bound.
   */
  public OrderConsumeActivity_ViewBinding(OrderConsumeActivity target, View source) {
    this.target = target;

    target.tvConsumeUserName = Utils.findRequiredViewAsType(source, R.id.tv_consume_user_name, "field 'tvConsumeUserName'", TextView.class);
    target.tvConsumeShopName = Utils.findRequiredViewAsType(source, R.id.tv_consume_shop_name, "field 'tvConsumeShopName'", TextView.class);
    target.tvCconsumeCount = Utils.findRequiredViewAsType(source, R.id.tv_consume_count, "field 'tvCconsumeCount'", TextView.class);
    target.tvConsumeShop = Utils.findRequiredViewAsType(source, R.id.tv_consume_shop, "field 'tvConsumeShop'", TextView.class);
    target.tvConsumeTime = Utils.findRequiredViewAsType(source, R.id.tv_consume_time, "field 'tvConsumeTime'", TextView.class);
    target.tvConsumeConfirm = Utils.findRequiredViewAsType(source, R.id.tv_consume_confirm, "field 'tvConsumeConfirm'", TextView.class);
    // Bound as an EditText so that setInitView can attach its text watcher and move the selection.
    target.etBuyVipNum = Utils.findRequiredViewAsType(source, R.id.et_buy_vip_num, "field 'etBuyVipNum'", EditText.class);
    // Click listeners for these icons are attached in setInitView, not here.
    target.ivJian = Utils.findRequiredViewAsType(source, R.id.iv_jian, "field 'ivJian'", ImageView.class);
    target.ivJia = Utils.findRequiredViewAsType(source, R.id.iv_jia, "field 'ivJia'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderConsumeActivity target = this.target;
    // Calling unbind twice throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the bound state is reset even though the
    // activity reference is still held locally.
    this.target = null;

    // Each field is nulled so the activity no longer holds on to its views.
    target.tvConsumeUserName = null;
    target.tvConsumeShopName = null;
    target.tvCconsumeCount = null;
    target.tvConsumeShop = null;
    target.tvConsumeTime = null;
    target.tvConsumeConfirm = null;
    target.etBuyVipNum = null;
    target.ivJian = null;
    target.ivJia = null;
  }
}
