/*
 * Binds twelve views of TongueDiagnosisLogInfoCopy1Activity to its fields by id, and sets those
 * fields back to null on unbind. The fields are the six header texts, the pager, the nav bar and
 * the four tab labels.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TongueDiagnosisLogInfoCopy1Activity_ViewBinding implements Unbinder {
  private TongueDiagnosisLogInfoCopy1Activity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this binding is built.
   */
  public TongueDiagnosisLogInfoCopy1Activity_ViewBinding(
      TongueDiagnosisLogInfoCopy1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is not found or the view has another type. The quoted field text
   * names the field in that error. Because this constructor fills the fields, they are usable only
   * after it has run.
   */
  public TongueDiagnosisLogInfoCopy1Activity_ViewBinding(
      TongueDiagnosisLogInfoCopy1Activity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.wp_pagelist = Utils.findRequiredViewAsType(source, R.id.wp_pagelist, "field 'wp_pagelist'", ViewPager2.class);
    target.rg_log_nav = Utils.findRequiredViewAsType(source, R.id.rg_log_nav, "field 'rg_log_nav'", LinearLayout.class);
    target.rb_nav_01 = Utils.findRequiredViewAsType(source, R.id.rb_nav_01, "field 'rb_nav_01'", TextView.class);
    target.rb_nav_02 = Utils.findRequiredViewAsType(source, R.id.rb_nav_02, "field 'rb_nav_02'", TextView.class);
    target.rb_nav_03 = Utils.findRequiredViewAsType(source, R.id.rb_nav_03, "field 'rb_nav_03'", TextView.class);
    target.rb_nav_04 = Utils.findRequiredViewAsType(source, R.id.rb_nav_04, "field 'rb_nav_04'", TextView.class);
  }

  /**
   * Clearing target first makes a second unbind throw instead of running twice. Nulling the fields
   * afterwards means the activity no longer holds its views.
   */
  @Override
  public void unbind() {
    TongueDiagnosisLogInfoCopy1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_age = null;
    target.tv_sex = null;
    target.tv_height = null;
    target.tv_weight = null;
    target.tv_time = null;
    target.wp_pagelist = null;
    target.rg_log_nav = null;
    target.rb_nav_01 = null;
    target.rb_nav_02 = null;
    target.rb_nav_03 = null;
    target.rb_nav_04 = null;
  }
}
