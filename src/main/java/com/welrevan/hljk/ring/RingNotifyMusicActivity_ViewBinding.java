/*
 * Butter Knife view binding for RingNotifyMusicActivity. The constructor looks up the grid and the
 * confirm button under the source view and assigns them to the activity's fields. unbind() sets
 * both fields back to null, and it can run only once.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;

public class RingNotifyMusicActivity_ViewBinding implements Unbinder {
  private RingNotifyMusicActivity target;

  public RingNotifyMusicActivity_ViewBinding(RingNotifyMusicActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public RingNotifyMusicActivity_ViewBinding(RingNotifyMusicActivity target, View source) {
    this.target = target;

    target.gv_music = Utils.findRequiredViewAsType(source, R.id.gv_music, "field 'gv_music'", FullGridView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RingNotifyMusicActivity target = this.target;
    // A second unbind() throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_music = null;
    target.tv_confirm = null;
  }
}
