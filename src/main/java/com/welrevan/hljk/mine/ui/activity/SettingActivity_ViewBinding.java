/*
 * Binds the nine settings-screen views by id onto SettingActivity's fields, including the push row
 * and its switch, and clears them on unbind. The one-argument constructor searches the activity
 * window's decor view. Each lookup names its field, so a missing view or wrong type fails with a
 * readable message instead of a bare cast error.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.tvAlarmSet = Utils.findRequiredViewAsType(source, R.id.tv_alarm_set, "field 'tvAlarmSet'", TextView.class);
    target.tvChangePwd = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd, "field 'tvChangePwd'", TextView.class);
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tv_version_update, "field 'tvVersionUpdate'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvAboutApp = Utils.findRequiredViewAsType(source, R.id.tv_about_app, "field 'tvAboutApp'", TextView.class);
    target.tvLogoffApp = Utils.findRequiredViewAsType(source, R.id.tv_logoff_app, "field 'tvLogoffApp'", TextView.class);
    target.tvExitApp = Utils.findRequiredViewAsType(source, R.id.tv_exit_app, "field 'tvExitApp'", TextView.class);
    target.rl_push = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rl_push'", RelativeLayout.class);
    target.switch_open = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switch_open'", Switch.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound field of the activity is null, so delayed callbacks must not use
    // them.
    target.tvAlarmSet = null;
    target.tvChangePwd = null;
    target.tvVersionUpdate = null;
    target.tvVersionName = null;
    target.tvAboutApp = null;
    target.tvLogoffApp = null;
    target.tvExitApp = null;
    target.rl_push = null;
    target.switch_open = null;
  }
}
