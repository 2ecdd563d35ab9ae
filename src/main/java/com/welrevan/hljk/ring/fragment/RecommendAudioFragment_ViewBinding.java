/*
 * Connects RecommendAudioFragment's RecyclerView and SmartRefreshLayout fields to their views by
 * id, and clears them again on unbind.
 */
package com.welrevan.hljk.ring.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecommendAudioFragment_ViewBinding implements Unbinder {
  private RecommendAudioFragment target;

  public RecommendAudioFragment_ViewBinding(RecommendAudioFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view is of another type.
    target.rlv_voice = Utils.findRequiredViewAsType(source, R.id.rlv_data, "field 'rlv_voice'", RecyclerView.class);
    target.srl_public = Utils.findRequiredViewAsType(source, R.id.srl_public, "field 'srl_public'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendAudioFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_voice = null;
    target.srl_public = null;
  }
}
