/*
 * Binds nine view fields of RingNotifySettingActivity to views looked up by id and releases them
 * on unbind; these include a SmartRefreshLayout and a RecyclerView in place of a tab layout and
 * pager. The single-argument constructor uses the activity window's decor view as the search root.
 * Any id that is missing from that root, or bound to a view of another class, makes
 * findRequiredViewAsType throw during construction.
 */
package com.welrevan.hljk.ring;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RingNotifySettingActivity_ViewBinding implements Unbinder {
  private RingNotifySettingActivity target;

  public RingNotifySettingActivity_ViewBinding(RingNotifySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RingNotifySettingActivity_ViewBinding(RingNotifySettingActivity target, View source) {
    // The target is kept only so that unbind can reach the same activity later.
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_ring = Utils.findRequiredViewAsType(source, R.id.tv_ring, "field 'tv_ring'", TextView.class);
    target.switch_status = Utils.findRequiredViewAsType(source, R.id.switch_status, "field 'switch_status'", Switch.class);
    target.switch_open = Utils.findRequiredViewAsType(source, R.id.switch_open, "field 'switch_open'", Switch.class);
    target.rl_float_view = Utils.findRequiredViewAsType(source, R.id.rl_float_view, "field 'rl_float_view'", RelativeLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
    target.rlv_voice = Utils.findRequiredViewAsType(source, R.id.rlv_voice, "field 'rlv_voice'", RecyclerView.class);
    target.rl_teach = Utils.findRequiredViewAsType(source, R.id.rl_teach, "field 'rl_teach'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    RingNotifySettingActivity target = this.target;
    // A repeated unbind fails fast with IllegalStateException because target is already null;
    // otherwise every bound field is reset to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_ring = null;
    target.switch_status = null;
    target.switch_open = null;
    target.rl_float_view = null;
    target.ll_content = null;
    target.srl_public = null;
    target.rlv_voice = null;
    target.rl_teach = null;
  }
}
