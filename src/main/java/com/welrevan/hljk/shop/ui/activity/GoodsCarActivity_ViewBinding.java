/*
 * Binds the cart screen's list, select-all text, total price, total label and sum button to the
 * GoodsCarActivity fields of the same names, using the decor view as root when none is given. Each
 * lookup fails, naming the quoted field, if the id is absent or the view has another class.
 * unbind() clears the target before the fields, so a second call throws IllegalStateException.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class GoodsCarActivity_ViewBinding implements Unbinder {
  private GoodsCarActivity target;

  public GoodsCarActivity_ViewBinding(GoodsCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsCarActivity_ViewBinding(GoodsCarActivity target, View source) {
    this.target = target;

    target.lv_goods = Utils.findRequiredViewAsType(source, R.id.lv_goods, "field 'lv_goods'", ListView.class);
    target.tv_select_all = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    target.tv_sum_count = Utils.findRequiredViewAsType(source, R.id.tv_sum_count, "field 'tv_sum_count'", TextView.class);
    target.tv_sum_label = Utils.findRequiredViewAsType(source, R.id.tv_sum_label, "field 'tv_sum_label'", TextView.class);
    target.btn_sum = Utils.findRequiredViewAsType(source, R.id.btn_sum, "field 'btn_sum'", Button.class);
  }

  @Override
  public void unbind() {
    GoodsCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_goods = null;
    target.tv_select_all = null;
    target.tv_sum_count = null;
    target.tv_sum_label = null;
    target.btn_sum = null;
  }
}
