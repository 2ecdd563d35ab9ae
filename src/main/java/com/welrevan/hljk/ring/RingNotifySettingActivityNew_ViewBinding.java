/*
 * Binds the view fields of RingNotifySettingActivityNew to views found by id and clears them again
 * on unbind. The one-argument constructor searches the activity window's decor view, so it must
 * run after the layout has been set; the two-argument form accepts any root view. Each lookup uses
 * Utils.findRequiredViewAsType, which throws when a view is missing or has a different type, so
 * the layout must contain all nine ids.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.welrevan.hljk.R;

public class RingNotifySettingActivityNew_ViewBinding implements Unbinder {
  private RingNotifySettingActivityNew target;

  public RingNotifySettingActivityNew_ViewBinding(RingNotifySettingActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public RingNotifySettingActivityNew_ViewBinding(RingNotifySettingActivityNew target,
      View source) {
    this.target = target;

    // The fields are assigned directly from this class in the same package, so they must not be
    // private in the activity.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ring = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'tv_ring'", TextView.class);
    target.switch_status = Utils.findRequiredViewAsType(source, R.id.switch_status, "field 'switch_status'", Switch.class);
    target.switch_open = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switch_open'", Switch.class);
    target.rl_float_view = Utils.findRequiredViewAsType(source, R.id.rl_float_view, "field 'rl_float_view'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.stl_voice_classify = Utils.findRequiredViewAsType(source, R.id.stl_voice_classify, "field 'stl_voice_classify'", SlidingTabLayout.class);
    target.vp_fragments = Utils.findRequiredViewAsType(source, R.id.vp_fragments, "field 'vp_fragments'", ViewPager.class);
    target.rl_teach = Utils.findRequiredViewAsType(source, R.id.rl_teach, "field 'rl_teach'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RingNotifySettingActivityNew target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice; nulling the
    // fields then drops the activity's references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_ring = null;
    target.switch_status = null;
    target.switch_open = null;
    target.rl_float_view = null;
    target.ll_content = null;
    target.stl_voice_classify = null;
    target.vp_fragments = null;
    target.rl_teach = null;
  }
}
