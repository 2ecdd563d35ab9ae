/*
 * Connects each view field of a GoodSpecActivity to its view in the layout and later clears those
 * fields. The one-argument constructor searches the activity window's decor view and hands off to
 * the two-argument one, which assigns every field through Butterknife's Utils lookups. Those
 * lookups throw when a required view is absent or has the wrong class. unbind may run only once,
 * because it clears the stored target before nulling the fields.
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

public class GoodSpecActivity_ViewBinding implements Unbinder {
  private GoodSpecActivity target;

  /**
   * Uses the whole window hierarchy as the search root, so the activity's content view must
   * already be set before this binding is created.
   */
  public GoodSpecActivity_ViewBinding(GoodSpecActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodSpecActivity_ViewBinding(GoodSpecActivity target, View source) {
    this.target = target;

    // vCancel is kept as a plain View, so only its presence is checked; every later line also
    // checks the view's class, and the quoted field name appears in the exception message when a
    // lookup fails.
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
    target.tv_good_spec_yx = Utils.findRequiredViewAsType(source, R.id.tv_good_spec_yx, "field 'tv_good_spec_yx'", TextView.class);
    target.rv_goods_spec = Utils.findRequiredViewAsType(source, R.id.rv_goods_spec, "field 'rv_goods_spec'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the stored one first, so a repeated call hits the
    // null check and throws instead of nulling the fields again.
    GoodSpecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be garbage-collected with their layout even while
    // the activity object is still reachable.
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
    target.tv_good_spec_yx = null;
    target.rv_goods_spec = null;
  }
}
