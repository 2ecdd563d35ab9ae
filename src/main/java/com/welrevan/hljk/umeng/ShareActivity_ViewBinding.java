package com.welrevan.hljk.umeng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  public ShareActivity_ViewBinding(ShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareActivity_ViewBinding(ShareActivity target, View source) {
    this.target = target;

    target.ll_share_root = Utils.findRequiredViewAsType(source, R.id.ll_share_root, "field 'll_share_root'", LinearLayout.class);
    target.ll_share_card = Utils.findRequiredViewAsType(source, R.id.ll_share_card, "field 'll_share_card'", LinearLayout.class);
    target.iv_share_img = Utils.findRequiredViewAsType(source, R.id.iv_share_img, "field 'iv_share_img'", ImageView.class);
    target.tv_share_title = Utils.findRequiredViewAsType(source, R.id.tv_share_title, "field 'tv_share_title'", TextView.class);
    target.tv_share_des = Utils.findRequiredViewAsType(source, R.id.tv_share_des, "field 'tv_share_des'", TextView.class);
    target.tv_share_wx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    target.tv_share_wx_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_circle, "field 'tv_share_wx_circle'", TextView.class);
    target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
    target.tv_share_cancel = Utils.findRequiredViewAsType(source, R.id.tv_share_cancel, "field 'tv_share_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_share_root = null;
    target.ll_share_card = null;
    target.iv_share_img = null;
    target.tv_share_title = null;
    target.tv_share_des = null;
    target.tv_share_wx = null;
    target.tv_share_wx_circle = null;
    target.tv_share_save = null;
    target.tv_share_cancel = null;
  }
}
