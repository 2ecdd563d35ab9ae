/*
 * Connects a StoreEditActivity's view fields to the widgets in its layout and later disconnects
 * them. Construction looks up thirteen views by resource id in a given root view and assigns each
 * to the matching field on the activity, while unbind clears those same fields and the held
 * activity reference. The binding object holds the link between activity and views from
 * construction until its single allowed unbind call.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class StoreEditActivity_ViewBinding implements Unbinder {
    private StoreEditActivity target;

    /**
     * Uses the window's decor view as the lookup root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public StoreEditActivity_ViewBinding(StoreEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required: a missing id or a view of another type makes the helper throw, and
     * the quoted field name goes into that error message.
     */
    public StoreEditActivity_ViewBinding(StoreEditActivity target, View source) {
        this.target = target;

        target.tvShopPhoto = Utils.findRequiredViewAsType(source, R.id.tv_shop_photo, "field 'tvShopPhoto'", TextView.class);
        target.ivShopTop = Utils.findRequiredViewAsType(source, R.id.iv_shop_top, "field 'ivShopTop'", ImageView.class);
        target.switchShopStatus = Utils.findRequiredViewAsType(source, R.id.switch_shop_status, "field 'switchShopStatus'", Switch.class);
        target.rlvEvaPic = Utils.findRequiredViewAsType(source, R.id.rlv_eva_pic, "field 'rlvEvaPic'", RecyclerView.class);
        target.tvRankRule = Utils.findRequiredViewAsType(source, R.id.tv_rank_rule, "field 'tvRankRule'", TextView.class);
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
        target.etShopMobile = Utils.findRequiredViewAsType(source, R.id.et_shop_mobile, "field 'etShopMobile'", EditText.class);
        target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
        target.tvShopAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_location, "field 'tvShopAddressLocation'", TextView.class);
        target.etShopAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_shop_address_detail, "field 'etShopAddressDetail'", EditText.class);
        target.tvShopServeSex = Utils.findRequiredViewAsType(source, R.id.tv_shop_serve_sex, "field 'tvShopServeSex'", TextView.class);
        target.tvShopBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours, "field 'tvShopBusinessHours'", TextView.class);
        target.tvEditConfirm = Utils.findRequiredViewAsType(source, R.id.tv_edit_confirm, "field 'tvEditConfirm'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying and then nulling the reference makes a second unbind throw instead of silently
        // doing nothing.
        StoreEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to its views once the bindings are
        // released.
        target.tvShopPhoto = null;
        target.ivShopTop = null;
        target.switchShopStatus = null;
        target.rlvEvaPic = null;
        target.tvRankRule = null;
        target.etShopName = null;
        target.etShopMobile = null;
        target.tvShopAddress = null;
        target.tvShopAddressLocation = null;
        target.etShopAddressDetail = null;
        target.tvShopServeSex = null;
        target.tvShopBusinessHours = null;
        target.tvEditConfirm = null;
    }
}
