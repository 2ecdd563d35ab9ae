/*
 * Binds the view fields of TongueDiagnosisLogInfoActivity to the views of its layout by id and
 * nulls them in unbind. Lookups run in a fixed order in the constructor and stop at the first
 * missing id. Every id used here must therefore exist in the layout with the view class given.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welrevan.hljk.R;

/**
 * Holds the activity between binding and unbind; null afterwards.
 */
public class TongueDiagnosisLogInfoActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisLogInfoActivity target;

  /**
   * Uses the window's decor view as the search root, which needs the activity's layout already
   * set.
   */
  public TongueDiagnosisLogInfoActivity_ViewBinding(TongueDiagnosisLogInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view by id under source and casts it to the given
   * class; the quoted string only names the field in the exception thrown for a missing id or
   * wrong class.
   */
  public TongueDiagnosisLogInfoActivity_ViewBinding(TongueDiagnosisLogInfoActivity target,
      View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // rg_log_nav is bound as a LinearLayout and the four rb_nav fields below as TextView, so the
    // layout must use those classes, or subclasses of them, for these ids.
    target.rg_log_nav = Utils.findRequiredViewAsType(source, R.id.rg_log_nav, "field 'rg_log_nav'", LinearLayout.class);
    target.rb_nav_01 = Utils.findRequiredViewAsType(source, R.id.rb_nav_01, "field 'rb_nav_01'", TextView.class);
    target.rb_nav_02 = Utils.findRequiredViewAsType(source, R.id.rb_nav_02, "field 'rb_nav_02'", TextView.class);
    target.rb_nav_03 = Utils.findRequiredViewAsType(source, R.id.rb_nav_03, "field 'rb_nav_03'", TextView.class);
    target.rb_nav_04 = Utils.findRequiredViewAsType(source, R.id.rb_nav_04, "field 'rb_nav_04'", TextView.class);
    // The casts to androidx NestedScrollView here and RecyclerView below need those library
    // classes, or subclasses, in the layout for these ids.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.jiexi_View = Utils.findRequiredViewAsType(source, R.id.jiexi_View, "field 'jiexi_View'", LinearLayout.class);
    target.rv_she_zhen_sxtzjx = Utils.findRequiredViewAsType(source, R.id.rv_she_zhen_sxtzjx, "field 'rv_she_zhen_sxtzjx'", RecyclerView.class);
    // tab_fenxi is looked up as a TableLayout and lv_list further down as a ListView; swapping
    // either view type means changing the layout and the activity field together.
    target.tab_fenxi = Utils.findRequiredViewAsType(source, R.id.tab_fenxi, "field 'tab_fenxi'", TableLayout.class);
    target.ll_main_performance = Utils.findRequiredViewAsType(source, R.id.ll_main_performance, "field 'll_main_performance'", LinearLayout.class);
    target.ll_occur_reason = Utils.findRequiredViewAsType(source, R.id.ll_occur_reason, "field 'll_occur_reason'", LinearLayout.class);
    target.ll_predisposition = Utils.findRequiredViewAsType(source, R.id.ll_predisposition, "field 'll_predisposition'", LinearLayout.class);
    target.ll_diet_rehabilitation = Utils.findRequiredViewAsType(source, R.id.ll_diet_rehabilitation, "field 'll_diet_rehabilitation'", LinearLayout.class);
    target.lv_list = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lv_list'", ListView.class);
    target.ll_list_fangan = Utils.findRequiredViewAsType(source, R.id.ll_list_fangan, "field 'll_list_fangan'", LinearLayout.class);
    target.rv_tongue_tlfa = Utils.findRequiredViewAsType(source, R.id.rv_tongue_tlfa, "field 'rv_tongue_tlfa'", RecyclerView.class);
    target.ll_fenxi = Utils.findRequiredViewAsType(source, R.id.ll_fenxi, "field 'll_fenxi'", LinearLayout.class);
    target.rv_list_px = Utils.findRequiredViewAsType(source, R.id.rv_list_px, "field 'rv_list_px'", RecyclerView.class);
    target.fangan_view = Utils.findRequiredViewAsType(source, R.id.fangan_view, "field 'fangan_view'", RelativeLayout.class);
    target.peixue_view = Utils.findRequiredViewAsType(source, R.id.peixue_view, "field 'peixue_view'", RelativeLayout.class);
    // The three image views are bound by their own ids; any view class that extends ImageView
    // satisfies the cast.
    target.peixue_vipimg = Utils.findRequiredViewAsType(source, R.id.peixue_vipimg, "field 'peixue_vipimg'", ImageView.class);
    target.fangan_vipimg = Utils.findRequiredViewAsType(source, R.id.fangan_vipimg, "field 'fangan_vipimg'", ImageView.class);
    target.fenxi_vipimg = Utils.findRequiredViewAsType(source, R.id.fenxi_vipimg, "field 'fenxi_vipimg'", ImageView.class);
    target.ll_fenxi_list_view = Utils.findRequiredViewAsType(source, R.id.ll_fenxi_list_view, "field 'll_fenxi_list_view'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_zhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tv_zhiwei'", TextView.class);
    target.tv_tizhi = Utils.findRequiredViewAsType(source, R.id.tv_tizhi, "field 'tv_tizhi'", TextView.class);
    // AppBarLayout comes from the Material components library, so that dependency is needed for
    // this class to compile.
    target.abl_content = Utils.findRequiredViewAsType(source, R.id.abl_content, "field 'abl_content'", AppBarLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_szjl = Utils.findRequiredViewAsType(source, R.id.rl_szjl, "field 'rl_szjl'", RelativeLayout.class);
    target.iv_szjl_er = Utils.findRequiredViewAsType(source, R.id.iv_szjl_er, "field 'iv_szjl_er'", ImageView.class);
  }

  /**
   * Clears each bound field so the activity stops referencing its views; this list must name every
   * field set in the constructor, or the missing field keeps its view.
   */
  @Override
  public void unbind() {
    TongueDiagnosisLogInfoActivity target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_age = null;
    target.tv_sex = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_time = null;
    target.rg_log_nav = null;
    target.rb_nav_01 = null;
    target.rb_nav_02 = null;
    target.rb_nav_03 = null;
    target.rb_nav_04 = null;
    target.ns_scrollView = null;
    target.tv_zhengzhuang = null;
    target.jiexi_View = null;
    target.rv_she_zhen_sxtzjx = null;
    target.tab_fenxi = null;
    target.ll_main_performance = null;
    target.ll_occur_reason = null;
    target.ll_predisposition = null;
    target.ll_diet_rehabilitation = null;
    target.lv_list = null;
    target.ll_list_fangan = null;
    target.rv_tongue_tlfa = null;
    target.ll_fenxi = null;
    target.rv_list_px = null;
    target.fangan_view = null;
    target.peixue_view = null;
    target.peixue_vipimg = null;
    target.fangan_vipimg = null;
    target.fenxi_vipimg = null;
    target.ll_fenxi_list_view = null;
    target.tv_phone = null;
    target.tv_zhiwei = null;
    target.tv_tizhi = null;
    target.abl_content = null;
    target.ll_content = null;
    target.rl_szjl = null;
    target.iv_szjl_er = null;
  }
}
