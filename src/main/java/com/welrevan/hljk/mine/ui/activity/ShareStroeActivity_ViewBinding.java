/*
 * Fills the five view fields of ShareStroeActivity from a view tree and clears them again on
 * unbind. The one-argument constructor looks them up in the activity window's decor view, so the
 * layout must already be set when it runs. Each lookup throws if its id is missing or has the
 * wrong view type. The string names the field in that error. A second unbind throws
 * IllegalStateException, since the first one nulls target.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ShareStroeActivity_ViewBinding implements Unbinder {
  private ShareStroeActivity target;

  public ShareStroeActivity_ViewBinding(ShareStroeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareStroeActivity_ViewBinding(ShareStroeActivity target, View source) {
    this.target = target;

    target.cl_share = Utils.findRequiredViewAsType(source, R.id.cl_share, "field 'cl_share'", ConstraintLayout.class);
    target.tv_share_wx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tv_share_wx'", TextView.class);
    target.tv_share_wx_circle = Utils.findRequiredViewAsType(source, R.id.tv_share_wx_circle, "field 'tv_share_wx_circle'", TextView.class);
    target.tv_share_save = Utils.findRequiredViewAsType(source, R.id.tv_share_save, "field 'tv_share_save'", TextView.class);
    target.vp_share = Utils.findRequiredViewAsType(source, R.id.vp_share, "field 'vp_share'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ShareStroeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_share = null;
    target.tv_share_wx = null;
    target.tv_share_wx_circle = null;
    target.tv_share_save = null;
    target.vp_share = null;
  }
}
