/*
 * Connects the views of HealthPlayDetailActivity's layout to its fields, and clears them again
 * when unbinding. The constructor looks up each view by ID under a root view and assigns it to the
 * matching field. unbind nulls every field and can be called only once.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthPlayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private HealthPlayDetailActivity target;

  public HealthPlayDetailActivity_ViewBinding(HealthPlayDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public HealthPlayDetailActivity_ViewBinding(HealthPlayDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another type; the quoted
    // text names the field in that error.
    target.civPlayCover = Utils.findRequiredViewAsType(source, R.id.civ_play_cover, "field 'civPlayCover'", CircleImageView.class);
    target.tvPlayName = Utils.findRequiredViewAsType(source, R.id.tv_play_name, "field 'tvPlayName'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'tvPlayTime'", TextView.class);
    target.tvPlayAgain = Utils.findRequiredViewAsType(source, R.id.tv_play_again, "field 'tvPlayAgain'", TextView.class);
    target.tvPlayAge = Utils.findRequiredViewAsType(source, R.id.tv_play_age, "field 'tvPlayAge'", TextView.class);
    target.tvPlaySex = Utils.findRequiredViewAsType(source, R.id.tv_play_sex, "field 'tvPlaySex'", TextView.class);
    target.tvPlayHeight = Utils.findRequiredViewAsType(source, R.id.tv_play_height, "field 'tvPlayHeight'", TextView.class);
    target.tvPlayWeight = Utils.findRequiredViewAsType(source, R.id.tv_play_weight, "field 'tvPlayWeight'", TextView.class);
    target.tvPlayPhone = Utils.findRequiredViewAsType(source, R.id.tv_play_phone, "field 'tvPlayPhone'", TextView.class);
    target.tvPlayJob = Utils.findRequiredViewAsType(source, R.id.tv_play_job, "field 'tvPlayJob'", TextView.class);
    target.tvPlayAddress = Utils.findRequiredViewAsType(source, R.id.tv_play_address, "field 'tvPlayAddress'", TextView.class);
    target.tvPlayResult = Utils.findRequiredViewAsType(source, R.id.tv_play_result, "field 'tvPlayResult'", TextView.class);
    target.rlvPlayAll = Utils.findRequiredViewAsType(source, R.id.rlv_play_all, "field 'rlvPlayAll'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HealthPlayDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later unbind takes the error
    // path.
    this.target = null;

    // Nulling every field stops the activity from holding views after unbinding.
    target.civPlayCover = null;
    target.tvPlayName = null;
    target.tvPlayTime = null;
    target.tvPlayAgain = null;
    target.tvPlayAge = null;
    target.tvPlaySex = null;
    target.tvPlayHeight = null;
    target.tvPlayWeight = null;
    target.tvPlayPhone = null;
    target.tvPlayJob = null;
    target.tvPlayAddress = null;
    target.tvPlayResult = null;
    target.rlvPlayAll = null;
  }
}
