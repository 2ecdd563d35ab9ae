/*
 * Looks up the four views that SchoolFragment needs by id, each cast to its expected type, and
 * sets them to null again on unbind. A missing view, or one of the wrong type, makes the
 * constructor fail instead of leaving a field empty.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class SchoolFragment_ViewBinding implements Unbinder {
  private SchoolFragment target;

  public SchoolFragment_ViewBinding(SchoolFragment target, View source) {
    this.target = target;

    target.rv_school = Utils.findRequiredViewAsType(source, R.id.rv_school, "field 'rv_school'", RecyclerView.class);
    target.vp_school = Utils.findRequiredViewAsType(source, R.id.vp_school, "field 'vp_school'", ViewPager.class);
    target.iv_xt_share = Utils.findRequiredViewAsType(source, R.id.iv_xt_share, "field 'iv_xt_share'", ImageView.class);
    target.cl_xt = Utils.findRequiredViewAsType(source, R.id.cl_xt, "field 'cl_xt'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    SchoolFragment target = this.target;
    // Unbind may run only once; a second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_school = null;
    target.vp_school = null;
    target.iv_xt_share = null;
    target.cl_xt = null;
  }
}
