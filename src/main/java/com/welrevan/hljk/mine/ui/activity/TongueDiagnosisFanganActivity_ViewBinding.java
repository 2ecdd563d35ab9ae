/*
 * Binds the single ListView lv_list into TongueDiagnosisFanganActivity and sets it back to null on
 * unbind. The one-argument constructor searches the window's decor view, and a missing or wrongly
 * typed view throws during construction.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TongueDiagnosisFanganActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisFanganActivity target;

  public TongueDiagnosisFanganActivity_ViewBinding(TongueDiagnosisFanganActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongueDiagnosisFanganActivity_ViewBinding(TongueDiagnosisFanganActivity target,
      View source) {
    this.target = target;

    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisFanganActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_list = null;
  }
}
