/*
 * Looks up five views of MainActivity by id in a view tree and stores each in the activity's
 * matching field, then nulls those fields again on unbind. The one-argument constructor searches
 * the window's decor view, so the views must already be in the activity's window.
 */
package com.welrevan.hljk.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception, not a null field, when the id is missing or the view
    // has another type.
    target.vp2Main = Utils.findRequiredViewAsType(source, R.id.vp2_main, "field 'vp2Main'", ViewPager2.class);
    target.ivMainServer = Utils.findRequiredViewAsType(source, R.id.iv_main_server, "field 'ivMainServer'", ImageView.class);
    target.rgMainNav = Utils.findRequiredViewAsType(source, R.id.rg_main_nav, "field 'rgMainNav'", RadioGroup.class);
      target.rl_notif = Utils.findRequiredViewAsType(source, R.id.rl_notif, "field 'rl_notif'", RelativeLayout.class);
    target.rb_nav_square = Utils.findRequiredViewAsType(source, R.id.rb_nav_square, "field 'rb_nav_square'", RadioButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // unbind works only once: the target is cleared just below, so a second call arrives here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp2Main = null;
    target.ivMainServer = null;
    target.rgMainNav = null;
    target.rl_notif = null;
    target.rb_nav_square = null;
  }
}
