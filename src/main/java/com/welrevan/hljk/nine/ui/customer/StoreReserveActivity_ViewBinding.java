/*
 * Binds the eight views of StoreReserveActivity's layout to its fields through Butter Knife and
 * later clears them. The one-argument constructor searches the activity's window, while the
 * two-argument one searches any given root view. unbind nulls every field so the activity no
 * longer holds its views, and it may run only once per binding object.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class StoreReserveActivity_ViewBinding implements Unbinder {
  private StoreReserveActivity target;

  public StoreReserveActivity_ViewBinding(StoreReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreReserveActivity_ViewBinding(StoreReserveActivity target, View source) {
    this.target = target;

    // Each lookup is required. If the id is missing from source or the view has a different class,
    // Butter Knife raises an error that uses the quoted field description, so the layout and these
    // field types must match.
    target.rlvReserveDay = Utils.findRequiredViewAsType(source, R.id.rlv_reserve_day, "field 'rlvReserveDay'", RecyclerView.class);
    target.tvReserveAm = Utils.findRequiredViewAsType(source, R.id.tv_reserve_am, "field 'tvReserveAm'", TextView.class);
    target.tvReservePm = Utils.findRequiredViewAsType(source, R.id.tv_reserve_pm, "field 'tvReservePm'", TextView.class);
    target.rlvReserveTime = Utils.findRequiredViewAsType(source, R.id.rlv_reserve_time, "field 'rlvReserveTime'", RecyclerView.class);
    target.etReserveName = Utils.findRequiredViewAsType(source, R.id.et_reserve_name, "field 'etReserveName'", EditText.class);
    target.etReservePhone = Utils.findRequiredViewAsType(source, R.id.et_reserve_phone, "field 'etReservePhone'", EditText.class);
    target.tvReserveSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_reserve_select_time, "field 'tvReserveSelectTime'", TextView.class);
    target.tvReserveConfirm = Utils.findRequiredViewAsType(source, R.id.tv_reserve_confirm, "field 'tvReserveConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreReserveActivity target = this.target;
    // A second unbind throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvReserveDay = null;
    target.tvReserveAm = null;
    target.tvReservePm = null;
    target.rlvReserveTime = null;
    target.etReserveName = null;
    target.etReservePhone = null;
    target.tvReserveSelectTime = null;
    target.tvReserveConfirm = null;
  }
}
