/*
 * Looks up the three views of the type-chooser screen by id, stores them in the activity's fields,
 * and nulls them again on unbind().
 */
package com.welrevan.hljk.square.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ReleaseSquareTypeActivity_ViewBinding implements Unbinder {
  private ReleaseSquareTypeActivity target;

  public ReleaseSquareTypeActivity_ViewBinding(ReleaseSquareTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseSquareTypeActivity_ViewBinding(ReleaseSquareTypeActivity target, View source) {
    this.target = target;

    // The cancel area is held as a plain View, so it is looked up without a type cast.
    target.v_cancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'v_cancel'");
    target.iv_choose_close = Utils.findRequiredViewAsType(source, R.id.iv_choose_close, "field 'iv_choose_close'", ImageView.class);
    target.rv_choose_type = Utils.findRequiredViewAsType(source, R.id.rv_choose_type, "field 'rv_choose_type'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseSquareTypeActivity target = this.target;
    // Calling unbind() a second time throws, because the target was already dropped on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_cancel = null;
    target.iv_choose_close = null;
    target.rv_choose_type = null;
  }
}
