/*
 * Fills the view fields of GiftGoodActionActivity from its layout and clears them again on unbind.
 * The constructor looks each id up under a root view; unbind drops the target reference and nulls
 * every bound field.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class GiftGoodActionActivity_ViewBinding implements Unbinder {
  private GiftGoodActionActivity target;

  /**
   * Uses the window's decor view as the search root, so every bound id must be somewhere in the
   * activity's content.
   */
  public GiftGoodActionActivity_ViewBinding(GiftGoodActionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails if its id is missing or the view is not of the requested class; the
   * quoted field name is used in that error.
   */
  public GiftGoodActionActivity_ViewBinding(GiftGoodActionActivity target, View source) {
    this.target = target;

    // Bound as a plain View, with no type check, because it is only used as a click target.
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
    target.ll_good_action = Utils.findRequiredViewAsType(source, R.id.ll_good_action, "field 'll_good_action'", LinearLayout.class);
    target.tv_gift_good_join = Utils.findRequiredViewAsType(source, R.id.tv_gift_good_join, "field 'tv_gift_good_join'", TextView.class);
  }

  /**
   * The target is cleared first, so a second unbind call throws instead of nulling fields twice.
   */
  @Override
  public void unbind() {
    GiftGoodActionActivity target = this.target;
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
    target.ll_good_action = null;
    target.tv_gift_good_join = null;
  }
}
