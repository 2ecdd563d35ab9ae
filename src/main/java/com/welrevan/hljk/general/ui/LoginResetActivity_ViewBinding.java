/*
 * Butterknife binder for LoginResetActivity: the constructor finds each annotated view by id in a
 * source view and assigns it to the activity's field. unbind nulls the fields and the target
 * again. The one-argument constructor takes the window's decor view, so it must run after the
 * layout is set.
 */
package com.welrevan.hljk.general.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;

public class LoginResetActivity_ViewBinding implements Unbinder {
  private LoginResetActivity target;

  public LoginResetActivity_ViewBinding(LoginResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginResetActivity_ViewBinding(LoginResetActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.cetResetMobile = Utils.findRequiredViewAsType(source, R.id.cet_reset_mobile, "field 'cetResetMobile'", ClearEditText.class);
    target.cetResetCode = Utils.findRequiredViewAsType(source, R.id.cet_reset_code, "field 'cetResetCode'", ClearEditText.class);
    target.tvResetSend = Utils.findRequiredViewAsType(source, R.id.tv_reset_send, "field 'tvResetSend'", TextView.class);
    target.cetResetPwd = Utils.findRequiredViewAsType(source, R.id.cet_reset_pwd, "field 'cetResetPwd'", ClearEditText.class);
    target.btnResetConfirm = Utils.findRequiredViewAsType(source, R.id.btn_reset_confirm, "field 'btnResetConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    LoginResetActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetResetMobile = null;
    target.cetResetCode = null;
    target.tvResetSend = null;
    target.cetResetPwd = null;
    target.btnResetConfirm = null;
  }
}
