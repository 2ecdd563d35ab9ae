/*
 * Looks up the five views of TdFenxiFragment's layout and assigns them to its bound fields, then
 * sets them back to null on unbind. Utils.findRequiredViewAsType fails with a message naming the
 * field if a view id is missing or has another type. Once unbind runs, tv_zhengzhuang is null
 * again, so showData stops drawing until the next bind.
 */
package com.welrevan.hljk.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TdFenxiFragment_ViewBinding implements Unbinder {
  private TdFenxiFragment target;

  public TdFenxiFragment_ViewBinding(TdFenxiFragment target, View source) {
    this.target = target;

    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.ll_main_performance = Utils.findRequiredViewAsType(source, R.id.ll_main_performance, "field 'll_main_performance'", LinearLayout.class);
    target.ll_occur_reason = Utils.findRequiredViewAsType(source, R.id.ll_occur_reason, "field 'll_occur_reason'", LinearLayout.class);
    target.ll_predisposition = Utils.findRequiredViewAsType(source, R.id.ll_predisposition, "field 'll_predisposition'", LinearLayout.class);
    target.ll_diet_rehabilitation = Utils.findRequiredViewAsType(source, R.id.ll_diet_rehabilitation, "field 'll_diet_rehabilitation'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TdFenxiFragment target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhengzhuang = null;
    target.ll_main_performance = null;
    target.ll_occur_reason = null;
    target.ll_predisposition = null;
    target.ll_diet_rehabilitation = null;
  }
}
