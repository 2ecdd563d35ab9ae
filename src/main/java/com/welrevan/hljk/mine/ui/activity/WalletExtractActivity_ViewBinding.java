/*
 * Attaches the four withdrawal-screen views (card label, amount input, fee note and confirm
 * button) to WalletExtractActivity's fields by view id. On unbind it nulls each field, so the
 * activity no longer holds those views.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class WalletExtractActivity_ViewBinding implements Unbinder {
  private WalletExtractActivity target;

  public WalletExtractActivity_ViewBinding(WalletExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing under source or the view has another type, and it
   * names the field in the message.
   */
  public WalletExtractActivity_ViewBinding(WalletExtractActivity target, View source) {
    this.target = target;

    target.tvExtractCard = Utils.findRequiredViewAsType(source, R.id.tv_extract_card, "field 'tvExtractCard'", TextView.class);
    target.etExtractMoney = Utils.findRequiredViewAsType(source, R.id.et_extract_money, "field 'etExtractMoney'", EditText.class);
    target.tvExtractNotes = Utils.findRequiredViewAsType(source, R.id.tv_extract_notes, "field 'tvExtractNotes'", TextView.class);
    target.tvExtractConfirm = Utils.findRequiredViewAsType(source, R.id.tv_extract_confirm, "field 'tvExtractConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletExtractActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the check above and throw.
    this.target = null;

    target.tvExtractCard = null;
    target.etExtractMoney = null;
    target.tvExtractNotes = null;
    target.tvExtractConfirm = null;
  }
}
