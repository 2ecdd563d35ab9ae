/*
 * Binds SplashActivity's countdown text and splash image views by id, from the window's decor view
 * unless a source view is given, and clears both fields on unbind.
 */
package com.welrevan.hljk.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.tvSplashTime = Utils.findRequiredViewAsType(source, R.id.tv_splash_time, "field 'tvSplashTime'", TextView.class);
    target.ivSplashAd = Utils.findRequiredViewAsType(source, R.id.iv_splash_ad, "field 'ivSplashAd'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // The target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSplashTime = null;
    target.ivSplashAd = null;
  }
}
