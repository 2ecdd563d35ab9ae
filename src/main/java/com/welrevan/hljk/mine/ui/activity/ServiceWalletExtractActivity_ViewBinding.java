/*
 * Binds the four withdrawal-screen views by id onto the activity's fields and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup carries the quoted
 * field name, so a missing view or wrong type fails with a readable message.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class ServiceWalletExtractActivity_ViewBinding implements Unbinder {
  private ServiceWalletExtractActivity target;

  public ServiceWalletExtractActivity_ViewBinding(ServiceWalletExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceWalletExtractActivity_ViewBinding(ServiceWalletExtractActivity target,
      View source) {
    this.target = target;

    target.tvExtractCard = Utils.findRequiredViewAsType(source, R.id.tv_extract_card, "field 'tvExtractCard'", TextView.class);
    target.etExtractMoney = Utils.findRequiredViewAsType(source, R.id.et_extract_money, "field 'etExtractMoney'", EditText.class);
    target.tvExtractNotes = Utils.findRequiredViewAsType(source, R.id.tv_extract_notes, "field 'tvExtractNotes'", TextView.class);
    target.tvExtractConfirm = Utils.findRequiredViewAsType(source, R.id.tv_extract_confirm, "field 'tvExtractConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ServiceWalletExtractActivity target = this.target;
    // Unbinding works only once: target is nulled first, so a second call throws instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs later must not touch
    // them.
    target.tvExtractCard = null;
    target.etExtractMoney = null;
    target.tvExtractNotes = null;
    target.tvExtractConfirm = null;
  }
}
