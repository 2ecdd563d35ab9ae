/*
 * Binds the tab strip and the pager of SchoolListFragment from the inflated view by id, and fails
 * if either is missing or of the wrong type. It releases both on unbind.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrevan.hljk.R;

public class SchoolListFragment_ViewBinding implements Unbinder {
  private SchoolListFragment target;

  public SchoolListFragment_ViewBinding(SchoolListFragment target, View source) {
    this.target = target;

    target.stlSchoolClassify = Utils.findRequiredViewAsType(source, R.id.stl_school_classify, "field 'stlSchoolClassify'", SlidingTabLayout.class);
    target.vpSchool = Utils.findRequiredViewAsType(source, R.id.vp_school, "field 'vpSchool'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SchoolListFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlSchoolClassify = null;
    target.vpSchool = null;
  }
}
