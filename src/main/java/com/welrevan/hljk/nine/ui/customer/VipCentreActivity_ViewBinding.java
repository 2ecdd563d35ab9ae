/*
 * Binds VipCentreActivity's twenty-three annotated views to its fields through Butter Knife and
 * clears them on unbind. Binding looks up each field by id, either in the activity's window or
 * under a given root. unbind nulls every field in the same set and refuses to run twice.
 */
package com.welrevan.hljk.nine.ui.customer;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welrevan.hljk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipCentreActivity_ViewBinding implements Unbinder {
  private VipCentreActivity target;

  /**
   * This form searches the whole window through its decor view, so the content view must already
   * be set or the required lookups fail.
   */
  public VipCentreActivity_ViewBinding(VipCentreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipCentreActivity_ViewBinding(VipCentreActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a view of another class raises an error whose
    // message uses the quoted field description, so the layout and these field types must agree.
    target.tvVipExpire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tvVipExpire'", TextView.class);
    target.civVipHeader = Utils.findRequiredViewAsType(source, R.id.civ_vip_header, "field 'civVipHeader'", CircleImageView.class);
    target.tvVipHello = Utils.findRequiredViewAsType(source, R.id.tv_vip_hello, "field 'tvVipHello'", TextView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.tvVipRightsTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_rights_title, "field 'tvVipRightsTitle'", TextView.class);
    target.tvVipRightsGit = Utils.findRequiredViewAsType(source, R.id.tv_vip_rights_get, "field 'tvVipRightsGit'", TextView.class);
    // viewLineVpzw is declared as a plain View, so this lookup needs no target class.
    target.viewLineVpzw = Utils.findRequiredView(source, R.id.view_line_vpzw, "field 'viewLineVpzw'");
    target.rlvRightsAll = Utils.findRequiredViewAsType(source, R.id.rlv_rights_all, "field 'rlvRightsAll'", RecyclerView.class);
    target.tvVipRecharge = Utils.findRequiredViewAsType(source, R.id.tv_vip_recharge, "field 'tvVipRecharge'", TextView.class);
    target.iv_get_c = Utils.findRequiredViewAsType(source, R.id.iv_get_c, "field 'iv_get_c'", ImageView.class);
    target.rlvNotesAll = Utils.findRequiredViewAsType(source, R.id.rlv_notes_all, "field 'rlvNotesAll'", RecyclerView.class);
    target.groupHello = Utils.findRequiredViewAsType(source, R.id.group_hello, "field 'groupHello'", Group.class);
    target.cl_body = Utils.findRequiredViewAsType(source, R.id.cl_body, "field 'cl_body'", ConstraintLayout.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.iv_close_info = Utils.findRequiredViewAsType(source, R.id.iv_close_info, "field 'iv_close_info'", ImageView.class);
    target.edit_recommend_mobile = Utils.findRequiredViewAsType(source, R.id.edit_recommend_mobile, "field 'edit_recommend_mobile'", EditText.class);
    target.tv_addr_detail = Utils.findRequiredViewAsType(source, R.id.tv_addr_detail, "field 'tv_addr_detail'", TextView.class);
    target.tv_addr_select = Utils.findRequiredViewAsType(source, R.id.tv_addr_select, "field 'tv_addr_select'", TextView.class);
    target.tv_addr_select_btn = Utils.findRequiredViewAsType(source, R.id.tv_addr_select_btn, "field 'tv_addr_select_btn'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_select_address = Utils.findRequiredViewAsType(source, R.id.tv_select_address, "field 'tv_select_address'", TextView.class);
    target.sel_add_modal = Utils.findRequiredViewAsType(source, R.id.sel_add_modal, "field 'sel_add_modal'", LinearLayout.class);
    target.express_text = Utils.findRequiredViewAsType(source, R.id.express_text, "field 'express_text'", TextView.class);
  }

  @Override
  public void unbind() {
    VipCentreActivity target = this.target;
    // target is set to null right after this check, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views, so code must not touch
    // them after unbind.
    target.tvVipExpire = null;
    target.civVipHeader = null;
    target.tvVipHello = null;
    target.ivVipStatus = null;
    target.tvVipRightsTitle = null;
    target.tvVipRightsGit = null;
    target.viewLineVpzw = null;
    target.rlvRightsAll = null;
    target.tvVipRecharge = null;
    target.iv_get_c = null;
    target.rlvNotesAll = null;
    target.groupHello = null;
    target.cl_body = null;
    target.ll_info = null;
    target.iv_close_info = null;
    target.edit_recommend_mobile = null;
    target.tv_addr_detail = null;
    target.tv_addr_select = null;
    target.tv_addr_select_btn = null;
    target.tv_pay = null;
    target.tv_select_address = null;
    target.sel_add_modal = null;
    target.express_text = null;
  }
}
