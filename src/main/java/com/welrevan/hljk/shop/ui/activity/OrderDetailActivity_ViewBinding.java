/*
 * Looks up each view that OrderDetailActivity uses and stores it in the activity's fields, then
 * sets those fields back to null on unbind. The constructor does every lookup at once against a
 * root view, so the layout must already be inflated when it runs. Each instance can be unbound
 * only once; a second call throws.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private OrderDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content layout must
     * already be set on the window, and every id below must be found somewhere in that whole
     * hierarchy.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: if an id is missing from source, or the view is not of the given
     * class, Utils.findRequiredViewAsType throws, and the quoted field name appears in the error.
     * Renaming a field without updating its string therefore only makes the error misleading.
     */
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_good_detail, "field 'recyclerView'", RecyclerView.class);
        target.reText = Utils.findRequiredViewAsType(source, R.id.tv_order_recommend, "field 'reText'", TextView.class);
        target.tipText = Utils.findRequiredViewAsType(source, R.id.tv_order_tip, "field 'tipText'", TextView.class);
        target.statuImage = Utils.findRequiredViewAsType(source, R.id.iv_order_statu, "field 'statuImage'", ImageView.class);
        target.cancelText = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'cancelText'", TextView.class);
        target.payText = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'payText'", TextView.class);
        target.delText = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'delText'", TextView.class);
        target.tv_logistics = Utils.findRequiredViewAsType(source, R.id.tv_logistics, "field 'tv_logistics'", TextView.class);
        target.tv_tui_kuan = Utils.findRequiredViewAsType(source, R.id.tv_tui_kuan, "field 'tv_tui_kuan'", TextView.class);
        target.tv_zai_mai = Utils.findRequiredViewAsType(source, R.id.tv_zai_mai, "field 'tv_zai_mai'", TextView.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
        target.tv_fa_huo = Utils.findRequiredViewAsType(source, R.id.tv_fa_huo, "field 'tv_fa_huo'", TextView.class);
        target.tv_appraise = Utils.findRequiredViewAsType(source, R.id.tv_appraise, "field 'tv_appraise'", TextView.class);
        target.priceText = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'priceText'", TextView.class);
        target.addrText = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_addr, "field 'addrText'", TextView.class);
        target.tv_order_confirm_name = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_name, "field 'tv_order_confirm_name'", TextView.class);
        target.tv_order_confirm_phone = Utils.findRequiredViewAsType(source, R.id.tv_order_confirm_phone, "field 'tv_order_confirm_phone'", TextView.class);
        target.tv_freight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tv_freight'", TextView.class);
        // This is the only layout container bound here; the other fields are text views, one image
        // view and two RecyclerViews.
        target.rl_order_detail_djq = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_djq, "field 'rl_order_detail_djq'", RelativeLayout.class);
        target.tv_order_detail_djq = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_djq, "field 'tv_order_detail_djq'", TextView.class);
        target.tv_freight_bu = Utils.findRequiredViewAsType(source, R.id.tv_freight_bu, "field 'tv_freight_bu'", TextView.class);
        target.tv_order_total_money = Utils.findRequiredViewAsType(source, R.id.tv_order_total_money, "field 'tv_order_total_money'", TextView.class);
        target.tv_order_num = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tv_order_num'", TextView.class);
        target.tv_order_copy = Utils.findRequiredViewAsType(source, R.id.tv_order_copy, "field 'tv_order_copy'", TextView.class);
        target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
        target.tv_order_remark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'tv_order_remark'", TextView.class);
        target.tv_order_tip_time = Utils.findRequiredViewAsType(source, R.id.tv_order_tip_time, "field 'tv_order_tip_time'", TextView.class);
        // This is a second RecyclerView, and binding fails unless both lists exist in the layout.
        target.gv_mch = Utils.findRequiredViewAsType(source, R.id.gv_mch, "field 'gv_mch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderDetailActivity target = this.target;
        // The target is read into a local first so the field can be cleared before the views are
        // released; a null field means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Keep this list in step with the constructor: a field bound above but not cleared here
        // keeps its view reachable through the activity after unbind.
        target.recyclerView = null;
        target.reText = null;
        target.tipText = null;
        target.statuImage = null;
        target.cancelText = null;
        target.payText = null;
        target.delText = null;
        target.tv_logistics = null;
        target.tv_tui_kuan = null;
        target.tv_zai_mai = null;
        target.tv_confirm = null;
        target.tv_fa_huo = null;
        target.tv_appraise = null;
        target.priceText = null;
        target.addrText = null;
        target.tv_order_confirm_name = null;
        target.tv_order_confirm_phone = null;
        target.tv_freight = null;
        target.rl_order_detail_djq = null;
        target.tv_order_detail_djq = null;
        target.tv_freight_bu = null;
        target.tv_order_total_money = null;
        target.tv_order_num = null;
        target.tv_order_copy = null;
        target.tv_order_time = null;
        target.tv_order_remark = null;
        target.tv_order_tip_time = null;
        target.gv_mch = null;
    }
}
