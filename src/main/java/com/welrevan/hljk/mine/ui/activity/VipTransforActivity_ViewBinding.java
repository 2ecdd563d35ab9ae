/*
 * Wires the eight view fields of VipTransforActivity to views looked up by id under a root view,
 * and nulls them again in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class VipTransforActivity_ViewBinding implements Unbinder {
  private VipTransforActivity target;

  public VipTransforActivity_ViewBinding(VipTransforActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipTransforActivity_ViewBinding(VipTransforActivity target, View source) {
    this.target = target;

    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.iv_records = Utils.findRequiredViewAsType(source, R.id.iv_records, "field 'iv_records'", ImageView.class);
    target.tv_addr_selelct = Utils.findRequiredViewAsType(source, R.id.tv_addr_selelct, "field 'tv_addr_selelct'", TextView.class);
    target.rl_addr_info = Utils.findRequiredViewAsType(source, R.id.rl_addr_info, "field 'rl_addr_info'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  /**
   * Can only succeed once. The first call clears target, so any later call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    VipTransforActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_code = null;
    target.tv_confirm = null;
    target.iv_records = null;
    target.tv_addr_selelct = null;
    target.rl_addr_info = null;
    target.tv_name = null;
    target.tv_mobile = null;
    target.tv_address = null;
  }
}
