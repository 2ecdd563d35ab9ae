/*
 * Binds the eleven views of TongueDiagnosisEditActivity's layout into the activity's fields, and
 * clears them again in unbind. One constructor searches the window's decor view and the other
 * searches a given root view. unbind may be called only once after construction; it releases the
 * activity and sets every field it assigned back to null.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

public class TongueDiagnosisEditActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value afterwards marks the bindings as already cleared.
   */
  private TongueDiagnosisEditActivity target;

  public TongueDiagnosisEditActivity_ViewBinding(TongueDiagnosisEditActivity target) {
    // Searches the whole window, so the activity's content view must already be set when this
    // runs, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TongueDiagnosisEditActivity_ViewBinding(TongueDiagnosisEditActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field when the id is absent from
    // source or the view is not of the requested type, so one missing view aborts the whole
    // binding.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_age = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'et_age'", EditText.class);
    target.et_height = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'et_height'", EditText.class);
    target.et_weight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'et_weight'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.iv_subbtn = Utils.findRequiredViewAsType(source, R.id.iv_subbtn, "field 'iv_subbtn'", ImageView.class);
    target.rg_sex_group = Utils.findRequiredViewAsType(source, R.id.rg_sex_group, "field 'rg_sex_group'", RadioGroup.class);
    target.rg_sex_nan = Utils.findRequiredViewAsType(source, R.id.rg_sex_nan, "field 'rg_sex_nan'", RadioButton.class);
    target.rg_sex_nv = Utils.findRequiredViewAsType(source, R.id.rg_sex_nv, "field 'rg_sex_nv'", RadioButton.class);
    target.et_occupation = Utils.findRequiredViewAsType(source, R.id.et_occupation, "field 'et_occupation'", EditText.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisEditActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these fields to null drops the activity's references to its views.
    target.et_name = null;
    target.et_age = null;
    target.et_height = null;
    target.et_weight = null;
    target.et_phone = null;
    target.et_address = null;
    target.iv_subbtn = null;
    target.rg_sex_group = null;
    target.rg_sex_nan = null;
    target.rg_sex_nv = null;
    target.et_occupation = null;
  }
}
