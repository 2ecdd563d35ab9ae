/*
 * Finds 13 views of the benefits screen by id and assigns them to the activity's fields. Three
 * image views, back, records and share, also get debounced click listeners that forward to the
 * activity's click(View). unbind sets every field to null and then removes those three listeners,
 * using the view references kept in this class.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.melvalix.library.baseui.stub.FullGridView;

import com.welrevan.hljk.R;
import com.welrevan.hljk.view.PeopelTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BenefitsActivity_ViewBinding implements Unbinder {
  private BenefitsActivity target;

  /**
   * Keeps the back button's view so unbind can remove its listener after the activity field has
   * been set to null.
   */
  private View view7f090281;

  /**
   * Keeps the claim-records image view for the same listener removal.
   */
  private View view7f090282;

  /**
   * Keeps the share image view for the same listener removal.
   */
  private View view7f0902f7;

  public BenefitsActivity_ViewBinding(BenefitsActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public BenefitsActivity_ViewBinding(final BenefitsActivity target, View source) {
    this.target = target;

    View view;
    // The field is declared as a plain View, so the view is found without a cast.
    target.view_status = Utils.findRequiredView(source, R.id.view_status, "field 'view_status'");
    target.rl_ben_top = Utils.findRequiredViewAsType(source, R.id.rl_ben_top, "field 'rl_ben_top'", RelativeLayout.class);
    // The description names both the field and the method, so an error for a missing view points
    // to both.
    view = Utils.findRequiredView(source, R.id.iv_benefits_back, "field 'iv_benefits_back' and method 'click'");
    target.iv_benefits_back = Utils.castView(view, R.id.iv_benefits_back, "field 'iv_benefits_back'", ImageView.class);
    view7f090281 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final in this constructor, which lets the anonymous listeners capture it.
        target.click(p0);
      }
    });
    target.view_ben_top = Utils.findRequiredView(source, R.id.view_ben_top, "field 'view_ben_top'");
    target.nsv_benefits = Utils.findRequiredViewAsType(source, R.id.nsv_benefits, "field 'nsv_benefits'", ScrollView.class);
    target.ptv_benefits = Utils.findRequiredViewAsType(source, R.id.ptv_benefits, "field 'ptv_benefits'", PeopelTextView.class);
    target.tv_benefits_js = Utils.findRequiredViewAsType(source, R.id.tv_benefits_js, "field 'tv_benefits_js'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_benefits_lqjl, "field 'iv_benefits_lqjl' and method 'click'");
    target.iv_benefits_lqjl = Utils.castView(view, R.id.iv_benefits_lqjl, "field 'iv_benefits_lqjl'", ImageView.class);
    view7f090282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // rv_benefits_jp is bound here even though the activity fills the grid fgv_benefits_jp
    // instead.
    target.rv_benefits_jp = Utils.findRequiredViewAsType(source, R.id.rv_benefits_jp, "field 'rv_benefits_jp'", RecyclerView.class);
    target.fgv_benefits_jp = Utils.findRequiredViewAsType(source, R.id.fgv_benefits_jp, "field 'fgv_benefits_jp'", FullGridView.class);
    target.srl_benefits = Utils.findRequiredViewAsType(source, R.id.srl_benefits, "field 'srl_benefits'", SmartRefreshLayout.class);
    target.rv_benefits = Utils.findRequiredViewAsType(source, R.id.rv_benefits, "field 'rv_benefits'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_share, "field 'iv_invite_share' and method 'click'");
    target.iv_invite_share = Utils.castView(view, R.id.iv_invite_share, "field 'iv_invite_share'", ImageView.class);
    view7f0902f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BenefitsActivity target = this.target;
    // A second unbind throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status = null;
    target.rl_ben_top = null;
    target.iv_benefits_back = null;
    target.view_ben_top = null;
    target.nsv_benefits = null;
    target.ptv_benefits = null;
    target.tv_benefits_js = null;
    target.iv_benefits_lqjl = null;
    target.rv_benefits_jp = null;
    target.fgv_benefits_jp = null;
    target.srl_benefits = null;
    target.rv_benefits = null;
    target.iv_invite_share = null;

    // The stored references are used here because the activity's fields were set to null just
    // above; this drops the listeners that hold the activity.
    view7f090281.setOnClickListener(null);
    view7f090281 = null;
    view7f090282.setOnClickListener(null);
    view7f090282 = null;
    view7f0902f7.setOnClickListener(null);
    view7f0902f7 = null;
  }
}
