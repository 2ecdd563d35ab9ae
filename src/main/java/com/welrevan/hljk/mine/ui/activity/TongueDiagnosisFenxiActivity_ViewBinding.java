/*
 * Binds the eight views that TongueDiagnosisFenxiActivity fills from its TongueLog, and clears
 * them on unbind. The two constructors differ only in the root they search: the window's decor
 * view or a given view. unbind works once and sets each field it assigned back to null.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisFenxiActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisFenxiActivity target;

  public TongueDiagnosisFenxiActivity_ViewBinding(TongueDiagnosisFenxiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing or the view has another type, so the layout must
   * contain all eight views.
   */
  public TongueDiagnosisFenxiActivity_ViewBinding(TongueDiagnosisFenxiActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.ll_main_performance = Utils.findRequiredViewAsType(source, R.id.ll_main_performance, "field 'll_main_performance'", LinearLayout.class);
    target.ll_occur_reason = Utils.findRequiredViewAsType(source, R.id.ll_occur_reason, "field 'll_occur_reason'", LinearLayout.class);
    target.ll_predisposition = Utils.findRequiredViewAsType(source, R.id.ll_predisposition, "field 'll_predisposition'", LinearLayout.class);
    target.ll_diet_rehabilitation = Utils.findRequiredViewAsType(source, R.id.ll_diet_rehabilitation, "field 'll_diet_rehabilitation'", LinearLayout.class);
    // The field iv_avatar is found under the id iv_user_avatar, and that view must be a
    // CircleImageView, not just any ImageView.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisFenxiActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_user_info = null;
    target.tv_zhengzhuang = null;
    target.ll_main_performance = null;
    target.ll_occur_reason = null;
    target.ll_predisposition = null;
    target.ll_diet_rehabilitation = null;
    target.iv_avatar = null;
  }
}
