/*
 * Connects WalletCardAddActivity's ten form fields, including the groupOpen group and the
 * long-term checkbox, to the views with matching ids, and clears them again on unbind. The
 * one-argument constructor uses the activity window's decor view as the search root. Each
 * findRequiredViewAsType call fails with an exception naming the field when the id is absent or
 * the view is of another type, so the layout must contain every id listed. unbind nulls all
 * fields, which the activity's showData checks through tvCardBank, and throws if called twice
 * because target is cleared the first time.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class WalletCardAddActivity_ViewBinding implements Unbinder {
  private WalletCardAddActivity target;

  public WalletCardAddActivity_ViewBinding(WalletCardAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletCardAddActivity_ViewBinding(WalletCardAddActivity target, View source) {
    this.target = target;

    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    target.etCardName = Utils.findRequiredViewAsType(source, R.id.et_card_name, "field 'etCardName'", EditText.class);
    target.tvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tvCardBank'", TextView.class);
    target.etCardMobile = Utils.findRequiredViewAsType(source, R.id.et_card_mobile, "field 'etCardMobile'", EditText.class);
    target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_card_id, "field 'etCardId'", EditText.class);
    target.tvCardIdStart = Utils.findRequiredViewAsType(source, R.id.tv_card_id_start, "field 'tvCardIdStart'", TextView.class);
    target.tvCardIdEnd = Utils.findRequiredViewAsType(source, R.id.tv_card_id_end, "field 'tvCardIdEnd'", TextView.class);
    target.cbCardIdLong = Utils.findRequiredViewAsType(source, R.id.cb_card_id_long, "field 'cbCardIdLong'", CheckBox.class);
    target.groupOpen = Utils.findRequiredViewAsType(source, R.id.group_open, "field 'groupOpen'", Group.class);
    target.tvCardAddConfirm = Utils.findRequiredViewAsType(source, R.id.tv_card_add_confirm, "field 'tvCardAddConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    WalletCardAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes a second unbind call hit the check above.
    this.target = null;

    target.etCardNumber = null;
    target.etCardName = null;
    target.tvCardBank = null;
    target.etCardMobile = null;
    target.etCardId = null;
    target.tvCardIdStart = null;
    target.tvCardIdEnd = null;
    target.cbCardIdLong = null;
    target.groupOpen = null;
    target.tvCardAddConfirm = null;
  }
}
