/*
 * Binds three views of TdShexiangFragment's layout to its fields and clears them on unbind. A
 * missing id or wrong view type fails in the constructor. Unbinding twice throws
 * IllegalStateException, because target is set to null the first time.
 */
package com.welrevan.hljk.mine.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TdShexiangFragment_ViewBinding implements Unbinder {
  private TdShexiangFragment target;

  public TdShexiangFragment_ViewBinding(TdShexiangFragment target, View source) {
    this.target = target;

    target.tv_zhengzhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhengzhuang, "field 'tv_zhengzhuang'", TextView.class);
    target.jiexi_View = Utils.findRequiredViewAsType(source, R.id.jiexi_View, "field 'jiexi_View'", LinearLayout.class);
    target.tab_fenxi = Utils.findRequiredViewAsType(source, R.id.tab_fenxi, "field 'tab_fenxi'", TableLayout.class);
  }

  @Override
  public void unbind() {
    TdShexiangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhengzhuang = null;
    target.jiexi_View = null;
    target.tab_fenxi = null;
  }
}
