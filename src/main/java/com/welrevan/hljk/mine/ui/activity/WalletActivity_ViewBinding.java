/*
 * Fills the seven @BindView fields of WalletActivity (three TextViews, two RadioButtons, the
 * RadioGroup and the ViewPager) by id. It looks them up under the window's decor view or under a
 * given root view, and sets each one back to null in unbind. Butterknife's findRequiredViewAsType
 * throws if an id is absent or the view has a different type, so every id below must exist in
 * wallet_activity.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  public WalletActivity_ViewBinding(WalletActivity target) {
    // Uses the decor view as the root, so the layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    target.tvWalletCard = Utils.findRequiredViewAsType(source, R.id.tv_wallet_card, "field 'tvWalletCard'", TextView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvWalletExtract = Utils.findRequiredViewAsType(source, R.id.tv_wallet_extract, "field 'tvWalletExtract'", TextView.class);
    target.rbWalletIncome = Utils.findRequiredViewAsType(source, R.id.rb_wallet_income, "field 'rbWalletIncome'", RadioButton.class);
    target.rbWalletExtract = Utils.findRequiredViewAsType(source, R.id.rb_wallet_extract, "field 'rbWalletExtract'", RadioButton.class);
    target.rgWalletRecord = Utils.findRequiredViewAsType(source, R.id.rg_wallet_record, "field 'rgWalletRecord'", RadioGroup.class);
    // The field vpVipGoods is bound to the vp_wallet_record view.
    target.vpVipGoods = Utils.findRequiredViewAsType(source, R.id.vp_wallet_record, "field 'vpVipGoods'", ViewPager.class);
  }

  @Override
  public void unbind() {
    WalletActivity target = this.target;
    // Unbinding a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWalletCard = null;
    target.tvWalletBalance = null;
    target.tvWalletExtract = null;
    target.rbWalletIncome = null;
    target.rbWalletExtract = null;
    target.rgWalletRecord = null;
    target.vpVipGoods = null;
  }
}
