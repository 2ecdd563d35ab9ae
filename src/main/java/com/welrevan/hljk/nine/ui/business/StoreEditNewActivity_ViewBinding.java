/*
 * Fills the view fields of StoreEditNewActivity from a view hierarchy and clears them again on
 * unbind. Each field is looked up by its layout id and cast to the declared widget type. Unbind
 * drops the stored activity reference and nulls every field it set, so the activity no longer
 * holds those views.
 */
package com.welrevan.hljk.nine.ui.business;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class StoreEditNewActivity_ViewBinding implements Unbinder {
  private StoreEditNewActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public StoreEditNewActivity_ViewBinding(StoreEditNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreEditNewActivity_ViewBinding(StoreEditNewActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout change fails here rather than later as a null view.
    target.tvShopPhoto = Utils.findRequiredViewAsType(source, R.id.tv_shop_photo, "field 'tvShopPhoto'", TextView.class);
    target.ivShopTop = Utils.findRequiredViewAsType(source, R.id.iv_shop_top, "field 'ivShopTop'", ImageView.class);
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_shop_name, "field 'etShopName'", EditText.class);
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    target.tvShopAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_shop_address_location, "field 'tvShopAddressLocation'", TextView.class);
    target.etShopAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_shop_address_detail, "field 'etShopAddressDetail'", EditText.class);
    target.tvShopBusinessHours = Utils.findRequiredViewAsType(source, R.id.tv_shop_business_hours, "field 'tvShopBusinessHours'", TextView.class);
    target.rlvEvaPic = Utils.findRequiredViewAsType(source, R.id.rlv_eva_pic, "field 'rlvEvaPic'", RecyclerView.class);
    target.tvEditConfirm = Utils.findRequiredViewAsType(source, R.id.tv_edit_confirm, "field 'tvEditConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    StoreEditNewActivity target = this.target;
    // A second call throws, because the reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopPhoto = null;
    target.ivShopTop = null;
    target.etShopName = null;
    target.tvShopAddress = null;
    target.tvShopAddressLocation = null;
    target.etShopAddressDetail = null;
    target.tvShopBusinessHours = null;
    target.rlvEvaPic = null;
    target.tvEditConfirm = null;
  }
}
