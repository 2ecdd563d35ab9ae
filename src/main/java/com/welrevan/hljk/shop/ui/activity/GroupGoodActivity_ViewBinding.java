/*
 * Finds the three views GroupGoodActivity uses, under the root view or the window's decor view,
 * and stores them in its fields. unbind nulls them again and can run only once.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GroupGoodActivity_ViewBinding implements Unbinder {
  private GroupGoodActivity target;

  public GroupGoodActivity_ViewBinding(GroupGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GroupGoodActivity_ViewBinding(GroupGoodActivity target, View source) {
    this.target = target;

    target.ll_fu_li = Utils.findRequiredViewAsType(source, R.id.ll_fu_li, "field 'll_fu_li'", LinearLayout.class);
    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GroupGoodActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fu_li = null;
    target.srlPublic = null;
    target.rlvPublicAll = null;
  }
}
