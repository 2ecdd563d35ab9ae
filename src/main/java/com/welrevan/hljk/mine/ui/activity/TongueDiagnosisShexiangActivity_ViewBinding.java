/*
 * Butter Knife binding that fills the six view fields of TongueDiagnosisShexiangActivity from a
 * view tree and sets them to null on unbind. The one-argument constructor uses the window's decor
 * view as the root. Every lookup is required, so a missing id or a view of the wrong type fails
 * while binding. unbind clears target first, so a second call throws IllegalStateException.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisShexiangActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisShexiangActivity target;

  public TongueDiagnosisShexiangActivity_ViewBinding(TongueDiagnosisShexiangActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TongueDiagnosisShexiangActivity_ViewBinding(TongueDiagnosisShexiangActivity target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tab_fenxi = Utils.findRequiredViewAsType(source, R.id.tab_fenxi, "field 'tab_fenxi'", TableLayout.class);
    target.jiexi_View = Utils.findRequiredViewAsType(source, R.id.jiexi_View, "field 'jiexi_View'", LinearLayout.class);
    // The view id iv_user_avatar is stored in the field iv_avatar.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisShexiangActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_user_info = null;
    target.tab_fenxi = null;
    target.jiexi_View = null;
    target.iv_avatar = null;
    target.tv_zhengzhuang = null;
  }
}
