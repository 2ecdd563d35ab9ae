/*
 * Connects the five reminder-screen fields to views found by id, either under a given root view or
 * under the activity's window. unbind sets every field back to null and detaches the binding, so
 * after that call the views can no longer be reached through these fields. All lookups are
 * required ones, so a layout that lacks any of these ids fails when the binding is created and not
 * later, at the first use of a field.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class NotifyActivity_ViewBinding implements Unbinder {
  private NotifyActivity target;

  public NotifyActivity_ViewBinding(NotifyActivity target) {
    // Uses the window's decor view as the search root, so it can find the views only after the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NotifyActivity_ViewBinding(NotifyActivity target, View source) {
    this.target = target;

    // Throws if the view is missing from the layout or is not of the expected class.
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_range_name = Utils.findRequiredViewAsType(source, R.id.tv_range_name, "field 'tv_range_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_bg_range = Utils.findRequiredViewAsType(source, R.id.iv_bg_range, "field 'iv_bg_range'", ImageView.class);
    target.iv_ring_close = Utils.findRequiredViewAsType(source, R.id.iv_ring_close, "field 'iv_ring_close'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotifyActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text = null;
    target.tv_range_name = null;
    target.tv_time = null;
    target.iv_bg_range = null;
    target.iv_ring_close = null;
  }
}
