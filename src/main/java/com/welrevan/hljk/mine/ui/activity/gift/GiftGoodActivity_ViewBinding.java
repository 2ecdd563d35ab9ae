/*
 * Looks up every view the GiftGoodActivity screen uses inside a root view and stores each one in
 * the matching field of that activity, then resets those fields on unbind. All lookups run in the
 * constructor, so the activity's fields are valid from construction until unbind. Each lookup is
 * by resource id and is required: if the layout lacks the id, or the view there has another type,
 * Butter Knife's Utils throws an IllegalStateException naming the field. The constructor and
 * unbind must list the same fields, or a view stays referenced after unbind.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.melvalix.library.baseui.stub.MyScrollView;

import com.welrevan.hljk.R;
import com.youth.banner.Banner;

/**
 * Implements Unbinder so the owner can release every binding through the one unbind method.
 */
public class GiftGoodActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, and that is how a second
     * unbind call is detected.
     */
    private GiftGoodActivity target;

    /**
     * Binds against the window's decor view, the top of the activity's view tree, so any id in the
     * content layout can be found. The content view must already be set, otherwise the required
     * lookups find nothing and throw.
     */
    public GiftGoodActivity_ViewBinding(GiftGoodActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    /**
     * Takes an explicit root so the same lookups can run against any view that contains the
     * expected ids. Fields are assigned in a fixed order, and the first missing or mistyped view
     * throws, leaving the later fields unassigned.
     */
    public GiftGoodActivity_ViewBinding(GiftGoodActivity target, View source) {
        this.target = target;
        // statusView is fetched as a plain View with no cast, so any view type under view_status
        // is accepted.
        target.statusView = Utils.findRequiredView(source, R.id.view_status, "field 'statusView'");
        // The string argument only appears in the exception message, when the id is absent or the
        // view is not a RelativeLayout.
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.rl_good_bar, "field 'barLayout'", RelativeLayout.class);
        // Some field names match their id and others do not (barLayout comes from rl_good_bar).
        // When renaming either one, change this call, the field and the matching line in unbind
        // together.
        target.iv_topshare_btn = Utils.findRequiredViewAsType(source, R.id.iv_topshare_btn, "field 'iv_topshare_btn'", ImageView.class);
        target.iv_good_detail_share = Utils.findRequiredViewAsType(source, R.id.iv_good_detail_share, "field 'iv_good_detail_share'", ImageView.class);
        target.fl_body = Utils.findRequiredViewAsType(source, R.id.fl_body, "field 'fl_body'", FrameLayout.class);
        // backImage and backImageView come from two separate ids, iv_topback_btn and
        // iv_good_detail_back, so the layout must contain both.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.iv_topback_btn, "field 'backImage'", ImageView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.iv_good_detail_back, "field 'backImageView'", ImageView.class);
        // Cast to the library's MyScrollView rather than a platform ScrollView, so the layout must
        // declare that class or a subclass of it.
        target.tv_myScrollView = Utils.findRequiredViewAsType(source, R.id.tv_myScrollView, "field 'tv_myScrollView'", MyScrollView.class);
        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", RelativeLayout.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", RelativeLayout.class);
        // Four tab containers follow, and each is paired below with an icon and a label. Changing
        // a tab means touching its LinearLayout, ImageView and TextView lines here and in unbind.
        target.ll_ticket_tab = Utils.findRequiredViewAsType(source, R.id.ll_ticket_tab, "field 'll_ticket_tab'", LinearLayout.class);
        target.ll_dealWith_tab = Utils.findRequiredViewAsType(source, R.id.ll_dealWith_tab, "field 'll_dealWith_tab'", LinearLayout.class);
        target.ll_overInfo_tab = Utils.findRequiredViewAsType(source, R.id.ll_overInfo_tab, "field 'll_overInfo_tab'", LinearLayout.class);
        target.ll_comment_tab = Utils.findRequiredViewAsType(source, R.id.ll_comment_tab, "field 'll_comment_tab'", LinearLayout.class);
        target.iv_ticket_tab = Utils.findRequiredViewAsType(source, R.id.iv_ticket_tab, "field 'iv_ticket_tab'", ImageView.class);
        target.tv_ticket_tab = Utils.findRequiredViewAsType(source, R.id.tv_ticket_tab, "field 'tv_ticket_tab'", TextView.class);
        target.iv_dealWith_tab = Utils.findRequiredViewAsType(source, R.id.iv_dealWith_tab, "field 'iv_dealWith_tab'", ImageView.class);
        target.tv_dealWith_tab = Utils.findRequiredViewAsType(source, R.id.tv_dealWith_tab, "field 'tv_dealWith_tab'", TextView.class);
        target.iv_overInfo_tab = Utils.findRequiredViewAsType(source, R.id.iv_overInfo_tab, "field 'iv_overInfo_tab'", ImageView.class);
        target.tv_overInfo_tab = Utils.findRequiredViewAsType(source, R.id.tv_overInfo_tab, "field 'tv_overInfo_tab'", TextView.class);
        target.iv_comment_tab = Utils.findRequiredViewAsType(source, R.id.iv_comment_tab, "field 'iv_comment_tab'", ImageView.class);
        target.tv_comment_tab = Utils.findRequiredViewAsType(source, R.id.tv_comment_tab, "field 'tv_comment_tab'", TextView.class);
        // Requires the androidx ConstraintLayout, so any other container under
        // cl_goods_banner_package fails here.
        target.clGoodsBannerPackage = Utils.findRequiredViewAsType(source, R.id.cl_goods_banner_package, "field 'clGoodsBannerPackage'", ConstraintLayout.class);
        target.ll_tv_DealWithTitle = Utils.findRequiredViewAsType(source, R.id.ll_tv_DealWithTitle, "field 'll_tv_DealWithTitle'", LinearLayout.class);
        target.ll_over_info = Utils.findRequiredViewAsType(source, R.id.ll_over_info, "field 'll_over_info'", LinearLayout.class);
        target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
        target.iv_sale_over = Utils.findRequiredViewAsType(source, R.id.iv_sale_over, "field 'iv_sale_over'", ImageView.class);
        target.tv_goodsname = Utils.findRequiredViewAsType(source, R.id.tv_goodsname, "field 'tv_goodsname'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tvPriceOld = Utils.findRequiredViewAsType(source, R.id.tv_price_old, "field 'tvPriceOld'", TextView.class);
        target.vipText = Utils.findRequiredViewAsType(source, R.id.tv_good_detail_vip, "field 'vipText'", TextView.class);
        target.tv_parameter = Utils.findRequiredViewAsType(source, R.id.tv_parameter, "field 'tv_parameter'", TextView.class);
        target.evaCountText = Utils.findRequiredViewAsType(source, R.id.tv_good_eva_count, "field 'evaCountText'", TextView.class);
        // listView is bound from lv_appriasise and must be a RecyclerView, not a ListView.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_appriasise, "field 'listView'", RecyclerView.class);
        target.tv_more_xiu = Utils.findRequiredViewAsType(source, R.id.tv_more_xiu, "field 'tv_more_xiu'", TextView.class);
        target.tv_good_xiu_count = Utils.findRequiredViewAsType(source, R.id.tv_good_xiu_count, "field 'tv_good_xiu_count'", TextView.class);
        target.rv_xiu = Utils.findRequiredViewAsType(source, R.id.rv_xiu, "field 'rv_xiu'", RecyclerView.class);
        target.tv_buycar = Utils.findRequiredViewAsType(source, R.id.tv_buycar, "field 'tv_buycar'", TextView.class);
        target.tv_carmsg = Utils.findRequiredViewAsType(source, R.id.tv_carmsg, "field 'tv_carmsg'", TextView.class);
        target.tv_add_car = Utils.findRequiredViewAsType(source, R.id.tv_add_car, "field 'tv_add_car'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        target.tv_goods_tip = Utils.findRequiredViewAsType(source, R.id.tv_goods_tip, "field 'tv_goods_tip'", TextView.class);
        target.tv_rules = Utils.findRequiredViewAsType(source, R.id.tv_rules, "field 'tv_rules'", TextView.class);
        target.tv_default_address = Utils.findRequiredViewAsType(source, R.id.tv_default_address, "field 'tv_default_address'", TextView.class);
        // view_banner must be the third-party Banner widget. Its class is checked the same way as
        // the platform views.
        target.view_banner = Utils.findRequiredViewAsType(source, R.id.view_banner, "field 'view_banner'", Banner.class);
        target.tv_goods_content = Utils.findRequiredViewAsType(source, R.id.tv_goods_content, "field 'tv_goods_content'", TextView.class);
        target.tv_more_appraise = Utils.findRequiredViewAsType(source, R.id.tv_more_appraise, "field 'tv_more_appraise'", TextView.class);
        target.tv_server = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tv_server'", TextView.class);
        // recyclerView (rv_good_detail) is a third RecyclerView, distinct in both field and id
        // from listView and rv_xiu.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_good_detail, "field 'recyclerView'", RecyclerView.class);
        // The price area binds two alternative LinearLayout blocks, scj and msj, followed by the
        // ms_ price, old price, djs and VIP text views.
        target.ll_good_detail_price = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_price, "field 'll_good_detail_price'", LinearLayout.class);
        target.ll_good_detail_scj = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_scj, "field 'll_good_detail_scj'", LinearLayout.class);
        target.ll_good_detail_msj = Utils.findRequiredViewAsType(source, R.id.ll_good_detail_msj, "field 'll_good_detail_msj'", LinearLayout.class);
        target.tv_ms_price = Utils.findRequiredViewAsType(source, R.id.tv_ms_price, "field 'tv_ms_price'", TextView.class);
        target.tv_ms_price_old = Utils.findRequiredViewAsType(source, R.id.tv_ms_price_old, "field 'tv_ms_price_old'", TextView.class);
        target.tv_good_ms_djs = Utils.findRequiredViewAsType(source, R.id.tv_good_ms_djs, "field 'tv_good_ms_djs'", TextView.class);
        target.tv_ms_good_detail_vip = Utils.findRequiredViewAsType(source, R.id.tv_ms_good_detail_vip, "field 'tv_ms_good_detail_vip'", TextView.class);
        // rl_shop_good and rl_gift_good are both required, so the layout must contain both ids.
        target.rl_shop_good = Utils.findRequiredViewAsType(source, R.id.rl_shop_good, "field 'rl_shop_good'", RelativeLayout.class);
        target.rl_gift_good = Utils.findRequiredViewAsType(source, R.id.rl_gift_good, "field 'rl_gift_good'", RelativeLayout.class);
        target.tv_gift_good_join = Utils.findRequiredViewAsType(source, R.id.tv_gift_good_join, "field 'tv_gift_good_join'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the field to a local so the null check, the clearing of this.target and the field
        // resets all use one reference.
        GiftGoodActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means this binding no longer keeps the activity reachable.
        this.target = null;
        // Each field bound in the constructor is reset here in the same order. A field added above
        // but not here would keep its view referenced after unbind.
        target.statusView = null;
        target.barLayout = null;
        target.iv_topshare_btn = null;
        target.iv_good_detail_share = null;
        target.fl_body = null;
        target.backImage = null;
        target.backImageView = null;
        target.tv_myScrollView = null;
        target.llTitle = null;
        target.tab_layout = null;
        target.ll_ticket_tab = null;
        target.ll_dealWith_tab = null;
        target.ll_overInfo_tab = null;
        target.ll_comment_tab = null;
        target.iv_ticket_tab = null;
        target.tv_ticket_tab = null;
        target.iv_dealWith_tab = null;
        target.tv_dealWith_tab = null;
        target.iv_overInfo_tab = null;
        target.tv_overInfo_tab = null;
        target.iv_comment_tab = null;
        target.tv_comment_tab = null;
        target.clGoodsBannerPackage = null;
        target.ll_tv_DealWithTitle = null;
        target.ll_over_info = null;
        target.ll_comment = null;
        target.iv_sale_over = null;
        target.tv_goodsname = null;
        target.tv_price = null;
        target.tvPriceOld = null;
        target.vipText = null;
        target.tv_parameter = null;
        target.evaCountText = null;
        target.listView = null;
        target.tv_more_xiu = null;
        target.tv_good_xiu_count = null;
        target.rv_xiu = null;
        target.tv_buycar = null;
        target.tv_carmsg = null;
        target.tv_add_car = null;
        target.tv_buy = null;
        target.tv_goods_tip = null;
        target.tv_rules = null;
        target.tv_default_address = null;
        target.view_banner = null;
        target.tv_goods_content = null;
        target.tv_more_appraise = null;
        target.tv_server = null;
        target.recyclerView = null;
        target.ll_good_detail_price = null;
        target.ll_good_detail_scj = null;
        target.ll_good_detail_msj = null;
        target.tv_ms_price = null;
        target.tv_ms_price_old = null;
        target.tv_good_ms_djs = null;
        target.tv_ms_good_detail_vip = null;
        target.rl_shop_good = null;
        target.rl_gift_good = null;
        target.tv_gift_good_join = null;
    }
}
