/*
 * Binds the ten view fields of VipDonationActivity from a view hierarchy and nulls them on unbind.
 * Each field is found by its layout id in the source and cast to its declared widget type, so the
 * activity can use them once binding finishes. Unbind clears the stored activity reference before
 * it nulls the same ten fields.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class VipDonationActivity_ViewBinding implements Unbinder {
  private VipDonationActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set when
   * binding runs.
   */
  public VipDonationActivity_ViewBinding(VipDonationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipDonationActivity_ViewBinding(VipDonationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type; the quoted field name appears in that error.
    target.ivDonationClose = Utils.findRequiredViewAsType(source, R.id.iv_donation_close, "field 'ivDonationClose'", ImageView.class);
    target.tvDonationOpenSend = Utils.findRequiredViewAsType(source, R.id.tv_donation_open_send, "field 'tvDonationOpenSend'", TextView.class);
    target.tvDonationOpenPhone = Utils.findRequiredViewAsType(source, R.id.tv_donation_open_phone, "field 'tvDonationOpenPhone'", TextView.class);
    target.etDonationOpenCode = Utils.findRequiredViewAsType(source, R.id.et_donation_open_code, "field 'etDonationOpenCode'", EditText.class);
    target.tvDonationAcceptSend = Utils.findRequiredViewAsType(source, R.id.tv_donation_accept_send, "field 'tvDonationAcceptSend'", TextView.class);
    target.etDonationAcceptPhone = Utils.findRequiredViewAsType(source, R.id.et_donation_accept_phone, "field 'etDonationAcceptPhone'", EditText.class);
    target.etDonationAcceptCode = Utils.findRequiredViewAsType(source, R.id.et_donation_accept_code, "field 'etDonationAcceptCode'", EditText.class);
    target.tvDonationDay = Utils.findRequiredViewAsType(source, R.id.tv_donation_day, "field 'tvDonationDay'", TextView.class);
    target.tvDonationNotes = Utils.findRequiredViewAsType(source, R.id.tv_donation_notes, "field 'tvDonationNotes'", TextView.class);
    target.tvDonationConfirm = Utils.findRequiredViewAsType(source, R.id.tv_donation_confirm, "field 'tvDonationConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    VipDonationActivity target = this.target;
    // A repeated unbind throws, because the first call has already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later click or reply handler that
    // reaches them would get null.
    target.ivDonationClose = null;
    target.tvDonationOpenSend = null;
    target.tvDonationOpenPhone = null;
    target.etDonationOpenCode = null;
    target.tvDonationAcceptSend = null;
    target.etDonationAcceptPhone = null;
    target.etDonationAcceptCode = null;
    target.tvDonationDay = null;
    target.tvDonationNotes = null;
    target.tvDonationConfirm = null;
  }
}
