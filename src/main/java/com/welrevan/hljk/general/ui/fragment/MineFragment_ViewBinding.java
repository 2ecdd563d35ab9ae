/*
 * Binds the view fields of MineFragment to views found by id under an inflated root, and clears
 * them again later. The constructor looks up each id under source, checks it against the field's
 * declared type and assigns it directly into the fragment's field. unbind sets every one of those
 * fields to null and drops the binder's own reference to the fragment. The constructor runs once
 * per root; unbind may be called only once, and a second call throws.
 */
package com.welrevan.hljk.general.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.welrevan.hljk.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks a binder whose bindings have been
   * cleared.
   */
  private MineFragment target;

  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is missing under
    // source or the view has the wrong type, and the quoted field description goes into that
    // message. A layout that lacks any one id fails the whole binding at that line, and fields
    // assigned before it stay set.
    target.srlMine = Utils.findRequiredViewAsType(source, R.id.srl_mine, "field 'srlMine'", SmartRefreshLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.ivAvatarCrown = Utils.findRequiredViewAsType(source, R.id.iv_avatar_crown, "field 'ivAvatarCrown'", ImageView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvVipCenter = Utils.findRequiredViewAsType(source, R.id.tv_vip_center, "field 'tvVipCenter'", TextView.class);
    target.tvOrderAll = Utils.findRequiredViewAsType(source, R.id.tv_order_all, "field 'tvOrderAll'", TextView.class);
    target.tvOrderDfk = Utils.findRequiredViewAsType(source, R.id.tv_order_dfk, "field 'tvOrderDfk'", TextView.class);
    target.tvDfkCount = Utils.findRequiredViewAsType(source, R.id.tv_dfk_count, "field 'tvDfkCount'", TextView.class);
    target.tvOrderDfh = Utils.findRequiredViewAsType(source, R.id.tv_order_dfh, "field 'tvOrderDfh'", TextView.class);
    target.tvDfhCount = Utils.findRequiredViewAsType(source, R.id.tv_dfh_count, "field 'tvDfhCount'", TextView.class);
    target.tvOrderDsh = Utils.findRequiredViewAsType(source, R.id.tv_order_dsh, "field 'tvOrderDsh'", TextView.class);
    target.tvDshCount = Utils.findRequiredViewAsType(source, R.id.tv_dsh_count, "field 'tvDshCount'", TextView.class);
    target.tvOrderDpj = Utils.findRequiredViewAsType(source, R.id.tv_order_dpj, "field 'tvOrderDpj'", TextView.class);
    target.tvDpjCount = Utils.findRequiredViewAsType(source, R.id.tv_dpj_count, "field 'tvDpjCount'", TextView.class);
    target.tvOrderSh = Utils.findRequiredViewAsType(source, R.id.tv_order_sh, "field 'tvOrderSh'", TextView.class);
    target.tvShCount = Utils.findRequiredViewAsType(source, R.id.tv_sh_count, "field 'tvShCount'", TextView.class);
    target.clMineOrderShop = Utils.findRequiredViewAsType(source, R.id.cl_mine_order_shop, "field 'clMineOrderShop'", ConstraintLayout.class);
    target.ivGoodCover = Utils.findRequiredViewAsType(source, R.id.iv_good_cover, "field 'ivGoodCover'", RoundedImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tv_context, "field 'tvContext'", TextView.class);
    // A ConstraintLayout Group, so visibility set on this field applies to each view the group
    // references in the layout.
    target.groupOrder = Utils.findRequiredViewAsType(source, R.id.group_order, "field 'groupOrder'", Group.class);
    target.clMineOrderMoxa = Utils.findRequiredViewAsType(source, R.id.cl_mine_order_moxa, "field 'clMineOrderMoxa'", ConstraintLayout.class);
    target.tvOrderMoxaAllTop = Utils.findRequiredViewAsType(source, R.id.tv_order_moxa_all_top, "field 'tvOrderMoxaAllTop'", TextView.class);
    target.groupCustomer = Utils.findRequiredViewAsType(source, R.id.group_customer, "field 'groupCustomer'", Group.class);
    // The field gets the view with id tv_mine_order_moxa; in each of these lookups the id, not the
    // field name, decides which view the field holds.
    target.tvMineBindingStore = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_moxa, "field 'tvMineBindingStore'", TextView.class);
    target.tvMineBindingStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_order_moxa_count, "field 'tvMineBindingStoreCount'", TextView.class);
    // Likewise, this field gets the view with id tv_mine_binding_store, and its count field the
    // view with tv_mine_binding_store_count.
    target.tvMineApplyStore = Utils.findRequiredViewAsType(source, R.id.tv_mine_binding_store, "field 'tvMineApplyStore'", TextView.class);
    target.tvMineApplyStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_binding_store_count, "field 'tvMineApplyStoreCount'", TextView.class);
    target.tvOrderMoxaConsume = Utils.findRequiredViewAsType(source, R.id.tv_order_moxa_consume, "field 'tvOrderMoxaConsume'", TextView.class);
    target.tvOrderMoxaConsumeCount = Utils.findRequiredViewAsType(source, R.id.tv_order_moxa_consume_count, "field 'tvOrderMoxaConsumeCount'", TextView.class);
    target.tvMineWallet = Utils.findRequiredViewAsType(source, R.id.tv_mine_wallet, "field 'tvMineWallet'", TextView.class);
    target.tvMineWalletCount = Utils.findRequiredViewAsType(source, R.id.tv_mine_wallet_count, "field 'tvMineWalletCount'", TextView.class);
    target.groupStore = Utils.findRequiredViewAsType(source, R.id.group_store, "field 'groupStore'", Group.class);
    target.bannerMine = Utils.findRequiredViewAsType(source, R.id.banner_mine, "field 'bannerMine'", Banner.class);
    target.ivJoin = Utils.findRequiredViewAsType(source, R.id.iv_join, "field 'ivJoin'", ImageView.class);
    // The three RecyclerViews are assigned here with no adapter or layout manager; the fragment
    // has to set those before they show rows.
    target.rlvStoreModule = Utils.findRequiredViewAsType(source, R.id.rlv_store_module, "field 'rlvStoreModule'", RecyclerView.class);
    target.clStoreOperateModule = Utils.findRequiredViewAsType(source, R.id.cl_store_operate_module, "field 'clStoreOperateModule'", ConstraintLayout.class);
    target.rlvOperateModule = Utils.findRequiredViewAsType(source, R.id.rlv_operate_module, "field 'rlvOperateModule'", RecyclerView.class);
    target.clUserOperateModule = Utils.findRequiredViewAsType(source, R.id.cl_user_operate_module, "field 'clUserOperateModule'", ConstraintLayout.class);
    target.clMineRecommend = Utils.findRequiredViewAsType(source, R.id.cl_mine_recommend, "field 'clMineRecommend'", ConstraintLayout.class);
    target.rlvRecommend = Utils.findRequiredViewAsType(source, R.id.rlv_recommend, "field 'rlvRecommend'", RecyclerView.class);
    // These snake_case field names are assigned as they stand; a renamed fragment field must also
    // be renamed in this assignment, the matching null assignment and the description string.
    target.iv_wd_share = Utils.findRequiredViewAsType(source, R.id.iv_wd_share, "field 'iv_wd_share'", ImageView.class);
    target.rl_mine = Utils.findRequiredViewAsType(source, R.id.rl_mine, "field 'rl_mine'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    MineFragment target = this.target;
    // Makes a second unbind fail loudly instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be garbage-collected while the fragment instance lives on.
    // After this, any fragment code that reads these fields gets null until the fragment is bound
    // again.
    target.srlMine = null;
    target.ivAvatar = null;
    target.ivAvatarCrown = null;
    target.tvLevelName = null;
    target.tvNickname = null;
    target.tvMobile = null;
    target.tvVipCenter = null;
    target.tvOrderAll = null;
    target.tvOrderDfk = null;
    target.tvDfkCount = null;
    target.tvOrderDfh = null;
    target.tvDfhCount = null;
    target.tvOrderDsh = null;
    target.tvDshCount = null;
    target.tvOrderDpj = null;
    target.tvDpjCount = null;
    target.tvOrderSh = null;
    target.tvShCount = null;
    target.clMineOrderShop = null;
    target.ivGoodCover = null;
    target.tvTime = null;
    target.tvState = null;
    target.tvContext = null;
    target.groupOrder = null;
    target.clMineOrderMoxa = null;
    target.tvOrderMoxaAllTop = null;
    target.groupCustomer = null;
    target.tvMineBindingStore = null;
    target.tvMineBindingStoreCount = null;
    target.tvMineApplyStore = null;
    target.tvMineApplyStoreCount = null;
    target.tvOrderMoxaConsume = null;
    target.tvOrderMoxaConsumeCount = null;
    target.tvMineWallet = null;
    target.tvMineWalletCount = null;
    target.groupStore = null;
    target.bannerMine = null;
    target.ivJoin = null;
    target.rlvStoreModule = null;
    target.clStoreOperateModule = null;
    target.rlvOperateModule = null;
    target.clUserOperateModule = null;
    target.clMineRecommend = null;
    target.rlvRecommend = null;
    target.iv_wd_share = null;
    // Every field assigned in the constructor is cleared here; a field added above needs a
    // matching line here.
    target.rl_mine = null;
  }
}
