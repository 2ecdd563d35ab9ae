/*
 * Connects LogisticsLocusActivity's five view fields to the views in its layout and clears them
 * again. The constructor resolves each id under a root view with a type check. unbind nulls the
 * fields and the stored target, so it can run only once.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class LogisticsLocusActivity_ViewBinding implements Unbinder {
  private LogisticsLocusActivity target;

  @UiThread
  public LogisticsLocusActivity_ViewBinding(LogisticsLocusActivity target) {
    // The decor view is the root, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsLocusActivity_ViewBinding(LogisticsLocusActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view is not a TextView, and names the field in the
    // message.
    target.tvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'tvLogisticsNumber'", TextView.class);
    target.tvLogisticsCopy = Utils.findRequiredViewAsType(source, R.id.tv_logistics_copy, "field 'tvLogisticsCopy'", TextView.class);
    target.tvLogisticsName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_name, "field 'tvLogisticsName'", TextView.class);
    target.tvLogisticsStatus = Utils.findRequiredViewAsType(source, R.id.tv_logistics_status, "field 'tvLogisticsStatus'", TextView.class);
    target.rlvLogisticsRecord = Utils.findRequiredViewAsType(source, R.id.rlv_logistics_record, "field 'rlvLogisticsRecord'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsLocusActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLogisticsNumber = null;
    target.tvLogisticsCopy = null;
    target.tvLogisticsName = null;
    target.tvLogisticsStatus = null;
    target.rlvLogisticsRecord = null;
  }
}
