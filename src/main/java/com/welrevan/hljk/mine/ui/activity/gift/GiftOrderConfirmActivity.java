/*
 * Shows a confirmation screen for a gift order built from a VoOrderPre and takes it through
 * address, voucher and payment choice, then order creation and payment. handIntent reads the
 * extras that setInitView and initOrderPre then use to fill the views. Requests to PresenterShop
 * come back through showData by tag: 1 carries a freight quote, 0 the created order number, and 2
 * closes the screen. The amount strings, selectAddr, selectPayType, djq and order_sn are shared by
 * the click handlers, onActivityResult and showData, and together decide whether the pay button
 * creates an order, retries payment or stops with a toast. Type 2 skips address editing and order
 * creation and pays straight away against the order number carried in orderPre.
 */
package com.welrevan.hljk.mine.ui.activity.gift;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.basic.PayWebActivity;
import cn.melvalix.library.baseui.stub.FullGridView;
import cn.melvalix.library.baseui.stub.InputEditText;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.google.gson.Gson;
import com.fendelio.common.utils.CommonUtil;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.entity.VouchersBean;
import com.welrevan.hljk.mine.ui.activity.VouchersActivity;
import com.welrevan.hljk.nine.api.ApiImpl;
import com.welrevan.hljk.nine.entity.AlipayInfo;
import com.welrevan.hljk.nine.entity.RespAlipayInfo;
import com.welrevan.hljk.nine.pay.WxPayUtil;
import com.welrevan.hljk.shop.adapter.OrderPreMchGoodsAdapter;
import com.welrevan.hljk.shop.adapter.PayTypeListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.GoodActionEvent;
import com.welrevan.hljk.shop.entity.OrderSureMoney;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoPayModelInfo;
import com.welrevan.hljk.shop.entity.VoPayType;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnOrderPreListener;
import com.welrevan.hljk.shop.ui.activity.AddressListActivity;
import com.welrevan.hljk.shop.ui.activity.OrderActivity;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件描述：订单确认
 */
public class GiftOrderConfirmActivity extends BaseActivity {

    /**
     * Flow selector read from the intent, -1 when absent. Value 2 locks the address and note and
     * pays directly; value 0 also posts a cart event once the order is created.
     */
    private int type;
    /**
     * Pre-order data from the intent; cart id, prices, address, payment list and order number are
     * all read from it, and initOrderPre does nothing while it is null.
     */
    private VoOrderPre orderPre;

    private InputEditText edit_content;
    private TextView tv_order_tip;
    private FullGridView gv_mch;
    private LinearLayout ll_choose_address;

    private PresenterShop presenterShop;
    private TextView tv_djq;

