/*
 * Binds lv_list from the inflated layout and clears it again on unbind. A missing or wrongly typed
 * view fails at bind time, and a second unbind throws IllegalStateException.
 */
package com.welrevan.hljk.mine.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TdFanganFragment_ViewBinding implements Unbinder {
  private TdFanganFragment target;

  public TdFanganFragment_ViewBinding(TdFanganFragment target, View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    TdFanganFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
