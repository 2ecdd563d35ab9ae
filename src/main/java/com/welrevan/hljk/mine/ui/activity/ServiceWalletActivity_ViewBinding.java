/*
 * Binds seven views of the wallet screen into ServiceWalletActivity's fields and clears them
 * again. The one-argument constructor uses the window's decor view as the search root. The
 * two-argument constructor looks up each view by id and casts it to the field's type, and unbind
 * nulls every field so the activity no longer holds the views.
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

public class ServiceWalletActivity_ViewBinding implements Unbinder {
  private ServiceWalletActivity target;

  public ServiceWalletActivity_ViewBinding(ServiceWalletActivity target) {
    // The decor view covers the whole window, so every id is searched within it.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceWalletActivity_ViewBinding(ServiceWalletActivity target, View source) {
    this.target = target;

    // Each lookup fails at once, naming the quoted field, if its id is missing or the view has a
    // different type.
    target.tvWalletCard = Utils.findRequiredViewAsType(source, R.id.tv_wallet_card, "field 'tvWalletCard'", TextView.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tv_wallet_balance, "field 'tvWalletBalance'", TextView.class);
    target.tvWalletExtract = Utils.findRequiredViewAsType(source, R.id.tv_wallet_extract, "field 'tvWalletExtract'", TextView.class);
    target.rbWalletIncome = Utils.findRequiredViewAsType(source, R.id.rb_wallet_income, "field 'rbWalletIncome'", RadioButton.class);
    target.rbWalletExtract = Utils.findRequiredViewAsType(source, R.id.rb_wallet_extract, "field 'rbWalletExtract'", RadioButton.class);
    target.rgWalletRecord = Utils.findRequiredViewAsType(source, R.id.rg_wallet_record, "field 'rgWalletRecord'", RadioGroup.class);
    target.vpVipGoods = Utils.findRequiredViewAsType(source, R.id.vp_wallet_record, "field 'vpVipGoods'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ServiceWalletActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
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
