/*
 * Connects views from the layout of a GoodsActionActivity to that activity's fields, and
 * disconnects them again. The one-argument constructor uses the window's decor view as the search
 * root and passes it to the two-argument constructor. That constructor looks up each view by
 * resource id through ButterKnife's Utils and stores it in the matching field. unbind() may run
 * only once: it clears the stored target first, so a second call throws IllegalStateException, and
 * then sets every bound field to null.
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

public class GoodsActionActivity_ViewBinding implements Unbinder {
  private GoodsActionActivity target;

  public GoodsActionActivity_ViewBinding(GoodsActionActivity target) {
    // The decor view is the root, so every id below must already be in the content view the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with the quoted field name in its message if the id is absent, or if the
   * view is not of the requested class.
   */
  public GoodsActionActivity_ViewBinding(GoodsActionActivity target, View source) {
    this.target = target;

    // vCancel is requested as a plain View, so no class check applies to it.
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
    GoodsActionActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails here instead of nulling
    // fields twice.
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
