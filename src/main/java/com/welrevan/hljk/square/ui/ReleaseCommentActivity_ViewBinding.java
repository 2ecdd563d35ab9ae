/*
 * Connects the cancel view, comment field and send button of ReleaseCommentActivity to the views
 * with matching ids, and clears them on unbind. v_cancel is found as a plain View, while the other
 * two are checked against EditText and TextView. A missing or mistyped view fails at once.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ReleaseCommentActivity_ViewBinding implements Unbinder {
  private ReleaseCommentActivity target;

  public ReleaseCommentActivity_ViewBinding(ReleaseCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReleaseCommentActivity_ViewBinding(ReleaseCommentActivity target, View source) {
    this.target = target;

    target.v_cancel = Utils.findRequiredView(source, R.id.v_cancel, "field 'v_cancel'");
    target.et_release_comment = Utils.findRequiredViewAsType(source, R.id.et_release_comment, "field 'et_release_comment'", EditText.class);
    target.tv_release_comment = Utils.findRequiredViewAsType(source, R.id.tv_release_comment, "field 'tv_release_comment'", TextView.class);
  }

  @Override
  public void unbind() {
    ReleaseCommentActivity target = this.target;
    // Unbinding twice throws because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.v_cancel = null;
    target.et_release_comment = null;
    target.tv_release_comment = null;
  }
}
