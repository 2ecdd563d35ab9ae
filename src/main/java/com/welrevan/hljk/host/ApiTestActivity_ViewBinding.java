/*
 * Wires the three text views of ApiTestActivity to their layout ids through ButterKnife, and
 * clears them again on unbind.
 */
package com.welrevan.hljk.host;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ApiTestActivity_ViewBinding implements Unbinder {
  private ApiTestActivity target;

  public ApiTestActivity_ViewBinding(ApiTestActivity target) {
    // With no root given, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public ApiTestActivity_ViewBinding(ApiTestActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvAgainBody = Utils.findRequiredViewAsType(source, R.id.tv_again_body, "field 'tvAgainBody'", TextView.class);
    target.tvAgainHeader = Utils.findRequiredViewAsType(source, R.id.tv_again_header, "field 'tvAgainHeader'", TextView.class);
  }

  @Override
  public void unbind() {
    ApiTestActivity target = this.target;
    // A second unbind is rejected. target is cleared before the fields are nulled, so any later
    // call also fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvAgainBody = null;
    target.tvAgainHeader = null;
  }
}
