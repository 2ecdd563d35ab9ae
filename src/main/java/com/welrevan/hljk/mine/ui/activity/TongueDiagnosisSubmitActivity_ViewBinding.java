/*
 * Butter Knife binding that fills the nine view fields of TongueDiagnosisSubmitActivity from a
 * view tree and sets them to null on unbind. The one-argument constructor binds against the
 * activity window's decor view, so it must run after the content view has been set. Each field
 * uses a required lookup, so a layout missing any of these ids, or holding a view of a different
 * type, fails during construction instead of leaving a null field. unbind clears target before
 * nulling the fields, so a second call throws IllegalStateException.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisSubmitActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisSubmitActivity target;

  public TongueDiagnosisSubmitActivity_ViewBinding(TongueDiagnosisSubmitActivity target) {
    // Uses the window's decor view as the root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  public TongueDiagnosisSubmitActivity_ViewBinding(TongueDiagnosisSubmitActivity target,
      View source) {
    this.target = target;

    target.tv_edit_user = Utils.findRequiredViewAsType(source, R.id.tv_edit_user, "field 'tv_edit_user'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_user_empty = Utils.findRequiredViewAsType(source, R.id.tv_user_empty, "field 'tv_user_empty'", TextView.class);
    // The view id iv_user_avatar is stored in the field iv_avatar.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_toindex = Utils.findRequiredViewAsType(source, R.id.tv_toindex, "field 'tv_toindex'", TextView.class);
    target.tv_process_view = Utils.findRequiredViewAsType(source, R.id.tv_process_view, "field 'tv_process_view'", LinearLayout.class);
    target.process_car = Utils.findRequiredViewAsType(source, R.id.process_car, "field 'process_car'", ImageView.class);
    target.process_view = Utils.findRequiredViewAsType(source, R.id.process_view, "field 'process_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisSubmitActivity target = this.target;
    // Only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_edit_user = null;
    target.tv_name = null;
    target.tv_user_info = null;
    target.tv_user_empty = null;
    target.iv_avatar = null;
    target.tv_toindex = null;
    target.tv_process_view = null;
    target.process_car = null;
    target.process_view = null;
  }
}
