/*
 * Connects ShareInviteActivity's @BindView fields to views found by id under a root view and
 * clears them again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong
 * type, so the layout must contain all seven ids.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ShareInviteActivity_ViewBinding implements Unbinder {
  private ShareInviteActivity target;

  public ShareInviteActivity_ViewBinding(ShareInviteActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ShareInviteActivity_ViewBinding(ShareInviteActivity target, View source) {
    this.target = target;

    target.rl_bill = Utils.findRequiredViewAsType(source, R.id.rl_bill, "field 'rl_bill'", ConstraintLayout.class);
    target.iv_er = Utils.findRequiredViewAsType(source, R.id.iv_er, "field 'iv_er'", ImageView.class);
    target.tv_share_wx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    target.tv_share_wx_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_circle, "field 'tv_share_wx_circle'", TextView.class);
    target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_share_invite = Utils.findRequiredViewAsType(source, R.id.iv_share_invite, "field 'iv_share_invite'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareInviteActivity target = this.target;
    // unbind may run only once; a second call throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_bill = null;
    target.iv_er = null;
    target.tv_share_wx = null;
    target.tv_share_wx_circle = null;
    target.tv_share_save = null;
    target.iv_close = null;
    target.iv_share_invite = null;
  }
}
