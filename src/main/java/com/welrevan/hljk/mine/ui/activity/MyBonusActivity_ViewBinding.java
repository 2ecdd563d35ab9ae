/*
 * ButterKnife binding that fills the two text-view fields of MyBonusActivity from its layout and
 * clears them again on unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class MyBonusActivity_ViewBinding implements Unbinder {
  private MyBonusActivity target;

  public MyBonusActivity_ViewBinding(MyBonusActivity target) {
    // When no root view is given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MyBonusActivity_ViewBinding(MyBonusActivity target, View source) {
    this.target = target;

    target.tv_bonus_ycs = Utils.findRequiredViewAsType(source, R.id.tv_bonus_ycs, "field 'tv_bonus_ycs'", TextView.class);
    target.tv_bonus_dcs = Utils.findRequiredViewAsType(source, R.id.tv_bonus_dcs, "field 'tv_bonus_dcs'", TextView.class);
  }

  @Override
  public void unbind() {
    MyBonusActivity target = this.target;
    // A second unbind fails here, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_bonus_ycs = null;
    target.tv_bonus_dcs = null;
  }
}
