/*
 * Binds the five views of the ring reminder layout onto RingNotifyActivity's fields, then clears
 * them again. Each view is looked up by id and must exist with the expected type, or construction
 * throws. unbind() nulls the same fields and throws if called a second time.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class RingNotifyActivity_ViewBinding implements Unbinder {
  private RingNotifyActivity target;

  public RingNotifyActivity_ViewBinding(RingNotifyActivity target) {
    // With no root given, the window's decor view is used, so lookups search the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public RingNotifyActivity_ViewBinding(RingNotifyActivity target, View source) {
    this.target = target;

    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_range_name = Utils.findRequiredViewAsType(source, R.id.tv_range_name, "field 'tv_range_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_bg_range = Utils.findRequiredViewAsType(source, R.id.iv_bg_range, "field 'iv_bg_range'", ImageView.class);
    target.iv_ring_close = Utils.findRequiredViewAsType(source, R.id.iv_ring_close, "field 'iv_ring_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    RingNotifyActivity target = this.target;
    // Clearing the target first makes a repeated unbind() fail here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_range_name = null;
    target.tv_time = null;
    target.iv_bg_range = null;
    target.iv_ring_close = null;
  }
}
