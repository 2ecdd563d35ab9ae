/*
 * Binds the card-selection activity's close icon and card list to its fields by view id, and
 * clears both fields again on unbind.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class WalletCartExtractActivity_ViewBinding implements Unbinder {
  private WalletCartExtractActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public WalletCartExtractActivity_ViewBinding(WalletCartExtractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WalletCartExtractActivity_ViewBinding(WalletCartExtractActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is absent or the view is not an ImageView, and the quoted field
    // name appears in that error.
    target.ivExtractCardClose = Utils.findRequiredViewAsType(source, R.id.iv_extract_card_close, "field 'ivExtractCardClose'", ImageView.class);
    target.rlvExtractCard = Utils.findRequiredViewAsType(source, R.id.rlv_extract_card, "field 'rlvExtractCard'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WalletCartExtractActivity target = this.target;
    // A second unbind call throws instead of passing silently, because target is already null by
    // then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExtractCardClose = null;
    target.rlvExtractCard = null;
  }
}
