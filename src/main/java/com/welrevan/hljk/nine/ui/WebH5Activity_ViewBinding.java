/*
 * Butter Knife binding for WebH5Activity. The constructor looks up the progress bar and web view
 * under a root view, which defaults to the window's decor view, and stores them in the activity's
 * fields. unbind clears those fields again.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class WebH5Activity_ViewBinding implements Unbinder {
  private WebH5Activity target;

  public WebH5Activity_ViewBinding(WebH5Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebH5Activity_ViewBinding(WebH5Activity target, View source) {
    this.target = target;

    target.pgbLoading = Utils.findRequiredViewAsType(source, R.id.pgb_loading, "field 'pgbLoading'", ProgressBar.class);
    target.webPublic = Utils.findRequiredViewAsType(source, R.id.web_public, "field 'webPublic'", WebView.class);
  }

  @Override
  public void unbind() {
    WebH5Activity target = this.target;
    // A second unbind fails fast here instead of silently nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pgbLoading = null;
    target.webPublic = null;
  }
}
