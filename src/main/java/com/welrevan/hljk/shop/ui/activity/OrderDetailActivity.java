/*
 * Shows one shop order, fetched by the id in the launching intent, and offers the actions its
 * status allows. Requests go through PresenterShop with an integer tag, and each reply returns to
 * showData with that same tag, where it redraws the page, opens another screen or starts a
 * follow-up request. setData turns the loaded order into button visibility, address, price lines
 * and a goods list, then requests recommendations built from the goods ids. GoodActionEvent
 * messages received on the main thread refresh the order or mark single goods as refunded or
 * reviewed. This relies on the registration in setInitView being matched by the unregister in
 * onDestroy.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.DensityUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fendelio.common.utils.CommonUtil;
import com.fendelio.common.utils.StaggeredDividerItemDecoration;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.shop.adapter.GoodRecommendAdapter;
import com.welrevan.hljk.shop.adapter.OrderDetailGoodsAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.GoodRecommend;
import com.welrevan.hljk.shop.entity.OrderDetail;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnOrderGoodListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnOrderGoodListener so the goods adapter can report taps on the per-item appraise and
 * after-sale buttons back through onGoodsAppraise.
 */
public class OrderDetailActivity extends BaseActivity implements OnOrderGoodListener {

    @BindView(R.id.tv_order_copy)
    TextView tv_order_copy;
    @BindView(R.id.tv_cancel)
    TextView cancelText;
    @BindView(R.id.tv_pay)
    TextView payText;
    @BindView(R.id.tv_delete)
    TextView delText;
    @BindView(R.id.gv_mch)
    RecyclerView gv_mch;
    /**
     * A new one is built on every setData with the current status; the event handler calls
     * notifyDataSetChanged on it, so it must exist before events of type 7 or 8 arrive.
     */
    private OrderDetailGoodsAdapter orderGoodsListAdapter;

    //推广商品
    private GoodRecommendAdapter recommendAdapter;
    @BindView(R.id.rv_good_detail)
    RecyclerView recyclerView;

