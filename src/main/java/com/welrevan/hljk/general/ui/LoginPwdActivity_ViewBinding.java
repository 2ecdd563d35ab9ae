/*
 * Butterknife binder for LoginPwdActivity: the constructor finds each annotated view by id in a
 * source view and assigns it to the matching activity field. unbind clears those fields and the
 * target so the views are not held after the screen goes away. The one-argument constructor uses
 * the window's decor view as the source, so the layout must already be set.
 */
package com.welrevan.hljk.general.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPwdActivity_ViewBinding(LoginPwdActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.cetLoginMobile = Utils.findRequiredViewAsType(source, R.id.cet_login_mobile, "field 'cetLoginMobile'", ClearEditText.class);
    target.cetLoginPwd = Utils.findRequiredViewAsType(source, R.id.cet_login_pwd, "field 'cetLoginPwd'", ClearEditText.class);
    target.btnLoginConfirm = Utils.findRequiredViewAsType(source, R.id.btn_login_confirm, "field 'btnLoginConfirm'", Button.class);
    target.tvLoginForget = Utils.findRequiredViewAsType(source, R.id.tv_login_forget, "field 'tvLoginForget'", TextView.class);
    target.cbLoginAgree = Utils.findRequiredViewAsType(source, R.id.cb_login_agree, "field 'cbLoginAgree'", CheckBox.class);
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginBack = null;
    target.cetLoginMobile = null;
    target.cetLoginPwd = null;
    target.btnLoginConfirm = null;
    target.tvLoginForget = null;
    target.cbLoginAgree = null;
    target.tvLoginAgreement = null;
  }
}
