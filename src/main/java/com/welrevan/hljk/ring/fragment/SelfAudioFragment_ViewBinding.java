/*
 * Finds each of the fragment's eight annotated views in the given root view by id and assigns it
 * to the matching field, and unbind clears all of them again.
 */
package com.welrevan.hljk.ring.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SelfAudioFragment_ViewBinding implements Unbinder {
  private SelfAudioFragment target;

  /**
   * Each lookup passes a field description for the failure message, which is used if the id is
   * missing or the view has another class.
   */
  public SelfAudioFragment_ViewBinding(SelfAudioFragment target, View source) {
    this.target = target;

    target.rlv_voice = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'rlv_voice'", RecyclerView.class);
    target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
    target.tv_select = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tv_select'", TextView.class);
    target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    target.iv_record = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'iv_record'", ImageView.class);
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    SelfAudioFragment target = this.target;
    // The target is cleared on the first call, so unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_voice = null;
    target.srl_public = null;
    target.tv_select = null;
    target.tv_delete = null;
    target.tv_manage = null;
    target.iv_record = null;
    target.rl_top = null;
    target.tv_num = null;
  }
}
