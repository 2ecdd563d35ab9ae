/*
 * Connects MsgHealthListActivity's annotated view fields to their views and later releases them.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id in the given view and fails if the view is missing or of the wrong type. unbind clears
 * the target's fields and may be called only once.
 */
package com.welrevan.hljk.msg.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgHealthListActivity_ViewBinding implements Unbinder {
  private MsgHealthListActivity target;

  public MsgHealthListActivity_ViewBinding(MsgHealthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgHealthListActivity_ViewBinding(MsgHealthListActivity target, View source) {
    this.target = target;

    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MsgHealthListActivity target = this.target;
    // A second unbind throws rather than passing silently, because the target reference was nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvPublicAll = null;
    target.srlPublic = null;
  }
}
