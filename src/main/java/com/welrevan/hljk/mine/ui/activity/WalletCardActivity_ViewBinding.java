/*
 * Connects WalletCardActivity's four view fields to the views with matching ids and releases them
 * on unbind. The one-argument constructor searches the activity window's decor view. Each
 * findRequiredViewAsType lookup fails with an exception naming the field if the id is missing or
 * the view has the wrong type. unbind nulls the fields and throws if called a second time, because
 * target is already cleared.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class WalletCardActivity_ViewBinding implements Unbinder {
  private WalletCardActivity target;

  public WalletCardActivity_ViewBinding(WalletCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletCardActivity_ViewBinding(WalletCardActivity target, View source) {
    this.target = target;

    target.tvCardDelete = Utils.findRequiredViewAsType(source, R.id.tv_card_delete, "field 'tvCardDelete'", TextView.class);
    target.rlvCardAll = Utils.findRequiredViewAsType(source, R.id.rlv_card_all, "field 'rlvCardAll'", RecyclerView.class);
    target.srlCardAll = Utils.findRequiredViewAsType(source, R.id.srl_card_all, "field 'srlCardAll'", SmartRefreshLayout.class);
    target.tvCardAddDel = Utils.findRequiredViewAsType(source, R.id.tv_card_add_del, "field 'tvCardAddDel'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardDelete = null;
    target.rlvCardAll = null;
    target.srlCardAll = null;
    target.tvCardAddDel = null;
  }
}
