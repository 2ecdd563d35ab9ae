/*
 * Binds the 28 views of TongueDiagnosisIndexActivity's layout into its fields, and sets them back
 * to null in unbind. The one-argument constructor searches the window's decor view and the other
 * searches a given root. Each lookup throws if its id is missing or its view has the wrong type,
 * so the layout must contain all 28 views. unbind may be called only once, and it clears every
 * field the constructor assigned.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrevan.hljk.R;
import com.welrevan.hljk.tts.FlowRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class TongueDiagnosisIndexActivity_ViewBinding implements Unbinder {
  private TongueDiagnosisIndexActivity target;

  public TongueDiagnosisIndexActivity_ViewBinding(TongueDiagnosisIndexActivity target) {
    // Searching the decor view covers the whole window, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TongueDiagnosisIndexActivity_ViewBinding(TongueDiagnosisIndexActivity target,
      View source) {
    this.target = target;

    // The requested class works as a checked cast: btn_updata_img may be any ImageView, while
    // btn_shili_img must be a Material ShapeableImageView.
    target.btn_updata_img = Utils.findRequiredViewAsType(source, R.id.btn_updata_img, "field 'btn_updata_img'", ImageView.class);
    target.btn_shili_img = Utils.findRequiredViewAsType(source, R.id.btn_shili_img, "field 'btn_shili_img'", ShapeableImageView.class);
    target.tv_edit_user = Utils.findRequiredViewAsType(source, R.id.tv_edit_user, "field 'tv_edit_user'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_user_info = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tv_user_info'", TextView.class);
    target.tv_user_empty = Utils.findRequiredViewAsType(source, R.id.tv_user_empty, "field 'tv_user_empty'", TextView.class);
    target.tv_tpists = Utils.findRequiredViewAsType(source, R.id.tv_tpists, "field 'tv_tpists'", TextView.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    // rg_process_lv is checked only as a LinearLayout, and subclasses pass that check; the five
    // rg_process_nav views that follow must each be a TextView.
    target.rg_process_lv = Utils.findRequiredViewAsType(source, R.id.rg_process_lv, "field 'rg_process_lv'", LinearLayout.class);
    target.rg_process_nav01 = Utils.findRequiredViewAsType(source, R.id.rg_process_nav01, "field 'rg_process_nav01'", TextView.class);
    target.rg_process_nav02 = Utils.findRequiredViewAsType(source, R.id.rg_process_nav02, "field 'rg_process_nav02'", TextView.class);
    target.rg_process_nav03 = Utils.findRequiredViewAsType(source, R.id.rg_process_nav03, "field 'rg_process_nav03'", TextView.class);
    target.rg_process_nav04 = Utils.findRequiredViewAsType(source, R.id.rg_process_nav04, "field 'rg_process_nav04'", TextView.class);
    target.rg_process_nav05 = Utils.findRequiredViewAsType(source, R.id.rg_process_nav05, "field 'rg_process_nav05'", TextView.class);
    target.lv_process_view = Utils.findRequiredViewAsType(source, R.id.lv_process_view, "field 'lv_process_view'", LinearLayout.class);
    // iv_avatar is bound from the id iv_user_avatar, the same id the Fenxi binding uses, and that
    // view must be a CircleImageView.
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'iv_avatar'", CircleImageView.class);
    target.tv_ptips = Utils.findRequiredViewAsType(source, R.id.tv_ptips, "field 'tv_ptips'", TextView.class);
    target.tv_ptips1 = Utils.findRequiredViewAsType(source, R.id.tv_ptips1, "field 'tv_ptips1'", TextView.class);
    target.ll_img_up = Utils.findRequiredViewAsType(source, R.id.ll_img_up, "field 'll_img_up'", LinearLayout.class);
    target.ll_wenzhen = Utils.findRequiredViewAsType(source, R.id.ll_wenzhen, "field 'll_wenzhen'", LinearLayout.class);
    target.lv_question = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'lv_question'", ListView.class);
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.btn_question_next = Utils.findRequiredViewAsType(source, R.id.btn_question_next, "field 'btn_question_next'", Button.class);
    // Both fg_bt_view fields must be of the FlowRadioGroup type from the app's tts package.
    target.fg_bt_view1 = Utils.findRequiredViewAsType(source, R.id.fg_bt_view1, "field 'fg_bt_view1'", FlowRadioGroup.class);
    target.fg_bt_view2 = Utils.findRequiredViewAsType(source, R.id.fg_bt_view2, "field 'fg_bt_view2'", FlowRadioGroup.class);
    target.ll_wd = Utils.findRequiredViewAsType(source, R.id.ll_wd, "field 'll_wd'", LinearLayout.class);
    target.ll_bz = Utils.findRequiredViewAsType(source, R.id.ll_bz, "field 'll_bz'", LinearLayout.class);
    // ll_wenzhen_process is looked up as a TextView despite its ll_ prefix, so the layout's view
    // under that id must be a TextView or a subclass of it.
    target.ll_wenzhen_process = Utils.findRequiredViewAsType(source, R.id.ll_wenzhen_process, "field 'll_wenzhen_process'", TextView.class);
  }

  @Override
  public void unbind() {
    TongueDiagnosisIndexActivity target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is set to null here. A view added to the constructor
    // needs a matching line here, or the activity keeps that reference after unbind.
    target.btn_updata_img = null;
    target.btn_shili_img = null;
    target.tv_edit_user = null;
    target.tv_name = null;
    target.tv_user_info = null;
    target.tv_user_empty = null;
    target.tv_tpists = null;
    target.tv_next = null;
    target.rg_process_lv = null;
    target.rg_process_nav01 = null;
    target.rg_process_nav02 = null;
    target.rg_process_nav03 = null;
    target.rg_process_nav04 = null;
    target.rg_process_nav05 = null;
    target.lv_process_view = null;
    target.iv_avatar = null;
    target.tv_ptips = null;
    target.tv_ptips1 = null;
    target.ll_img_up = null;
    target.ll_wenzhen = null;
    target.lv_question = null;
    target.tv_question_title = null;
    target.btn_question_next = null;
    target.fg_bt_view1 = null;
    target.fg_bt_view2 = null;
    target.ll_wd = null;
    target.ll_bz = null;
    target.ll_wenzhen_process = null;
  }
}
