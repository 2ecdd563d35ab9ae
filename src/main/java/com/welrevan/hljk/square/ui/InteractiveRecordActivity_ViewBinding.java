/*
 * Connects the two view fields of InteractiveRecordActivity to the views with matching ids, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view;
 * findRequiredViewAsType fails at once if a view is missing or of the wrong type.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InteractiveRecordActivity_ViewBinding implements Unbinder {
  private InteractiveRecordActivity target;

  public InteractiveRecordActivity_ViewBinding(InteractiveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InteractiveRecordActivity_ViewBinding(InteractiveRecordActivity target, View source) {
    this.target = target;

    target.srl_inter = Utils.findRequiredViewAsType(source, R.id.srl_inter, "field 'srl_inter'", SmartRefreshLayout.class);
    target.rlv_inter = Utils.findRequiredViewAsType(source, R.id.rlv_inter, "field 'rlv_inter'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InteractiveRecordActivity target = this.target;
    // A second unbind throws because the target is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_inter = null;
    target.rlv_inter = null;
  }
}
