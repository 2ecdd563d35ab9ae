/*
 * Connects StoreNearbyActivity's six view fields to views in its layout and nulls them again on
 * unbind. Each lookup uses findRequiredViewAsType, which throws if the id is absent or the view
 * has another type.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class StoreNearbyActivity_ViewBinding implements Unbinder {
  private StoreNearbyActivity target;

  public StoreNearbyActivity_ViewBinding(StoreNearbyActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public StoreNearbyActivity_ViewBinding(StoreNearbyActivity target, View source) {
    this.target = target;

    target.tvReserveLocation = Utils.findRequiredViewAsType(source, R.id.tv_reserve_location, "field 'tvReserveLocation'", TextView.class);
    target.cetReserveSearch = Utils.findRequiredViewAsType(source, R.id.cet_reserve_search, "field 'cetReserveSearch'", ClearEditText.class);
    target.tvReserveSearch = Utils.findRequiredViewAsType(source, R.id.tv_reserve_search, "field 'tvReserveSearch'", TextView.class);
    target.rgReserveFilter = Utils.findRequiredViewAsType(source, R.id.rg_reserve_filter, "field 'rgReserveFilter'", RadioGroup.class);
    target.rlvReserveAll = Utils.findRequiredViewAsType(source, R.id.rlv_reserve_all, "field 'rlvReserveAll'", RecyclerView.class);
    target.srlReserve = Utils.findRequiredViewAsType(source, R.id.srl_reserve, "field 'srlReserve'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    StoreNearbyActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReserveLocation = null;
    target.cetReserveSearch = null;
    target.tvReserveSearch = null;
    target.rgReserveFilter = null;
    target.rlvReserveAll = null;
    target.srlReserve = null;
  }
}
