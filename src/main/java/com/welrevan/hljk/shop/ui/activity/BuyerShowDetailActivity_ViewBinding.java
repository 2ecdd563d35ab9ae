/*
 * ButterKnife binding for BuyerShowDetailActivity. The constructor finds the avatar, nickname,
 * time, text, rating bar and image list by id under the given root, which defaults to the window's
 * decor view, and assigns them to the activity's fields. Each lookup fails if its view is missing
 * or of another type. unbind nulls all six fields and forgets the target.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class BuyerShowDetailActivity_ViewBinding implements Unbinder {
  private BuyerShowDetailActivity target;

  @UiThread
  public BuyerShowDetailActivity_ViewBinding(BuyerShowDetailActivity target) {
    // The one-argument form binds against the whole activity window, so the content view must
    // already be set when this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyerShowDetailActivity_ViewBinding(BuyerShowDetailActivity target, View source) {
    this.target = target;

    target.iv_buyer_list_head = Utils.findRequiredViewAsType(source, R.id.iv_buyer_list_head, "field 'iv_buyer_list_head'", ImageView.class);
    target.tv_buyer_list_nick = Utils.findRequiredViewAsType(source, R.id.tv_buyer_list_nick, "field 'tv_buyer_list_nick'", TextView.class);
    target.tv_buyer_list_time = Utils.findRequiredViewAsType(source, R.id.tv_buyer_list_time, "field 'tv_buyer_list_time'", TextView.class);
    target.tv_buyer_list_title = Utils.findRequiredViewAsType(source, R.id.tv_buyer_list_title, "field 'tv_buyer_list_title'", TextView.class);
    target.rb_buyer = Utils.findRequiredViewAsType(source, R.id.rb_buyer, "field 'rb_buyer'", RatingBar.class);
    target.rv_buyer_img = Utils.findRequiredViewAsType(source, R.id.rv_buyer_img, "field 'rv_buyer_img'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyerShowDetailActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_buyer_list_head = null;
    target.tv_buyer_list_nick = null;
    target.tv_buyer_list_time = null;
    target.tv_buyer_list_title = null;
    target.rb_buyer = null;
    target.rv_buyer_img = null;
  }
}
