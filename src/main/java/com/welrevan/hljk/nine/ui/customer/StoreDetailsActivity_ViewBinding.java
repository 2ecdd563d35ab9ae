/*
 * Looks up each view field of StoreDetailsActivity by resource id, assigns it directly into the
 * activity, and later sets those fields back to null. One constructor searches the activity
 * window's decor view, and the other searches any root view it is given. Every lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is absent or the view is not of the
 * expected class, so construction fails fast on a layout mismatch. The binding must be created
 * after the layout is inflated, and unbind may be called only once.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class StoreDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; a null value marks the bindings as already
   * cleared.
   */
  private StoreDetailsActivity target;

  /**
   * Searches the whole window, so the activity's content view must already be set, or every
   * required lookup here fails.
   */
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fields are assigned directly, so each bound field in StoreDetailsActivity must be visible from
   * this class, and source must contain every id listed below.
   */
  public StoreDetailsActivity_ViewBinding(StoreDetailsActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception message when the view is missing or of the
    // wrong type.
    target.rbrDetailsStar = Utils.findRequiredViewAsType(source, R.id.rbr_details_star, "field 'rbrDetailsStar'", RatingBar.class);
    target.tvDetailsStarNum = Utils.findRequiredViewAsType(source, R.id.tv_details_star_num, "field 'tvDetailsStarNum'", TextView.class);
    target.tvDetailsRatings = Utils.findRequiredViewAsType(source, R.id.tv_details_ratings, "field 'tvDetailsRatings'", TextView.class);
    target.tvDetailsPingjiaNum = Utils.findRequiredViewAsType(source, R.id.tv_details_pingjia_num, "field 'tvDetailsPingjiaNum'", TextView.class);
    target.tvRemark1 = Utils.findRequiredViewAsType(source, R.id.tv_remark1, "field 'tvRemark1'", TextView.class);
    target.tvRemark2 = Utils.findRequiredViewAsType(source, R.id.tv_remark2, "field 'tvRemark2'", TextView.class);
    target.tvRemark3 = Utils.findRequiredViewAsType(source, R.id.tv_remark3, "field 'tvRemark3'", TextView.class);
    target.tvRemark4 = Utils.findRequiredViewAsType(source, R.id.tv_remark4, "field 'tvRemark4'", TextView.class);
    target.ivDetailsTop = Utils.findRequiredViewAsType(source, R.id.iv_details_top, "field 'ivDetailsTop'", ImageView.class);
    target.tvDetailsName = Utils.findRequiredViewAsType(source, R.id.tv_details_name, "field 'tvDetailsName'", TextView.class);
    target.tvDetailsSex = Utils.findRequiredViewAsType(source, R.id.tv_details_sex, "field 'tvDetailsSex'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvDetailsStatus = Utils.findRequiredViewAsType(source, R.id.tv_details_status, "field 'tvDetailsStatus'", TextView.class);
    target.tvDetailsLocationLength = Utils.findRequiredViewAsType(source, R.id.tv_details_location_length, "field 'tvDetailsLocationLength'", TextView.class);
    target.tvDetailsLocation = Utils.findRequiredViewAsType(source, R.id.tv_details_location, "field 'tvDetailsLocation'", TextView.class);
    target.tvDetailsNav = Utils.findRequiredViewAsType(source, R.id.tv_details_nav, "field 'tvDetailsNav'", TextView.class);
    target.tvDetailsPhone = Utils.findRequiredViewAsType(source, R.id.tv_details_phone, "field 'tvDetailsPhone'", TextView.class);
    target.tvDetailsEnvironmentTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_environment_title, "field 'tvDetailsEnvironmentTitle'", TextView.class);
    // Container views are bound as ConstraintLayout, so changing their tag in the layout XML
    // breaks this cast.
    target.clStoreEnv = Utils.findRequiredViewAsType(source, R.id.cl_store_env, "field 'clStoreEnv'", ConstraintLayout.class);
    target.rlvDetailsEnvironment = Utils.findRequiredViewAsType(source, R.id.rlv_details_environment, "field 'rlvDetailsEnvironment'", RecyclerView.class);
    target.tvDetailsEvaluateTitle = Utils.findRequiredViewAsType(source, R.id.tv_details_evaluate_title, "field 'tvDetailsEvaluateTitle'", TextView.class);
    target.rlvDetailsEvaluate = Utils.findRequiredViewAsType(source, R.id.rlv_details_evaluate, "field 'rlvDetailsEvaluate'", RecyclerView.class);
    target.tvDetailsEvaluateMore = Utils.findRequiredViewAsType(source, R.id.tv_details_evaluate_more, "field 'tvDetailsEvaluateMore'", TextView.class);
    // The two "more" views have distinct ids and are bound to separate fields; renaming either id
    // requires changing both the layout and this line.
    target.tvDetailsEvaluateMore2 = Utils.findRequiredViewAsType(source, R.id.tv_details_evaluate_more_2, "field 'tvDetailsEvaluateMore2'", TextView.class);
    target.clShopDetailsEvaluate = Utils.findRequiredViewAsType(source, R.id.cl_shop_details_evaluate, "field 'clShopDetailsEvaluate'", ConstraintLayout.class);
    target.tvDetailsReserve = Utils.findRequiredViewAsType(source, R.id.tv_details_reserve, "field 'tvDetailsReserve'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the old activity's references are
    // still reachable.
    StoreDetailsActivity target = this.target;
    // A second unbind call lands here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy; any later use of
    // these fields in the activity sees null.
    target.rbrDetailsStar = null;
    target.tvDetailsStarNum = null;
    target.tvDetailsRatings = null;
    target.tvDetailsPingjiaNum = null;
    target.tvRemark1 = null;
    target.tvRemark2 = null;
    target.tvRemark3 = null;
    target.tvRemark4 = null;
    target.ivDetailsTop = null;
    target.tvDetailsName = null;
    target.tvDetailsSex = null;
    target.tvWorkTime = null;
    target.tvDetailsStatus = null;
    target.tvDetailsLocationLength = null;
    target.tvDetailsLocation = null;
    target.tvDetailsNav = null;
    target.tvDetailsPhone = null;
    target.tvDetailsEnvironmentTitle = null;
    target.clStoreEnv = null;
    target.rlvDetailsEnvironment = null;
    target.tvDetailsEvaluateTitle = null;
    target.rlvDetailsEvaluate = null;
    target.tvDetailsEvaluateMore = null;
    target.tvDetailsEvaluateMore2 = null;
    target.clShopDetailsEvaluate = null;
    target.tvDetailsReserve = null;
  }
}
