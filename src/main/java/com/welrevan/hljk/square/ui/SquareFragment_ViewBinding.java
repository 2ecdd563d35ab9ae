/*
 * Binds the nine views SquareFragment uses from its inflated layout into the fragment's fields,
 * and releases them on unbind. Only the two-argument constructor exists, so the caller supplies
 * the root view to search. Each lookup fails with the quoted field name when an id is missing or
 * the view has the wrong class.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class SquareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second unbind finds null and throws.
   */
  private SquareFragment target;

  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.banner_square = Utils.findRequiredViewAsType(source, R.id.banner_square, "field 'banner_square'", Banner.class);
    target.rv_square_type = Utils.findRequiredViewAsType(source, R.id.rv_square_type, "field 'rv_square_type'", RecyclerView.class);
    target.srl_square = Utils.findRequiredViewAsType(source, R.id.srl_square, "field 'srl_square'", SmartRefreshLayout.class);
    target.rv_square_rlgc = Utils.findRequiredViewAsType(source, R.id.rv_square_rlgc, "field 'rv_square_rlgc'", RecyclerView.class);
    target.ll_square_bottom = Utils.findRequiredViewAsType(source, R.id.ll_square_bottom, "field 'll_square_bottom'", LinearLayout.class);
    target.tv_square_mine = Utils.findRequiredViewAsType(source, R.id.tv_square_mine, "field 'tv_square_mine'", TextView.class);
    target.tv_square_more = Utils.findRequiredViewAsType(source, R.id.tv_square_more, "field 'tv_square_more'", TextView.class);
    target.iv_gc_share = Utils.findRequiredViewAsType(source, R.id.iv_gc_share, "field 'iv_gc_share'", ImageView.class);
    // The container that SquareFragment later draws into the share bitmap.
    target.cl_gc = Utils.findRequiredViewAsType(source, R.id.cl_gc, "field 'cl_gc'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the fragment keeps no
    // references to these views after unbind.
    target.banner_square = null;
    target.rv_square_type = null;
    target.srl_square = null;
    target.rv_square_rlgc = null;
    target.ll_square_bottom = null;
    target.tv_square_mine = null;
    target.tv_square_more = null;
    target.iv_gc_share = null;
    target.cl_gc = null;
  }
}
