/*
 * Copies each view of OrderMoxaActivity's layout into the activity's bound fields by id. On unbind
 * it clears those fields and its own reference to the activity.
 */
package com.welrevan.hljk.nine.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class OrderMoxaActivity_ViewBinding implements Unbinder {
  private OrderMoxaActivity target;

  public OrderMoxaActivity_ViewBinding(OrderMoxaActivity target) {
    // Uses the window's decor view as the search root, so every bound view must be inside the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public OrderMoxaActivity_ViewBinding(OrderMoxaActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another class, makes
    // findRequiredViewAsType throw with the field named in its message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etOrderSearch = Utils.findRequiredViewAsType(source, R.id.et_order_search, "field 'etOrderSearch'", EditText.class);
    target.rbMoxaAll = Utils.findRequiredViewAsType(source, R.id.rb_moxa_all, "field 'rbMoxaAll'", RadioButton.class);
    target.rbMoxaUsed = Utils.findRequiredViewAsType(source, R.id.rb_moxa_used, "field 'rbMoxaUsed'", RadioButton.class);
    target.rbMoxaOver = Utils.findRequiredViewAsType(source, R.id.rb_moxa_over, "field 'rbMoxaOver'", RadioButton.class);
    target.rbMoxaExpired = Utils.findRequiredViewAsType(source, R.id.rb_moxa_expired, "field 'rbMoxaExpired'", RadioButton.class);
    target.rbMoxaUsable = Utils.findRequiredViewAsType(source, R.id.rb_moxa_usable, "field 'rbMoxaUsable'", RadioButton.class);
    target.rgOrderMoxa = Utils.findRequiredViewAsType(source, R.id.rg_order_moxa, "field 'rgOrderMoxa'", RadioGroup.class);
    target.vpMoxa = Utils.findRequiredViewAsType(source, R.id.vp_moxa, "field 'vpMoxa'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OrderMoxaActivity target = this.target;
    // Unbinding can happen only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding holds nothing of the
    // activity afterwards.
    this.target = null;

    target.ivBack = null;
    target.etOrderSearch = null;
    target.rbMoxaAll = null;
    target.rbMoxaUsed = null;
    target.rbMoxaOver = null;
    target.rbMoxaExpired = null;
    target.rbMoxaUsable = null;
    target.rgOrderMoxa = null;
    target.vpMoxa = null;
  }
}
