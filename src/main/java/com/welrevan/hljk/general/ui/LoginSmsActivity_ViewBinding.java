/*
 * Binds the login screen's fourteen view fields by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must already be
 * set. Each lookup throws, naming the field, when the view is missing or has another type. unbind
 * nulls the target first, so a second call throws instead of clearing twice.
 */
package com.welrevan.hljk.general.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;

public class LoginSmsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is null once unbind has run.
   */
  private LoginSmsActivity target;

  public LoginSmsActivity_ViewBinding(LoginSmsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginSmsActivity_ViewBinding(LoginSmsActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the lookup fails.
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    target.cetLoginMobile = Utils.findRequiredViewAsType(source, R.id.cet_login_mobile, "field 'cetLoginMobile'", ClearEditText.class);
    target.cetLoginCode = Utils.findRequiredViewAsType(source, R.id.cet_login_code, "field 'cetLoginCode'", ClearEditText.class);
    target.tvLoginSend = Utils.findRequiredViewAsType(source, R.id.tv_login_send, "field 'tvLoginSend'", TextView.class);
    target.groupBinding = Utils.findRequiredViewAsType(source, R.id.group_binding, "field 'groupBinding'", Group.class);
    target.cetLoginBindingMobile = Utils.findRequiredViewAsType(source, R.id.cet_login_binding_mobile, "field 'cetLoginBindingMobile'", ClearEditText.class);
    target.tvLoginBindingSearch = Utils.findRequiredViewAsType(source, R.id.tv_login_binding_search, "field 'tvLoginBindingSearch'", TextView.class);
    target.groupBindingConfirm = Utils.findRequiredViewAsType(source, R.id.group_binding_confirm, "field 'groupBindingConfirm'", Group.class);
    target.tvLoginBindingName = Utils.findRequiredViewAsType(source, R.id.tv_login_binding_name, "field 'tvLoginBindingName'", TextView.class);
    target.tvLoginBindingLocation = Utils.findRequiredViewAsType(source, R.id.tv_login_binding_location, "field 'tvLoginBindingLocation'", TextView.class);
    target.btnLoginConfirm = Utils.findRequiredViewAsType(source, R.id.btn_login_confirm, "field 'btnLoginConfirm'", Button.class);
    target.tvLoginPwd = Utils.findRequiredViewAsType(source, R.id.tv_login_pwd, "field 'tvLoginPwd'", TextView.class);
    target.cbLoginAgree = Utils.findRequiredViewAsType(source, R.id.cb_login_agree, "field 'cbLoginAgree'", CheckBox.class);
    target.tvLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSmsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is reset here, so both lists must change together
    // when a view is added or removed.
    target.ivLoginBack = null;
    target.cetLoginMobile = null;
    target.cetLoginCode = null;
    target.tvLoginSend = null;
    target.groupBinding = null;
    target.cetLoginBindingMobile = null;
    target.tvLoginBindingSearch = null;
    target.groupBindingConfirm = null;
    target.tvLoginBindingName = null;
    target.tvLoginBindingLocation = null;
    target.btnLoginConfirm = null;
    target.tvLoginPwd = null;
    target.cbLoginAgree = null;
    target.tvLoginAgreement = null;
  }
}
