/*
 * Binds the activity's twelve view fields to views found by id in a given root, and clears them
 * all again on unbind. Utils.findRequiredView and findRequiredViewAsType fail when an id is
 * missing or, for the typed lookups, the view is of another class, so the layout must contain
 * every id listed.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class KillGoodActionActivity_ViewBinding implements Unbinder {
  private KillGoodActionActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set on the activity.
   */
  public KillGoodActionActivity_ViewBinding(KillGoodActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public KillGoodActionActivity_ViewBinding(KillGoodActionActivity target, View source) {
    this.target = target;

    // Bound as a plain View, so any view class with this id is accepted.
    target.vCancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'vCancel'");
    target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close, "field 'ivActionClose'", ImageView.class);
    target.ivActionGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_action_goods_cover, "field 'ivActionGoodsCover'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_action_goods_name, "field 'tvGoodsName'", TextView.class);
    target.rlvActionGoodsSize = Utils.findRequiredViewAsType(source, R.id.rlv_action_goods_size, "field 'rlvActionGoodsSize'", RecyclerView.class);
    target.ivGoodsSub = Utils.findRequiredViewAsType(source, R.id.iv_action_goods_sub, "field 'ivGoodsSub'", ImageView.class);
    target.etGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_action_goods_num, "field 'etGoodsNum'", EditText.class);
    target.ivGoodsAdd = Utils.findRequiredViewAsType(source, R.id.iv_action_goods_add, "field 'ivGoodsAdd'", ImageView.class);
    target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tv_action_goods_sales, "field 'tvGoodsSales'", TextView.class);
    target.tvPriceInteger = Utils.findRequiredViewAsType(source, R.id.tv_action_goods_price_integer, "field 'tvPriceInteger'", TextView.class);
    target.tvActionGoodsAdd = Utils.findRequiredViewAsType(source, R.id.tv_action_goods_add, "field 'tvActionGoodsAdd'", TextView.class);
    target.tvActionGoodsBuy = Utils.findRequiredViewAsType(source, R.id.tv_action_goods_buy, "field 'tvActionGoodsBuy'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind call throws instead of clearing
    // them again.
    KillGoodActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancel = null;
    target.ivActionClose = null;
    target.ivActionGoodsCover = null;
    target.tvGoodsName = null;
    target.rlvActionGoodsSize = null;
    target.ivGoodsSub = null;
    target.etGoodsNum = null;
    target.ivGoodsAdd = null;
    target.tvGoodsSales = null;
    target.tvPriceInteger = null;
    target.tvActionGoodsAdd = null;
    target.tvActionGoodsBuy = null;
  }
}
