/*
 * Looks up each required view of the square-detail screen in a source view, stores it in the
 * matching field of a SquareDetailActivity, and clears those same fields on unbind. The
 * one-argument constructor searches the activity window's decor view, so it must run after the
 * activity's content view has been set. Construction and unbind form a one-shot pair: unbind nulls
 * the stored target, and a second unbind throws.
 */
package com.welrevan.hljk.square.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SquareDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SquareDetailActivity target;

  public SquareDetailActivity_ViewBinding(SquareDetailActivity target) {
    // Delegates with the whole window hierarchy as the search root, so any view in the activity's
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup uses findRequiredViewAsType, which fails with the quoted field description when
   * the id is absent from source or the view has another class. A layout change that drops or
   * retypes one of these ids therefore breaks here, at bind time.
   */
  public SquareDetailActivity_ViewBinding(SquareDetailActivity target, View source) {
    this.target = target;

    target.srlPublic = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srlPublic'", SmartRefreshLayout.class);
    target.rlvPublicAll = Utils.findRequiredViewAsType(source, R.id.rlv_public_all, "field 'rlvPublicAll'", RecyclerView.class);
    target.ll_square_detail = Utils.findRequiredViewAsType(source, R.id.ll_square_detail, "field 'll_square_detail'", LinearLayout.class);
    target.tv_square_list_del = Utils.findRequiredViewAsType(source, R.id.tv_square_list_del, "field 'tv_square_list_del'", TextView.class);
    target.iv_square_list = Utils.findRequiredViewAsType(source, R.id.iv_square_list, "field 'iv_square_list'", ImageView.class);
    target.tv_square_list_nick = Utils.findRequiredViewAsType(source, R.id.tv_square_list_nick, "field 'tv_square_list_nick'", TextView.class);
    target.tv_square_list_time = Utils.findRequiredViewAsType(source, R.id.tv_square_list_time, "field 'tv_square_list_time'", TextView.class);
    target.tv_square_list_content = Utils.findRequiredViewAsType(source, R.id.tv_square_list_content, "field 'tv_square_list_content'", TextView.class);
    target.rv_square_list_img = Utils.findRequiredViewAsType(source, R.id.rv_square_list_img, "field 'rv_square_list_img'", RecyclerView.class);
    // Bound as TextView, so the view with this id may be a TextView or any subclass of it.
    target.et_square_tag = Utils.findRequiredViewAsType(source, R.id.et_square_tag, "field 'et_square_tag'", TextView.class);
    target.ll_square_list_share = Utils.findRequiredViewAsType(source, R.id.ll_square_list_share, "field 'll_square_list_share'", LinearLayout.class);
    target.tv_square_list_share = Utils.findRequiredViewAsType(source, R.id.tv_square_list_share, "field 'tv_square_list_share'", TextView.class);
    target.ll_square_list_comment_count = Utils.findRequiredViewAsType(source, R.id.ll_square_list_comment_count, "field 'll_square_list_comment_count'", LinearLayout.class);
    target.tv_square_list_comment = Utils.findRequiredViewAsType(source, R.id.tv_square_list_comment, "field 'tv_square_list_comment'", TextView.class);
    target.ll_square_list_zan = Utils.findRequiredViewAsType(source, R.id.ll_square_list_zan, "field 'll_square_list_zan'", LinearLayout.class);
    target.tv_square_list_zan = Utils.findRequiredViewAsType(source, R.id.tv_square_list_zan, "field 'tv_square_list_zan'", TextView.class);
    target.iv_square_list_zan = Utils.findRequiredViewAsType(source, R.id.iv_square_list_zan, "field 'iv_square_list_zan'", ImageView.class);
    target.tv_square_detail = Utils.findRequiredViewAsType(source, R.id.tv_square_detail, "field 'tv_square_detail'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's view fields are
    // released.
    SquareDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, in the same order; a field added there needs a
    // matching null here so the activity keeps no view references after unbind.
    target.srlPublic = null;
    target.rlvPublicAll = null;
    target.ll_square_detail = null;
    target.tv_square_list_del = null;
    target.iv_square_list = null;
    target.tv_square_list_nick = null;
    target.tv_square_list_time = null;
    target.tv_square_list_content = null;
    target.rv_square_list_img = null;
    target.et_square_tag = null;
    target.ll_square_list_share = null;
    target.tv_square_list_share = null;
    target.ll_square_list_comment_count = null;
    target.tv_square_list_comment = null;
    target.ll_square_list_zan = null;
    target.tv_square_list_zan = null;
    target.iv_square_list_zan = null;
    target.tv_square_detail = null;
  }
}
