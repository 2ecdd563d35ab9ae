/*
 * Binds six views of TongueDiagnosisLogcopyActivity to its fields by id, and sets those fields
 * back to null on unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisLogcopyActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisLogcopyActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public TongueDiagnosisLogcopyActivity_ViewBinding(TongueDiagnosisLogcopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found or the view has another type.
   */
  public TongueDiagnosisLogcopyActivity_ViewBinding(TongueDiagnosisLogcopyActivity target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_user_empty = Utils.findRequiredViewAsType(source, R.id.tv_user_empty, "field 'tv_user_empty'", TextView.class);
    target.lv_loglist = Utils.findRequiredViewAsType(source, R.id.lv_loglist, "field 'lv_loglist'", RecyclerView.class);
    // The field iv_avatar is bound to the id iv_user_avatar, so its name differs from the id.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw. The fields are then nulled so the activity
   * no longer holds its views.
   */
  @Override
  public void unbind() {
    TongueDiagnosisLogcopyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_user_info = null;
    target.tv_user_empty = null;
    target.lv_loglist = null;
    target.iv_avatar = null;
    target.srl_public = null;
  }
}
