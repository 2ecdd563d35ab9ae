/*
 * Looks up the six views of AppUpdateActivity by id inside a root view and assigns them to its
 * fields; unbind clears those fields again.
 */
package com.welrevan.hljk.general.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class AppUpdateActivity_ViewBinding implements Unbinder {
  private AppUpdateActivity target;

  public AppUpdateActivity_ViewBinding(AppUpdateActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public AppUpdateActivity_ViewBinding(AppUpdateActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or has a different type,
    // and names the field in the error using the description string.
    target.rlUpdateRoot = Utils.findRequiredViewAsType(source, R.id.rl_update_root, "field 'rlUpdateRoot'", RelativeLayout.class);
    target.clAppUpdate = Utils.findRequiredViewAsType(source, R.id.cl_app_update, "field 'clAppUpdate'", ConstraintLayout.class);
    target.tvVerInfo = Utils.findRequiredViewAsType(source, R.id.tv_ver_info, "field 'tvVerInfo'", TextView.class);
    target.tvUpdateContent = Utils.findRequiredViewAsType(source, R.id.tv_update_content, "field 'tvUpdateContent'", TextView.class);
    target.tvVerCancel = Utils.findRequiredViewAsType(source, R.id.tv_ver_cancel, "field 'tvVerCancel'", TextView.class);
    target.tvVerUpdate = Utils.findRequiredViewAsType(source, R.id.tv_ver_update, "field 'tvVerUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    AppUpdateActivity target = this.target;
    // A second unbind throws; the target reference is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlUpdateRoot = null;
    target.clAppUpdate = null;
    target.tvVerInfo = null;
    target.tvUpdateContent = null;
    target.tvVerCancel = null;
    target.tvVerUpdate = null;
  }
}
