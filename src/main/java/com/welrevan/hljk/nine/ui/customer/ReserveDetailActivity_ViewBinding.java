/*
 * Connects each annotated view field of ReserveDetailActivity to its view in the layout and clears
 * those fields again on unbind. The one-argument constructor searches from the window's decor
 * view, and the two-argument one looks up every id under source. unbind may run only once per
 * instance: it drops the target reference and nulls every bound field, and a second call throws
 * IllegalStateException.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrevan.hljk.R;

public class ReserveDetailActivity_ViewBinding implements Unbinder {

    private ReserveDetailActivity target;

    public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target) {
        // The layout must already be set in the window, because every lookup below is required.
        this(target, target.getWindow().getDecorView());
    }


    public ReserveDetailActivity_ViewBinding(ReserveDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException if the id is missing under source or
        // the view is not of the given class. The quoted field name appears in that message.
        target.clReserveDetail = Utils.findRequiredViewAsType(source, R.id.cl_reserve_detail, "field 'clReserveDetail'", ConstraintLayout.class);
        target.tvResultStatus = Utils.findRequiredViewAsType(source, R.id.tv_result_status, "field 'tvResultStatus'", TextView.class);
        target.tvResultOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_result_order_num, "field 'tvResultOrderNum'", TextView.class);
        target.tvResultQrTitle = Utils.findRequiredViewAsType(source, R.id.tv_result_qr_title, "field 'tvResultQrTitle'", TextView.class);
        target.ivResultQr = Utils.findRequiredViewAsType(source, R.id.iv_result_qr, "field 'ivResultQr'", ImageView.class);
        // The field is a plain View, so only its presence is checked and no type cast is done.
        target.viewResultLine = Utils.findRequiredView(source, R.id.view_result_line, "field 'viewResultLine'");
        target.tvResultReserveTime = Utils.findRequiredViewAsType(source, R.id.tv_result_reserve_time, "field 'tvResultReserveTime'", TextView.class);
        target.tvResultReserveName = Utils.findRequiredViewAsType(source, R.id.tv_result_reserve_name, "field 'tvResultReserveName'", TextView.class);
        target.tvResultReserveShop = Utils.findRequiredViewAsType(source, R.id.tv_result_reserve_shop, "field 'tvResultReserveShop'", TextView.class);
        target.tvResultConfirm = Utils.findRequiredViewAsType(source, R.id.tv_result_confirm, "field 'tvResultConfirm'", TextView.class);
        target.ivResultTopBg = Utils.findRequiredViewAsType(source, R.id.iv_result_top_bg, "field 'ivResultTopBg'", RoundedImageView.class);
    }


    @Override
    public void unbind() {
        ReserveDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind hits the check above and throws.
        this.target = null;

        target.clReserveDetail = null;
        target.tvResultStatus = null;
        target.tvResultOrderNum = null;
        target.tvResultQrTitle = null;
        target.ivResultQr = null;
        target.viewResultLine = null;
        target.tvResultReserveTime = null;
        target.tvResultReserveName = null;
        target.tvResultReserveShop = null;
        target.tvResultConfirm = null;
        target.ivResultTopBg = null;
    }
}
