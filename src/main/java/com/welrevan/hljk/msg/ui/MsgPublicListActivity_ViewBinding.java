package com.welrevan.hljk.msg.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Connects MsgPublicListActivity's annotated view fields to their views and later releases them.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id in the given view and fails if the view is missing or of the wrong type. unbind clears
 * the target's fields and may be called only once.
 */
public class MsgPublicListActivity_ViewBinding implements Unbinder {
  private MsgPublicListActivity target;

  public MsgPublicListActivity_ViewBinding(MsgPublicListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MsgPublicListActivity_ViewBinding(MsgPublicListActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MsgPublicListActivity target = this.target;
    // A second unbind throws rather than passing silently, because the target reference was nulled
    // on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
