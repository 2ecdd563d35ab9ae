/*
 * Connects the views of OrderConsumeQrActivity's layout to its fields, and clears them again when
 * unbinding. The constructor looks up each view by ID under a root view and casts it to the
 * field's type. unbind nulls every field and allows only one call.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrevan.hljk.R;

public class OrderConsumeQrActivity_ViewBinding implements Unbinder {
  private OrderConsumeQrActivity target;

  public OrderConsumeQrActivity_ViewBinding(OrderConsumeQrActivity target) {
    // Uses the decor view as the root, so the content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public OrderConsumeQrActivity_ViewBinding(OrderConsumeQrActivity target, View source) {
    this.target = target;

    target.tvConsumeStoreName = Utils.findRequiredViewAsType(source, R.id.tv_consume_store_name, "field 'tvConsumeStoreName'", TextView.class);
    // The iv_consume_store_mobile view is bound as an ImageView into the field named
    // tvConsumeStoreMobile.
    target.tvConsumeStoreMobile = Utils.findRequiredViewAsType(source, R.id.iv_consume_store_mobile, "field 'tvConsumeStoreMobile'", ImageView.class);
    target.rbrEvaluateStar = Utils.findRequiredViewAsType(source, R.id.rbr_evaluate_star, "field 'rbrEvaluateStar'", RatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llScore = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    target.tvConsumeStoreAddress = Utils.findRequiredViewAsType(source, R.id.tv_consume_store_address, "field 'tvConsumeStoreAddress'", TextView.class);
    // The lookup requires a ConstraintLayout Group at this ID; any other type throws.
    target.groupUnBinding = Utils.findRequiredViewAsType(source, R.id.group_un_binding, "field 'groupUnBinding'", Group.class);
    target.tvConsumeSurplusNumber = Utils.findRequiredViewAsType(source, R.id.tv_consume_surplus_number, "field 'tvConsumeSurplusNumber'", TextView.class);
    target.ivConsumeQr = Utils.findRequiredViewAsType(source, R.id.iv_consume_qr, "field 'ivConsumeQr'", ImageView.class);
    target.tvConsumeNotes = Utils.findRequiredViewAsType(source, R.id.tv_consume_notes, "field 'tvConsumeNotes'", TextView.class);
    // findRequiredViewAsType throws if the ID is absent, and the quoted text names the field in
    // that error.
    target.iv_top_nostore = Utils.findRequiredViewAsType(source, R.id.iv_top_nostore, "field 'iv_top_nostore'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    OrderConsumeQrActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.tvConsumeStoreName = null;
    target.tvConsumeStoreMobile = null;
    target.rbrEvaluateStar = null;
    target.tvScore = null;
    target.llScore = null;
    target.tvConsumeStoreAddress = null;
    target.groupUnBinding = null;
    target.tvConsumeSurplusNumber = null;
    target.ivConsumeQr = null;
    target.tvConsumeNotes = null;
    target.iv_top_nostore = null;
  }
}
