/*
 * ButterKnife binding for GoodParameterActivity. It finds the cancel area, the close icon and the
 * parameter list under the given root and assigns them to the activity's fields; unbind nulls them
 * again. The cancel area is looked up as a plain View because its field is declared as View.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class GoodParameterActivity_ViewBinding implements Unbinder {
  private GoodParameterActivity target;

  @UiThread
  public GoodParameterActivity_ViewBinding(GoodParameterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodParameterActivity_ViewBinding(GoodParameterActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is missing from the layout, so all three ids must exist
    // in the inflated content.
    target.vCancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'vCancel'");
    target.ivActionClose = Utils.findRequiredViewAsType(source, R.id.iv_action_close, "field 'ivActionClose'", ImageView.class);
    target.rv_good_param = Utils.findRequiredViewAsType(source, R.id.rv_good_param, "field 'rv_good_param'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodParameterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vCancel = null;
    target.ivActionClose = null;
    target.rv_good_param = null;
  }
}