    /**
     * orderPre travels as a Serializable extra, so VoOrderPre must stay Serializable for
     * handIntent to read it back.
     */
    public static void actionStart(Context context, VoOrderPre orderPre, int type) {
        Intent intent = new Intent(context, GiftOrderConfirmActivity.class);
        intent.putExtra("orderPre", orderPre);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handIntent(Intent intent) {
        // A missing extra leaves orderPre null and the screen unfilled; a missing type reads as
        // -1, which takes the non-gift branches everywhere.
        Serializable pre = intent.getSerializableExtra("orderPre");
        type = intent.getIntExtra("type", -1);
        if (pre != null) {
            this.orderPre = (VoOrderPre) pre;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    /**
     * Binds every view and wires the shared click listener, then fills the views from orderPre; it
     * reads type and orderPre, so handIntent must already have run.
     */
    @Override
    public void setInitView() {
        setTopBarTitle("确认礼品");

        presenterShop = new PresenterShop(this);

        edit_content = (InputEditText) findViewById(R.id.edit_content);
        tv_order_tip = (TextView) findViewById(R.id.tv_order_tip);
        gv_mch = (FullGridView) findViewById(R.id.gv_mch);
        // Removes the default scroll cache tint and pressed highlight from the goods grid.
        gv_mch.setCacheColorHint(0);
        gv_mch.setSelector(new ColorDrawable(0));

        ll_choose_address = (LinearLayout) findViewById(R.id.ll_choose_address);
        chooseAddrLayout = (LinearLayout) findViewById(R.id.ll_order_choose_addr);
        rightImage = (ImageView) findViewById(R.id.iv_order_confirm_addr);
        addrLayout = (RelativeLayout) findViewById(R.id.rl_order_confirm_addr);
        nameText = (TextView) findViewById(R.id.tv_order_confirm_name);
        phoneText = (TextView) findViewById(R.id.tv_order_confirm_phone);
        addrText = (TextView) findViewById(R.id.tv_order_confirm_addr);

        rl_order_djq = (RelativeLayout) findViewById(R.id.rl_order_djq);
        tv_djq = (TextView) findViewById(R.id.tv_djq);

        // For type 2 the address row gets no listener, so the preset address cannot be changed.
        if (type != 2) {
            ll_choose_address.setOnClickListener(onClickListener);
        }

        // The voucher row starts hidden, and nothing in this class shows it again.
        rl_order_djq.setVisibility(View.GONE);

        gv_paytype = (FullGridView) findViewById(R.id.gv_paytype);

        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_freight_bu = (TextView) findViewById(R.id.tv_freight_bu);

        iv_yfx_radio = (ImageView) findViewById(R.id.iv_yfx_radio);
        tv_yfx = (TextView)findViewById(R.id.tv_yfx);
        iv_yanbao_radio = (ImageView) findViewById(R.id.iv_yanbao_radio);
        tv_yanbao = (TextView)findViewById(R.id.tv_yanbao);
        tv_yanbao_num = (TextView) findViewById(R.id.tv_yanbao_num);

        yanbao_text_open_btn = (TextView) findViewById(R.id.yanbao_text_open_btn);
        yanbao_text = (TextView) findViewById(R.id.yanbao_text);

        yanbao_text_open_btn.setOnClickListener(onClickListener);
        iv_yfx_radio.setOnClickListener(onClickListener);
        iv_yanbao_radio.setOnClickListener(onClickListener);
        tv_yanbao.setOnClickListener(onClickListener);
        tv_yfx.setOnClickListener(onClickListener);

        moneyText = (TextView) findViewById(R.id.tv_order_confirm_money);

        payText = (TextView) findViewById(R.id.tv_order_confirm_pay);
        // The pay button is relabelled as a claim button, but it still runs the full
        // submit-and-pay path in _requestOrderSubmit.
        payText.setText("确认领取");
        payText.setOnClickListener(onClickListener);
        tv_djq.setOnClickListener(onClickListener);

        // Must come last, because it writes into the views found above.
        initOrderPre();
    }

    @Override
    public void setOthers() {

    }

    /**
     * Clicks are handled by the onClickListener field rather than this override.
     */
    @Override
    public void onClick(View view) {

    }

    private ImageView rightImage;
    private LinearLayout chooseAddrLayout;
    private RelativeLayout addrLayout;
    private TextView nameText;
    private TextView phoneText;
    private TextView addrText;

    private RelativeLayout rl_order_djq;
    private FullGridView gv_paytype;
    private TextView moneyText;
    private TextView payText;
    private TextView tv_freight;
    private TextView tv_freight_bu;
    private ImageView iv_yfx_radio;
    private TextView tv_yfx;
    private ImageView iv_yanbao_radio;
    private TextView tv_yanbao;
    private TextView tv_yanbao_num;
    private TextView yanbao_text_open_btn;
    private TextView yanbao_text;
    /**
     * Delivery address in use; null means none was chosen or the quoted one was rejected, which
     * blocks submission for every type except 2.
     */
    private VoAddr selectAddr = null;
    /**
     * Checkbox states flipped by the click listener; yanbao_radio uses 0 and 1 where the others
     * use Boolean.
     */
    private Boolean yfx_radio = false;
    private int yanbao_radio = 0;
    private Boolean yanbao_text_open = false;

    /**
     * Sum of item quantities over all carts, restarted from zero each time initOrderPre runs; for
     * example, carts holding 2 and 3 items give 5.
     */
    int totalNum = 0;

    private PayTypeListAdapter payTypeAdapter;
    private List<VoPayType> payTypeList;
    /**
     * Chosen payment method, set automatically when only one is offered and otherwise by the
     * adapter listener; toPay dereferences it directly.
     */
    private VoPayType selectPayType;

    /**
     * With an address, type 2 shows the stored freight, subsidy and total, while other types
     * request a freight quote and show placeholders until showData tag 1 answers.
     */
    private void initOrderPre() {
        if (orderPre == null)
            return;

        if(type == 2){
            rightImage.setVisibility(View.GONE);
            edit_content.setFocusable(false);
            edit_content.setFocusableInTouchMode(false);
        }

        selectAddr = orderPre.getAddress();// 获取选择的地址

        if (selectAddr == null) {
            chooseAddrLayout.setVisibility(View.VISIBLE);
        } else {

            if(type == 2){
                // Only this branch seeds allprice from orderPre; for other types it is filled
                // later by a quote in showData or by an address result.
                allprice = orderPre.getAllprice()+"";
                tv_freight.setText("¥" + orderPre.getFreight());
                tv_freight_bu.setText("¥" + orderPre.getSubsidy());
            }else {
                // Tag 1 routes the reply to showData case 1; the empty last argument means no
                // voucher is applied.
                presenterShop.freight(1, selectAddr.getId() + "", orderPre.getCart_id(), "");
                tv_freight.setText("¥--");
                tv_freight_bu.setText("¥--");
            }
            // Shows orderPre's total at once in both branches; a later quote overwrites it.
            moneyText.setText("¥" + orderPre.getAllprice());

            chooseAddrLayout.setVisibility(View.GONE);
            addrLayout.setVisibility(View.VISIBLE);

            nameText.setText(selectAddr.getName());
            phoneText.setText(selectAddr.getMobile());
            addrText.setText(selectAddr.getProvince() + selectAddr.getCity() + selectAddr.getDistrict() + selectAddr.getTown() + selectAddr.getDetail());
        }

        List<VoShopCart> carts = orderPre.getList();
        if (carts != null) {
            gv_mch.setAdapter(new OrderPreMchGoodsAdapter(this.mContext, carts));

            totalNum = 0;
            for (VoShopCart cart : carts) {
                int cartNum = cart.getNum();
                totalNum += cartNum;
            }
        }

        payTypeList = orderPre.getPayment();
        if (payTypeList != null) {
            // An existing adapter is reused and given the new list, so the listener is attached
            // only once.
            if (payTypeAdapter == null) {
                payTypeAdapter = new PayTypeListAdapter(mContext, payTypeList);
                payTypeAdapter.setListener(onOrderPreListener);
            } else {
                payTypeAdapter.setData(payTypeList);
            }

            // With exactly one method it is preselected, so the user can submit without tapping
            // it.
            if (payTypeList.size() == 1) {
                this.selectPayType = payTypeList.get(0);
                payTypeAdapter.setCurrent(this.selectPayType);
            }

            gv_paytype.setAdapter(payTypeAdapter);
        }

        tv_order_tip.setVisibility(View.GONE);
    }

    /**
     * Amounts as strings from a quote or an address result. An empty freight means there is no
     * valid quote, which _requestOrderSubmit treats like a missing address; allprice decides
     * whether payment is needed.
     */
    private String freight;
    private String subsidy;
    private String allprice;

    /**
     * Voucher picked in VouchersActivity; its id goes into freight quotes, the address picker and
     * order creation.
     */
    private VouchersBean.DataBean djq;

    /**
     * Receives presenter results keyed by the tag passed with each request. Results that arrive
     * after the activity is finishing or destroyed are dropped, so views are never touched then.
     */
    @Override
    public void showData(int tag, final Object object) {
        if (this.mContext == null || this.mContext.isDestroyed() || this.mContext.isFinishing())
            return;

        switch (tag) {
            case 0:
                if (object != null) {
                    // Stored so that a later tap on the pay button retries payment for this order
                    // instead of creating another.
                    order_sn = (String) object;

                    // Posted on the default EventBus; the event carrying the cart id is sent only
                    // for type 0.
                    EventBus.getDefault().post(new GoodActionEvent("", 3));

                    if (type == 0) {
                        EventBus.getDefault().post(new GoodActionEvent(orderPre.getCart_id(), 2));
                    }

                    // Nothing left to pay: open OrderActivity with 1 and close instead of paying.
                    // For example, allprice "0.00" takes this branch, while "12.50" goes to toPay.
                    if (CommonUtil.getFloat(allprice, 0.0f) <= 0) {
                        OrderActivity.actionStart(mContext, 1);
                        finish();
                    } else {
                        toPay(order_sn);
                    }
                }
                break;
            case 1:
                if (object != null) {
                    OrderSureMoney money = (OrderSureMoney) object;
                    // A new quote replaces all three amounts and their displayed values together.
                    freight = money.getFreight();
                    subsidy = money.getSubsidy();
                    allprice = money.getAllprice();

                    tv_freight.setText("¥" + freight);
                    tv_freight_bu.setText("¥" + subsidy);
                    moneyText.setText("¥" + allprice);

                    if(djq != null){
                        tv_djq.setText("-￥"+djq.getMoney());
                    }

                    // The payment grid is hidden for a total of zero or less and shown again once
                    // the total is positive.
                    if (CommonUtil.getFloat(allprice, 0.0f) <= 0) {
                        gv_paytype.setVisibility(View.GONE);
                    } else {
                        gv_paytype.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A null quote is taken to mean the address is unusable: amounts and address
                    // are cleared, so submission stays blocked until another address is picked.
                    BaseToast.showToast(mContext, "默认收货地址不可用，请重新选择");
                    this.freight = "";
                    this.subsidy = "";
                    this.allprice = "";
                    selectAddr = null;
                    chooseAddrLayout.setVisibility(View.VISIBLE);
                    addrLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Tag 2 simply closes the screen.
                finish();
                break;
        }
    }

    /**
     * Order number returned by creation. It stays empty until then, which is how
     * _requestOrderSubmit tells a first submit from a payment retry.
     */
    private String order_sn;

    /**
     * Entry point of the pay button. Type 2 pays at once with an empty number, so toPay falls back
     * to orderPre's order number. Other types need an address and a freight quote, then either
     * create the order or pay the one already created.
     */
    private void _requestOrderSubmit() {
        // A payment type is needed when something is left to pay, and always for type 2. A free
        // order of another type may go ahead with none selected.
        if ((CommonUtil.getFloat(allprice, 0.0f) > 0 || type == 2) && selectPayType == null) {
            BaseToast.showToast(mContext, "请选择支付方式");
            return;
        }

        if(type == 2){
            toPay("");
        }else{
            // Empty freight covers both the case where no quote has arrived yet and the case where
            // an address was rejected.
            if (selectAddr == null || TextUtils.isEmpty(freight)) {
                BaseToast.showToast(mContext, "请设置收货地址");
            } else {
                if (TextUtils.isEmpty(order_sn)) {
                    confirmSubmit();
                } else {
                    toPay(order_sn);
                }
            }
        }
    }

    /**
     * Creates the order with the quoted freight and subsidy, the typed note, the address id and
     * the voucher id (empty for none); the order number comes back in showData case 0.
     */
    private void confirmSubmit(){
        String note = edit_content.getText().toString();
        String djqStr = "";
        if(djq != null)
            djqStr = djq.getId();

        presenterShop.confirmOrder(0, orderPre.getCart_id(), freight, subsidy, note, selectAddr.getId() + "", djqStr);
    }

    /**
     * Dispatches on the selected method's code, and any other code does nothing. An empty order_no
     * falls back to the number carried in orderPre, which is the type 2 path.
     */
    private void toPay(String order_no) {

        switch (this.selectPayType.getPayType()) {
            case "EALI_PAY_WAP":
                // Checked before any network call, so a missing app produces a dialog rather than
                // a request.
                if (!SysHelper.isAliPayInstalled(this.mContext)) {
                    BaseDialog.showDialog(this.mContext, null, "您未安装支付宝，请从应用商店搜索[支付宝]进行下载", "取消", "知道了", null, null, true);
                    return;
                }

                if(TextUtils.isEmpty(order_no))
                    _requestGetAlipayInfo(orderPre.getOrder_no());
                else
                    _requestGetAlipayInfo(order_no);
                break;

            case "EWECHAT_PAY_MINI":
                if (!SysHelper.isWeixinInstalled(this.mContext)) {
                    BaseDialog.showDialog(this.mContext, null, "您未安装微信，请从应用商店搜索[微信]进行下载", "取消", "知道了", null, null, true);
                    return;
                }

                // WeChat payment takes a JSON payload of access token, fixed type, page and source
                // markers, order number and current total; the screen then closes without waiting
                // for the outcome.
                Gson gson = new Gson();
                VoPayModelInfo model = new VoPayModelInfo();
                model.setToken(UserPrefs.getAccessToken());
                model.setType("mall_goods");
                if(TextUtils.isEmpty(order_no))
                    model.setOrder_no(orderPre.getOrder_no());
                else
                    model.setOrder_no(order_no);
                model.setPage_type("agent");
                model.setSource("ys");
                model.setPrice(allprice);

                String param = gson.toJson(model);
                WxPayUtil.wxPay(this.mContext, param);
                finish();
                break;
        }
    }

    /**
     * Called by the payment-type adapter when a method is tapped; the adapter is told the choice
     * so that its current item matches selectPayType.
     */
    private OnOrderPreListener onOrderPreListener = new OnOrderPreListener() {

        @Override
        public void onPayTypeSelect(int position, VoPayType pay) {
            GiftOrderConfirmActivity.this.selectPayType = pay;

            if (payTypeAdapter != null) {
                payTypeAdapter.setCurrent(selectPayType);
            }
        }
    };

    /**
     * 点击事件
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Shared by every clickable view on the screen and dispatched by view id.
            switch (view.getId()) {
                case R.id.tv_order_confirm_pay:
                    _requestOrderSubmit();
                    break;
                case R.id.ll_choose_address:
                    // Passes the cart id and voucher id along; the chosen address and, when
                    // present, a money quote come back under request code 1111.
                    Intent i = new Intent(mContext, AddressListActivity.class);
                    i.putExtra("cart_id", orderPre.getCart_id());
                    if(djq!=null)
                        i.putExtra("djq", djq.getId());
                    else
                        i.putExtra("djq", "");

                    startActivityForResult(i, 1111);
                    break;
                // Tapping the icon or its label flips the same flag and icon.
                case R.id.iv_yfx_radio:
                case R.id.tv_yfx:
                    if(yfx_radio){
                        iv_yfx_radio.setImageResource(R.drawable.ic_goods_unchecked);
                        yfx_radio = false;
                    }else{
                        iv_yfx_radio.setImageResource(R.drawable.ic_goods_checked);
                        yfx_radio = true;
                    }
                    break;
                case R.id.iv_yanbao_radio:
                case R.id.tv_yanbao:
                    if(yanbao_radio == 1){
                        iv_yanbao_radio.setImageResource(R.drawable.ic_goods_unchecked);
                        yanbao_radio = 0;
                    }else{
                        iv_yanbao_radio.setImageResource(R.drawable.ic_goods_checked);
                        yanbao_radio = 1;
                    }
                    break;
                case R.id.yanbao_text_open_btn:
                    if(yanbao_text_open){
                        // setCompoundDrawables draws with the drawable's existing bounds, so they
                        // are set to its minimum size first.
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_more);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        yanbao_text_open_btn.setCompoundDrawables(drawable,null,null,null);

                        yanbao_text.setVisibility(View.GONE);
                        yanbao_text_open = false;
                    }else{
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_more_d);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        yanbao_text_open_btn.setCompoundDrawables(drawable,null,null,null);

                        yanbao_text.setVisibility(View.VISIBLE);
                        yanbao_text_open = true;
                    }
                    break;
                case R.id.tv_djq:
                    // Opens the voucher list in picking mode; the pick comes back under request
                    // code 1112.
                    Intent intent = new Intent(mContext, VouchersActivity.class);
                    intent.putExtra("choose", true);
                    startActivityForResult(intent, 1112);
                    break;
            }
        }
    };

    // 地址或代金券的选择结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data, or without RESULT_OK, leave the address, voucher and amounts
        // unchanged.
        if (data == null)
            return;

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1111) {
                // The address card replaces the choose prompt even if the returned address turns
                // out to be null.
                if (chooseAddrLayout.getVisibility() == View.VISIBLE) {
                    chooseAddrLayout.setVisibility(View.GONE);
                    addrLayout.setVisibility(View.VISIBLE);
                }

                selectAddr = (VoAddr) data.getSerializableExtra("addressManageInfo");

                if (selectAddr != null) {
                    nameText.setText(selectAddr.getName());
                    phoneText.setText(selectAddr.getMobile());
                    addrText.setText(selectAddr.getProvince() + selectAddr.getCity() + selectAddr.getDistrict() + selectAddr.getTown() + selectAddr.getDetail());
                }

                // The address screen may send its own quote; when it does, it is applied here
                // directly and no new freight request is made.
                OrderSureMoney money = (OrderSureMoney) data.getSerializableExtra("money");
                if (money != null) {
                    this.freight = money.getFreight();
                    this.subsidy = money.getSubsidy();
                    this.allprice = money.getAllprice();

                    tv_freight.setText("¥" + freight);
                    tv_freight_bu.setText("¥" + subsidy);
                    moneyText.setText("¥" + allprice);

                    if (CommonUtil.getFloat(this.allprice, 0.0f) <= 0) {
                        gv_paytype.setVisibility(View.GONE);
                    } else {
                        gv_paytype.setVisibility(View.VISIBLE);
                    }
                }
            } else if(requestCode == 1112){
                djq = (VouchersBean.DataBean) data.getSerializableExtra("djq");

                // Without an address only the discount is shown. With one, the quote is requested
                // again with the voucher id, so showData case 1 updates the totals and the
                // discount text.
                if(selectAddr == null){
                    tv_djq.setText("-￥"+djq.getMoney());
                }else{
                    presenterShop.freight(1, selectAddr.getId() + "", orderPre.getCart_id(), djq.getId());
                }
            }
        }
    }

    /**
     * Fetches an Alipay payment page URL for the order and shows a loading dialog for the length
     * of the request; on success it opens the URL in PayWebActivity and closes this screen.
     */
    private void _requestGetAlipayInfo(String order_no) {

        ApiImpl.getAlipayMall(this.mContext, true, order_no, new ApiCallBack<RespAlipayInfo>() {
            @Override
            public void onFail(int errCode) {

            }

            @Override
            public void onUpProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

            }

            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(GiftOrderConfirmActivity.this.mContext, "请稍候...");
            }

            @Override
            public void onSuccess(RespAlipayInfo result) {

                // The response may arrive after the screen has closed, and nothing is shown then.
                if (GiftOrderConfirmActivity.this.mContext == null
                        || GiftOrderConfirmActivity.this.mContext.isDestroyed()
                        || GiftOrderConfirmActivity.this.mContext.isFinishing())
                    return;

                if (null == result) {
                    BaseToast.showToast(GiftOrderConfirmActivity.this.mContext, "获取支付信息失败");
                    return;
                }

                AlipayInfo info = result.getData();
                if (info == null) {
                    BaseToast.showToast(GiftOrderConfirmActivity.this.mContext, "获取支付信息失败(null)");
                    return;
                }

                // Each missing piece gets its own toast, so the step that failed can be told
                // apart.
                if (TextUtils.isEmpty(info.getCodeurl())) {
                    BaseToast.showToast(GiftOrderConfirmActivity.this.mContext, "未返回支付地址");
                    return;
                }

                Intent i = new Intent(GiftOrderConfirmActivity.this.mContext, PayWebActivity.class);
                i.putExtra("url", info.getCodeurl());
                GiftOrderConfirmActivity.this.startActivity(i);

                GiftOrderConfirmActivity.this.finish();
            }

            @Override
            public void onHandle(RespAlipayInfo o, int type) {

            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onHandJson(String json) {

            }
        });
    }
}
