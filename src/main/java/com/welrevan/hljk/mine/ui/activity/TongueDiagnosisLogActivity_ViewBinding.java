/*
 * Connects TongueDiagnosisLogActivity's view fields to the views in its layout by id, and clears
 * them again in unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisLogActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisLogActivity target;

  /**
   * Looks views up from the window's decor view, so the activity's content view must be set before
   * this runs.
   */
  public TongueDiagnosisLogActivity_ViewBinding(TongueDiagnosisLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, with the quoted field name in its message, if the id is missing or the
   * view has another class, so a layout that drops one of these ids fails here. The avatar field
   * is bound to the iv_user_avatar id.
   */
  public TongueDiagnosisLogActivity_ViewBinding(TongueDiagnosisLogActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_user_empty = Utils.findRequiredViewAsType(source, R.id.tv_user_empty, "field 'tv_user_empty'", TextView.class);
    target.lv_loglist = Utils.findRequiredViewAsType(source, R.id.lv_loglist, "field 'lv_loglist'", ListView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_edit_user = Utils.findRequiredViewAsType(source, R.id.tv_edit_user, "field 'tv_edit_user'", TextView.class);
    target.header_user = Utils.findRequiredViewAsType(source, R.id.header_user, "field 'header_user'", LinearLayout.class);
    target.ll_empty_view = Utils.findRequiredViewAsType(source, R.id.ll_empty_view, "field 'll_empty_view'", LinearLayout.class);
    target.rl_sz_sc = Utils.findRequiredViewAsType(source, R.id.rl_sz_sc, "field 'rl_sz_sc'", RelativeLayout.class);
    target.tv_sz_sc_all = Utils.findRequiredViewAsType(source, R.id.tv_sz_sc_all, "field 'tv_sz_sc_all'", TextView.class);
    target.tv_sz_delete = Utils.findRequiredViewAsType(source, R.id.tv_sz_delete, "field 'tv_sz_delete'", TextView.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisLogActivity target = this.target;
    // A second unbind is reported as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later unbind throw; the fields are then nulled so the
    // activity no longer holds its views.
    this.target = null;

    target.tv_name = null;
    target.tv_user_info = null;
    target.tv_user_empty = null;
    target.lv_loglist = null;
    target.iv_avatar = null;
    target.tv_edit_user = null;
    target.header_user = null;
    target.ll_empty_view = null;
    target.rl_sz_sc = null;
    target.tv_sz_sc_all = null;
    target.tv_sz_delete = null;
  }
}
