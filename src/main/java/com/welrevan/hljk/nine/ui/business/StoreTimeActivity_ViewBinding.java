/*
 * Assigns StoreTimeActivity's six bound view fields from a view hierarchy and nulls them on
 * unbind. The lookups use the same layout ids the activity's annotations declare, each cast to the
 * field's widget type. Unbind clears the activity reference first, so a repeated call is rejected.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class StoreTimeActivity_ViewBinding implements Unbinder {
  private StoreTimeActivity target;

  public StoreTimeActivity_ViewBinding(StoreTimeActivity target) {
    // Searches from the window's decor view, which requires the activity's layout to be in place
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public StoreTimeActivity_ViewBinding(StoreTimeActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched widget type throws here, with the quoted field name in the
    // message.
    target.tvShopBusinessHoursStart = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours_start, "field 'tvShopBusinessHoursStart'", TextView.class);
    target.tvShopBusinessHoursEnd = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours_end, "field 'tvShopBusinessHoursEnd'", TextView.class);
    target.etShopReserveNum = Utils.findRequiredViewAsType(source, R.id.et_shop_reserve_num, "field 'etShopReserveNum'", EditText.class);
    target.tvShopTimeConfirm = Utils.findRequiredViewAsType(source, R.id.tv_shop_time_confirm, "field 'tvShopTimeConfirm'", TextView.class);
    target.rlvShopReserveDay = Utils.findRequiredViewAsType(source, R.id.rlv_shop_reserve_day, "field 'rlvShopReserveDay'", RecyclerView.class);
    target.rlvShopReserveTime = Utils.findRequiredViewAsType(source, R.id.rlv_shop_reserve_time, "field 'rlvShopReserveTime'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StoreTimeActivity target = this.target;
    // Guards against unbinding twice; the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them after unbind
    // gets null.
    target.tvShopBusinessHoursStart = null;
    target.tvShopBusinessHoursEnd = null;
    target.etShopReserveNum = null;
    target.tvShopTimeConfirm = null;
    target.rlvShopReserveDay = null;
    target.rlvShopReserveTime = null;
  }
}
