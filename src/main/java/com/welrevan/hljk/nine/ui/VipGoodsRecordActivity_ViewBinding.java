/*
 * Finds the record screen's RadioGroup and ViewPager in a root view and assigns them to the
 * activity's fields. unbind() nulls them again and throws if it is called a second time.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class VipGoodsRecordActivity_ViewBinding implements Unbinder {
  private VipGoodsRecordActivity target;

  public VipGoodsRecordActivity_ViewBinding(VipGoodsRecordActivity target) {
    // Uses the window's decor view, so this constructor has to run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public VipGoodsRecordActivity_ViewBinding(VipGoodsRecordActivity target, View source) {
    this.target = target;

    target.rgOrderMoxa = Utils.findRequiredViewAsType(source, R.id.rg_order_vip_goods, "field 'rgOrderMoxa'", RadioGroup.class);
    target.vpVipGoods = Utils.findRequiredViewAsType(source, R.id.vp_vip_goods, "field 'vpVipGoods'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VipGoodsRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgOrderMoxa = null;
    target.vpVipGoods = null;
  }
}
