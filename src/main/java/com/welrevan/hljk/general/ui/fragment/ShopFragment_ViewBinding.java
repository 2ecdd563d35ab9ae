/*
 * Binds the views of a ShopFragment's inflated layout into that fragment's fields and later
 * releases them. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, which requires the view to exist and to be of the given class, and
 * stores it in the matching target field. unbind clears the same fields and drops the target
 * reference, so the fragment holds no views after teardown. unbind may run only once per binding
 * object; a second call throws IllegalStateException.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopFragment target;

  public ShopFragment_ViewBinding(ShopFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when the id is missing or the view has
    // another type.
    target.srl_shop = Utils.findRequiredViewAsType(source, R.id.srl_shop, "field 'srl_shop'", SmartRefreshLayout.class);
    target.tv_search_content = Utils.findRequiredViewAsType(source, R.id.tv_search_content, "field 'tv_search_content'", TextView.class);
    target.tv_card_num = Utils.findRequiredViewAsType(source, R.id.tv_card_num, "field 'tv_card_num'", TextView.class);
    target.rv_shop_classify = Utils.findRequiredViewAsType(source, R.id.rv_shop_classify, "field 'rv_shop_classify'", RecyclerView.class);
    target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPager.class);
    target.header_ic_card = Utils.findRequiredViewAsType(source, R.id.header_ic_card, "field 'header_ic_card'", TextView.class);
    // The class passed must match the view type declared in the layout, so cl_ms and cl_tg
    // (LinearLayout) and cl_sc (ConstraintLayout) fail the lookup if the layout changes their
    // type.
    target.cl_ms = Utils.findRequiredViewAsType(source, R.id.cl_ms, "field 'cl_ms'", LinearLayout.class);
    target.tv_ms_shi = Utils.findRequiredViewAsType(source, R.id.tv_ms_shi, "field 'tv_ms_shi'", TextView.class);
    target.tv_ms_fen = Utils.findRequiredViewAsType(source, R.id.tv_ms_fen, "field 'tv_ms_fen'", TextView.class);
    target.tv_ms_miao = Utils.findRequiredViewAsType(source, R.id.tv_ms_miao, "field 'tv_ms_miao'", TextView.class);
    target.rv_shop_ms = Utils.findRequiredViewAsType(source, R.id.rv_shop_ms, "field 'rv_shop_ms'", RecyclerView.class);
    target.cl_tg = Utils.findRequiredViewAsType(source, R.id.cl_tg, "field 'cl_tg'", LinearLayout.class);
    target.rv_shop_tg = Utils.findRequiredViewAsType(source, R.id.rv_shop_tg, "field 'rv_shop_tg'", RecyclerView.class);
    target.iv_sc_share = Utils.findRequiredViewAsType(source, R.id.iv_sc_share, "field 'iv_sc_share'", ImageView.class);
    target.cl_sc = Utils.findRequiredViewAsType(source, R.id.cl_sc, "field 'cl_sc'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding object is already marked as
    // released.
    this.target = null;

    // Nulls every field the constructor set, so a field added there needs a matching line here.
    target.srl_shop = null;
    target.tv_search_content = null;
    target.tv_card_num = null;
    target.rv_shop_classify = null;
    target.vp_goods = null;
    target.header_ic_card = null;
    target.cl_ms = null;
    target.tv_ms_shi = null;
    target.tv_ms_fen = null;
    target.tv_ms_miao = null;
    target.rv_shop_ms = null;
    target.cl_tg = null;
    target.rv_shop_tg = null;
    target.iv_sc_share = null;
    target.cl_sc = null;
  }
}
