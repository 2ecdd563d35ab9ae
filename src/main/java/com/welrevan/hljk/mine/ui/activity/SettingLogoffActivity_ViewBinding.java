/*
 * Binds the eight views of the logoff screen into the fields of a SettingLogoffActivity and clears
 * them again. A constructor looks up each view by id under a root view and assigns it to the
 * matching field. unbind later sets those same fields to null and drops the held activity, so it
 * can run only once per binding.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class SettingLogoffActivity_ViewBinding implements Unbinder {
  private SettingLogoffActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * before this runs.
   */
  public SettingLogoffActivity_ViewBinding(SettingLogoffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingLogoffActivity_ViewBinding(SettingLogoffActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.clNext1 = Utils.findRequiredViewAsType(source, R.id.cl_next_1, "field 'clNext1'", ConstraintLayout.class);
    target.etLogoffPwd = Utils.findRequiredViewAsType(source, R.id.et_logoff_pwd, "field 'etLogoffPwd'", EditText.class);
    target.tvLogoffPhone = Utils.findRequiredViewAsType(source, R.id.tv_logoff_phone, "field 'tvLogoffPhone'", TextView.class);
    target.etLogoffCode = Utils.findRequiredViewAsType(source, R.id.et_logoff_code, "field 'etLogoffCode'", EditText.class);
    target.tvLogoffCodeSend = Utils.findRequiredViewAsType(source, R.id.tv_logoff_code_send, "field 'tvLogoffCodeSend'", TextView.class);
    target.clNext2 = Utils.findRequiredViewAsType(source, R.id.cl_next_2, "field 'clNext2'", ConstraintLayout.class);
    target.tvLogoffNext = Utils.findRequiredViewAsType(source, R.id.tv_logoff_next, "field 'tvLogoffNext'", TextView.class);
    target.tvLogoffCancel = Utils.findRequiredViewAsType(source, R.id.tv_logoff_cancel, "field 'tvLogoffCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingLogoffActivity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity's window instead of staying
    // reachable through the activity.
    target.clNext1 = null;
    target.etLogoffPwd = null;
    target.tvLogoffPhone = null;
    target.etLogoffCode = null;
    target.tvLogoffCodeSend = null;
    target.clNext2 = null;
    target.tvLogoffNext = null;
    target.tvLogoffCancel = null;
  }
}
