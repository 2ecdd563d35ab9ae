/*
 * Binds the views of the release-square screen into the activity's fields and clears them again.
 * The constructor looks up seven views by id under the given root and casts each to its field's
 * type. unbind() later sets the same fields to null. The binding holds the activity from
 * construction until unbind(), and a second unbind() throws.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ReleaseSquareActivity_ViewBinding implements Unbinder {
  private ReleaseSquareActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public ReleaseSquareActivity_ViewBinding(ReleaseSquareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a view of the wrong class fails at bind time
   * rather than leaving a null field.
   */
  public ReleaseSquareActivity_ViewBinding(ReleaseSquareActivity target, View source) {
    this.target = target;

    target.tv_square_cancel = Utils.findRequiredViewAsType(source, R.id.tv_square_cancel, "field 'tv_square_cancel'", TextView.class);
    target.tv_square_release = Utils.findRequiredViewAsType(source, R.id.tv_square_release, "field 'tv_square_release'", TextView.class);
    target.tv_square_release_num = Utils.findRequiredViewAsType(source, R.id.tv_square_release_num, "field 'tv_square_release_num'", TextView.class);
    target.et_square_release = Utils.findRequiredViewAsType(source, R.id.et_square_release, "field 'et_square_release'", EditText.class);
    target.et_square_tag = Utils.findRequiredViewAsType(source, R.id.et_square_tag, "field 'et_square_tag'", EditText.class);
    target.rl_square_release = Utils.findRequiredViewAsType(source, R.id.rl_square_release, "field 'rl_square_release'", RelativeLayout.class);
    target.gv_square_release = Utils.findRequiredViewAsType(source, R.id.gv_square_release, "field 'gv_square_release'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReleaseSquareActivity target = this.target;
    // A null target means unbind() already ran; repeating it is an error rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the binding no longer keeps the
    // activity reachable.
    this.target = null;

    target.tv_square_cancel = null;
    target.tv_square_release = null;
    target.tv_square_release_num = null;
    target.et_square_release = null;
    target.et_square_tag = null;
    target.rl_square_release = null;
    target.gv_square_release = null;
  }
}
