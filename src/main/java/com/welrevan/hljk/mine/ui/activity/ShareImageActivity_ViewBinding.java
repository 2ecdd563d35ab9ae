/*
 * Binds the seven views of the share poster screen into ShareImageActivity's fields and clears
 * them on unbind. The constructor resolves each id under a root view and assigns it to the field
 * of the same name. unbind nulls those fields and the held activity.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
  private ShareImageActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when this
   * is called.
   */
  public ShareImageActivity_ViewBinding(ShareImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareImageActivity_ViewBinding(ShareImageActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw; the quoted text names the
    // field in that error.
    target.cv_bill = Utils.findRequiredViewAsType(source, R.id.cv_bill, "field 'cv_bill'", CardView.class);
    target.iv_er = Utils.findRequiredViewAsType(source, R.id.iv_er, "field 'iv_er'", ImageView.class);
    target.tv_share_wx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    target.tv_share_wx_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_circle, "field 'tv_share_wx_circle'", TextView.class);
    target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.iv_share_invite = Utils.findRequiredViewAsType(source, R.id.iv_share_invite, "field 'iv_share_invite'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShareImageActivity target = this.target;
    // Because target is cleared first, a second unbind throws here instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_bill = null;
    target.iv_er = null;
    target.tv_share_wx = null;
    target.tv_share_wx_circle = null;
    target.tv_share_save = null;
    target.iv_close = null;
    target.iv_share_invite = null;
  }
}