    /**
     * Null until the first tag-0 reply; most click handlers and events of type 7 and 8 read it, so
     * they depend on that first load.
     */
    private OrderDetail orderDetail;
    private PresenterShop presenterShop;
    /**
     * Order id from the "id" intent extra; sent with every presenter request and used to filter
     * type-4 events.
     */
    private String id;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    public void setInitView() {
        setTopBarTitle("订单详情");
        // Stays registered until onDestroy, so events are also received while another screen is on
        // top.
        EventBus.getDefault().register(this);

        gv_mch.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));

        presenterShop = new PresenterShop(this);
        id=getIntent().getStringExtra("id");
        // Tag 0 routes the reply to showData case 0, which stores the order and calls setData.
        presenterShop.orderinfo(0, id);
        // The total-price field is hidden on this screen and nothing here shows it again.
        priceText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Must pair with the register call in setInitView; otherwise EventBus keeps this destroyed
        // activity as a subscriber and keeps delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setOthers() {
        // All action buttons share onClick, which dispatches on the view id.
        tv_order_copy.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        payText.setOnClickListener(this);
        delText.setOnClickListener(this);
        tv_tui_kuan.setOnClickListener(this);
        tv_fa_huo.setOnClickListener(this);
        tv_logistics.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        tv_zai_mai.setOnClickListener(this);
    }

    /**
     * Set once the pay flow opens the confirm screen; nothing here resets it, so after the first
     * payment attempt every later resume refetches the order.
     */
    private boolean isToPay = false;

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on return shows any status change made while the payment screen was open.
        if (isToPay) {
            //如果跳转到支付后返回
            presenterShop.orderinfo(0, id);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Single callback for every presenter reply; pos is the tag sent with the request (0 detail, 1
     * recommendations, 2 pay check, 3 delete, 5 confirm receipt, 6 reorder). Tag 4 from the remind
     * request has no case, so its reply changes nothing on screen.
     */
    @Override
    public void showData(int pos, Object result) {
        if (mContext != null) {
            // Replies can arrive after the user has left; skipping them avoids touching views or
            // starting screens from a finishing activity.
            if (!mContext.isDestroyed() && !mContext.isFinishing()) {
                switch (pos) {
                    case 0:
                        //订单详情
                        if (result != null) {
                            orderDetail = (OrderDetail) result;
                            setData();
                        }
                        break;
                    case 1:
                        //推荐商品
                        if (result != null) {
                            initGoodRecommend((List<GoodRecommend>) result);
                        }
                        break;
                    case 2:
                        //去支付
                        if (result != null) {
                            VoOrderPre voOrderPre = (VoOrderPre) result;
                            // The reply gets this order's number and id before the confirm screen
                            // opens in mode 2; isToPay then makes onResume reload on return.
                            voOrderPre.setOrder_no(orderDetail.getOrder_no());
                            voOrderPre.setOrder_id(id);
                            OrderConfirmActivity.actionStart(mContext, voOrderPre, 2);
                            isToPay = true;
                        }
                        break;
                    case 3:
                        //删除
                        if (result != null) {
                            // Type 5 carries the deleted order's id to other subscribers;
                            // onMessageEvent here has no case 5, so this activity does not react
                            // to its own post before finishing.
                            EventBus.getDefault().post(new GoodActionEvent(result.toString(), 5));
                            finish();
                        }
                        break;
                    case 5:
                        //确认收货
                        presenterShop.orderinfo(0, id);
                        break;
                    case 6:
                        //再来一单
                        if (result != null) {
                            VoOrderPre orderPre = (VoOrderPre) result;

                            orderPre.setOrder_no(orderDetail.getOrder_no());
                            orderPre.setOrder_id(id);

                            // Orders of type "2" open the confirm screen with the extra true flag,
                            // other types use the three-argument form; both use mode 0, unlike
                            // mode 2 on the pay path.
                            if (TextUtils.equals(orderDetail.getType(), "2")) {
                                OrderConfirmActivity.actionStart(mContext, orderPre, 0, true);
                            } else {
                                OrderConfirmActivity.actionStart(mContext, orderPre, 0);
                            }
                        }
                        break;
                }
            }
        }
    }

    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_order_num)
    TextView tv_order_num;
    @BindView(R.id.tv_freight)
    TextView tv_freight;
    @BindView(R.id.tv_freight_bu)
    TextView tv_freight_bu;

    @BindView(R.id.tv_order_total_money)
    TextView tv_order_total_money;
    @BindView(R.id.tv_order_remark)
    TextView tv_order_remark;

    @BindView(R.id.rl_order_detail_djq)
    RelativeLayout rl_order_detail_djq;
    @BindView(R.id.tv_order_detail_djq)
    TextView tv_order_detail_djq;

    @BindView(R.id.tv_logistics)
    TextView tv_logistics;

    @BindView(R.id.tv_appraise)
    TextView tv_appraise;

    @BindView(R.id.tv_tui_kuan)
    TextView tv_tui_kuan;

    @BindView(R.id.tv_fa_huo)
    TextView tv_fa_huo;

    @BindView(R.id.tv_zai_mai)
    TextView tv_zai_mai;

    /**
     * Fills the whole page from orderDetail. Each status branch sets every action button
     * explicitly, because a reload can move the order to another status and stale visibility would
     * otherwise remain. An empty status skips the whole button section and keeps the previous
     * heading and buttons.
     */
    private void setData() {
        if (!TextUtils.isEmpty(orderDetail.getStatus())) {
            switch (orderDetail.getStatus()) {
                case "0":
                    tipText.setText("等待买家付款");
                    statuImage.setImageResource(R.mipmap.order_dfk);

                    tv_order_tip_time.setVisibility(View.GONE);
                    cancelText.setVisibility(View.VISIBLE);
                    payText.setVisibility(View.VISIBLE);
                    delText.setVisibility(View.GONE);
                    tv_zai_mai.setVisibility(View.GONE);
                    tv_logistics.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "1":
                    tipText.setText("等待卖家发货");
                    statuImage.setImageResource(R.mipmap.order_dfh);

                    tv_order_tip_time.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.VISIBLE);
                    tv_fa_huo.setVisibility(View.VISIBLE);
                    tv_zai_mai.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    delText.setVisibility(View.GONE);
                    tv_logistics.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "2":
                    tipText.setText("卖家已发货");
                    statuImage.setImageResource(R.mipmap.order_dfh);

                    // Only the shipped and received states show a countdown line, both built from
                    // getOf_time but with different suffixes.
                    tv_order_tip_time.setVisibility(View.VISIBLE);
                    tv_order_tip_time.setText("还剩" + orderDetail.getOf_time() + "自动确认");
                    tv_logistics.setVisibility(View.VISIBLE);
                    tv_confirm.setVisibility(View.VISIBLE);
                    tv_zai_mai.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    delText.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "3":
                    tipText.setText("买家已收货");
                    statuImage.setImageResource(R.mipmap.order_dpj);

                    tv_order_tip_time.setVisibility(View.VISIBLE);
                    tv_order_tip_time.setText("还剩" + orderDetail.getOf_time() + "关闭订单");
                    delText.setVisibility(View.VISIBLE);
                    tv_zai_mai.setVisibility(View.GONE);
                    tv_logistics.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "4":
                    tipText.setText("订单已取消");
                    statuImage.setImageResource(R.mipmap.order_cancel);

                    tv_order_tip_time.setVisibility(View.GONE);
                    delText.setVisibility(View.VISIBLE);
                    // Orders of type "3" never get the reorder button; the closed and default
                    // branch applies the same rule.
                    if (TextUtils.equals(orderDetail.getType(), "3")) {
                        tv_zai_mai.setVisibility(View.GONE);
                    } else {
                        tv_zai_mai.setVisibility(View.VISIBLE);
                    }
                    tv_logistics.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "5":
                    tipText.setText("订单退款中");
                    statuImage.setImageResource(R.mipmap.order_cancel);

                    tv_order_tip_time.setVisibility(View.GONE);
                    delText.setVisibility(View.GONE);
                    tv_zai_mai.setVisibility(View.GONE);
                    tv_logistics.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "6":
                    tipText.setText("订单已退款");
                    statuImage.setImageResource(R.mipmap.order_cancel);

                    tv_order_tip_time.setVisibility(View.GONE);
                    delText.setVisibility(View.VISIBLE);
                    tv_zai_mai.setVisibility(View.GONE);
                    tv_logistics.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;
                case "10":
                    tipText.setText("订单已关闭");
                    statuImage.setImageResource(R.mipmap.order_cancel);
                    tv_order_tip_time.setVisibility(View.GONE);
                    // falls through: closed and unknown states share the button layout
                default:
                    // Reached both from "10" and from any unrecognised status; an unrecognised one
                    // keeps the heading, icon and countdown left from earlier.
                    delText.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(orderDetail.getType(), "3")) {
                        tv_zai_mai.setVisibility(View.GONE);
                    } else {
                        tv_zai_mai.setVisibility(View.VISIBLE);
                    }
                    tv_logistics.setVisibility(View.GONE);
                    tv_confirm.setVisibility(View.GONE);
                    tv_tui_kuan.setVisibility(View.GONE);
                    tv_fa_huo.setVisibility(View.GONE);
                    cancelText.setVisibility(View.GONE);
                    payText.setVisibility(View.GONE);
                    tv_appraise.setVisibility(View.GONE);
                    break;

            }
        }

        if (orderDetail.getAddress() != null) {
            // Province, city, district and town are joined with no separator, then a single space
            // precedes the detail line.
            addrText.setText(orderDetail.getAddress().getProvince() + orderDetail.getAddress().getCity()
                    + orderDetail.getAddress().getDistrict() + orderDetail.getAddress().getTown() + " "
                    + orderDetail.getAddress().getDetail());
            tv_order_confirm_name.setText(orderDetail.getAddress().getName());
            // Masking keeps the first three and last four characters, so "13812345678" becomes
            // "138****5678"; it expects at least four characters, since substring throws on
            // shorter values.
            if (!TextUtils.isEmpty(orderDetail.getAddress().getPhone()))
                tv_order_confirm_phone.setText(orderDetail.getAddress().getPhone()
                        .substring(0, 3) + "****" + orderDetail.getAddress().getPhone()
                        .substring(orderDetail.getAddress().getPhone().length() - 4));

        }

        // The voucher row is only ever made visible here, never hidden, so its layout default
        // applies when the discount is not above zero.
        if (CommonUtil.getFloat(orderDetail.getDiscount(), 0) > 0) {
            rl_order_detail_djq.setVisibility(View.VISIBLE);
            tv_order_detail_djq.setText("-¥" + orderDetail.getDiscount());
        }
        // Money values are shown as received with a ¥ prefix and no formatting.
        tv_freight.setText("¥" + orderDetail.getExpress_price());
        tv_freight_bu.setText("¥" + orderDetail.getSubsidy());
        tv_order_total_money.setText("¥" + orderDetail.getPay_price());

        tv_order_num.setText(orderDetail.getOrder_no());
        tv_order_time.setText(orderDetail.getCreatetime());
        tv_order_remark.setText(orderDetail.getRemark());

        if (orderDetail.getList() != null && orderDetail.getList().size() > 0) {
            // Ids are joined with a trailing comma and then trimmed, so goods ids 12 and 34 give
            // "12,34," and then "12,34".
            String goods_ids = "";
            for (int i = 0; i < orderDetail.getList().size(); i++) {
                goods_ids = goods_ids + orderDetail.getList().get(i).getGoods_id() + ",";
            }
            // This check always passes here, since a non-empty list appends at least one comma.
            if (!TextUtils.isEmpty(goods_ids)) {
                goods_ids = goods_ids.substring(0, goods_ids.length() - 1);
                //获取推荐商品
                presenterShop.getOrderRecommend(1, goods_ids);
            }
        }

        if (orderDetail.getList() != null) {
            // The adapter takes the status at construction, so each load builds a new one rather
            // than reusing the old.
            orderGoodsListAdapter = new OrderDetailGoodsAdapter(orderDetail.getStatus());
            orderGoodsListAdapter.setListener(this);
            gv_mch.setAdapter(orderGoodsListAdapter);
            orderGoodsListAdapter.setNewInstance(orderDetail.getList());
        }
    }

    @BindView(R.id.tv_total_price)
    TextView priceText;
    @BindView(R.id.iv_order_statu)
    ImageView statuImage;
    @BindView(R.id.tv_order_recommend)
    TextView reText;
    @BindView(R.id.tv_order_tip)
    TextView tipText;
    @BindView(R.id.tv_order_tip_time)
    TextView tv_order_tip_time;
    @BindView(R.id.tv_order_confirm_addr)
    TextView addrText;

    @BindView(R.id.tv_order_confirm_name)
    TextView tv_order_confirm_name;
    @BindView(R.id.tv_order_confirm_phone)
    TextView tv_order_confirm_phone;

    /**
     * The intent is prepared up front but used only by the refund and logistics cases. Pay, copy,
     * refund and logistics read orderDetail, so they rely on the detail having loaded.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_cancel:
                OrderCancleActivity.actionStart(mContext, id);
                break;
            case R.id.tv_pay:
                // The reply comes back as tag 2, which opens the confirm screen for payment.
                presenterShop.checkorder(2, id, orderDetail.getOrder_no());
                break;
            case R.id.tv_order_copy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", orderDetail.getOrder_no()));
                BaseToast.showToast(mContext, "复制成功");
                break;
            case R.id.tv_delete:
                //删除订单
                showDialogDelete(id);
                break;
            case R.id.tv_confirm:
                //确认收货
                showDialogConfirm(id);
                break;
            case R.id.tv_tui_kuan:
                //退款
                intent.setClass(mContext, OrderTkActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("price", orderDetail.getPay_price());
                intent.putExtra("goods", orderDetail.getList());
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_fa_huo:
                //提醒发货
                presenterShop.remind(4, id);
                break;
            case R.id.tv_zai_mai:
                //再来一单
                presenterShop.another(6, id);
                break;
            case R.id.tv_logistics:
                //物流查询
                intent.setClass(mContext, OrderLogisticsActivity.class);
                // The logistics screen receives the courier, tracking number, creation time and
                // freight time straight from the loaded order.
                intent.putExtra("express_company", orderDetail.getExpress_company());
                intent.putExtra("express_no", orderDetail.getExpress_no());
                intent.putExtra("createtime", orderDetail.getCreatetime());
                intent.putExtra("freight_time", orderDetail.getFreight_time());
                startActivity(intent);
                break;
        }
    }


    /**
     * Builds the recommendation grid from a tag-1 reply; it returns early when the view is gone or
     * the activity is destroyed, since replies can arrive late.
     */
    private void initGoodRecommend(List<GoodRecommend> result) {
        if (recyclerView == null) return;
        if (mContext.isDestroyed()) return;
        recyclerView.setLayoutManager(
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // the list may be reloaded several times; add the spacing only once
        if (recyclerView.getItemDecorationCount() == 0) {
            // Spacing of 10 dp, converted to pixels, between two columns, matching the two-span
            // grid above.
            recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 2, DensityUtil.dip2px(mContext, 10)));
        }
        // A fresh adapter per reply; the click listener reads goods by position from this
        // adapter's current data.
        recommendAdapter = new GoodRecommendAdapter();
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setNewInstance(result);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Appending "" turns the goods id into the String the detail screen takes.
                GoodsDetailActivity.actionStart(mContext, recommendAdapter.getData().get(position).getGoods_id() + "");
            }
        });
    }

    /**
     * position indexes orderDetail.getList(), the list handed to the goods adapter in setData, so
     * adapter positions line up with it.
     */
    @Override
    public void onGoodsAppraise(int position, int viewId) {
        if (viewId == R.id.tv_order_detail_appraise) {
            //评价
            ArrayList<VoShopCart> goods = new ArrayList<>();
            // The tapped item is wrapped in a one-element list, so the appraise and after-sale
            // screens get the same list-shaped goods extra as the refund screen.
            goods.add(orderDetail.getList().get(position));
            Intent intent = new Intent();
            intent.setClass(mContext, OrderAppraisePubActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("goods", goods);
            intent.putExtra("good_id", orderDetail.getList().get(position).getGoods_id() + "");
            startActivity(intent);
        } else if (viewId == R.id.tv_order_detail_sh) {
            //售后
            ArrayList<VoShopCart> goods = new ArrayList<>();
            goods.add(orderDetail.getList().get(position));
            Intent intent = new Intent();
            intent.setClass(mContext, OrderShActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("price", orderDetail.getPay_price());
            intent.putExtra("goods", goods);
            intent.putExtra("good_id", orderDetail.getList().get(position).getGoods_id() + "");
            startActivity(intent);

        }
    }

    //删除
    private void showDialogDelete(String order_id) {
        // Only the confirm button runs the request; tag 3 returns to showData, which posts the
        // delete event and finishes.
        BaseDialog.showDelDialog(mContext, "确定删除订单吗？",
                "取消", "确定",
                null, v -> {
                    presenterShop.delorder(3, order_id);
                }, false);
    }

    //确定收货
    private void showDialogConfirm(String order_id) {
        // Tag 5 returns to showData, which reloads the order whatever the reply holds.
        BaseDialog.showDelDialog(mContext, "确定收到货物了吗？",
                "取消", "确定",
                null, v -> {
                    presenterShop.confirmreceipt(5, order_id);
                }, false);
    }

    /**
     * Delivered on the main thread, so handlers can touch views and the adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GoodActionEvent event) {
        switch (event.getType()) {
            case 4:
                // Only type 4 filters by this order's id; type 6 reloads for any event of that
                // type.
                if (TextUtils.equals(event.getId(), id)) {
                    //重新获取详情
                    presenterShop.orderinfo(0, id);
                }
                break;
            case 7://售后
                // Matches goods by id compared as strings; every matching item is flagged and the
                // list redrawn. This dereferences orderDetail and the goods adapter, so it needs a
                // loaded order.
                for (int i = 0; i < orderDetail.getList().size(); i++) {
                    if (TextUtils.equals(event.getId(), orderDetail.getList().get(i).getGoods_id() + "")) {
                        //售后的商品
                        orderDetail.getList().get(i).setRefund_status("1");
                        orderGoodsListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 6:
                //重新获取详情
                presenterShop.orderinfo(0, id);
                break;
            case 8://评价
                // Same matching as the after-sale case, but it sets the evaluate status so the
                // item shows as reviewed.
                for (int i = 0; i < orderDetail.getList().size(); i++) {
                    if (TextUtils.equals(event.getId(), orderDetail.getList().get(i).getGoods_id() + "")) {
                        //评价
                        orderDetail.getList().get(i).setEvaluate_status("1");
                        orderGoodsListAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }
}
