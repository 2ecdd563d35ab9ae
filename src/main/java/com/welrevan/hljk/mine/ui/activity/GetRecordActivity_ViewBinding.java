/*
 * Looks up the two views of GetRecordActivity by id and stores them in its fields; unbind clears
 * them again. The one-argument constructor uses the activity window's decor view as the search
 * root.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GetRecordActivity_ViewBinding implements Unbinder {
  private GetRecordActivity target;

  @UiThread
  public GetRecordActivity_ViewBinding(GetRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetRecordActivity_ViewBinding(GetRecordActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  /**
   * Subclasses that override this must call super so the fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    GetRecordActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
