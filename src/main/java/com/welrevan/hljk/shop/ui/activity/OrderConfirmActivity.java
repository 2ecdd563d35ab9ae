/*
 * Drives the checkout screen for an order summary passed in as a VoOrderPre, from address and
 * amount display through order creation to handing off to a payment app. setInitView binds views
 * and calls initOrderPre, which fills the address, goods and payment rows and asks PresenterShop
 * for a default address or a freight quote. Server replies come back through showData, keyed by
 * the request code given to each presenter call, and results from the address and voucher pickers
 * come back through onActivityResult. The shared fields currentAddressInfo, freight, subsidy,
 * allprice, djq and order_sn carry state between these paths. Pressing pay runs
 * _requestOrderSubmit, which either creates the order first or goes straight to toPay.
 */
package com.welrevan.hljk.shop.ui.activity;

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

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 订单确认界面
 */
public class OrderConfirmActivity extends BaseActivity {

    private RelativeLayout addrLayout;  //地址
    private LinearLayout chooseAddrLayout;  //选择地址布局
    private ImageView rightImage;
    private TextView nameText;
    private TextView phoneText;
    private TextView addrText;

    /**
     * Payment options from orderPre; selectPayType stays null until the user picks one, unless the
     * list has exactly one entry, which initOrderPre selects automatically.
     */
    private List<VoPayType> payTypeList;
    private VoPayType selectPayType;    //选择的支付方式
    private PayTypeListAdapter payTypeAdapter;
    private ImageView iv_yfx_radio, iv_yanbao_radio;
    private TextView moneyText;  //实付款金额
    private TextView payText; //提交支付
    private TextView tv_yanbao, tv_yfx, tv_freight, tv_freight_bu;
    private LinearLayout ll_choose_address;
    private FullGridView gv_paytype, gv_mch; //支付类型列表
    private TextView yanbao_text_open_btn, yanbao_text;
    private PresenterShop presenterShop;
    /**
     * Filled from an OrderSureMoney, either the server amount reply or the address picker result;
     * an empty freight blocks submission in _requestOrderSubmit.
     */
    private String freight, subsidy, allprice;  //运费，补贴，应付总额
    private VoOrderPre orderPre;
    private VoAddr currentAddressInfo = null;
    /**
     * Set once the server creates the order, so a later tap on pay reuses this number instead of
     * submitting a second order.
     */
    private String order_sn;
    private InputEditText edit_content;
    private RelativeLayout rl_order_djq;
    private TextView tv_djq, tv_order_tip;
    /**
     * Flipped only by the yfx toggle in onClickListener, which also swaps its radio icon.
     */
    private Boolean yfx_radio = false;
    /**
     * Holds 0 or 1 rather than a boolean; the yanbao click handler switches between the two.
     */
    private int yanbao_radio = 0;
    private Boolean yanbao_text_open = false;
    /**
     * Sum of every cart entry's quantity, recomputed from zero in initOrderPre.
     */
    int totalNum = 0;
    /**
     * Voucher id and price returned by VouchersActivity; an empty djq means no voucher and is sent
     * as such to freight and confirmOrder.
     */
    private String djq = "", djq_price = "";
    /**
     * Read from the launch intent, defaulting to -1 when absent. Value 2 fixes the address and
     * prices from orderPre and skips order creation; value 0 also clears the cart after submit.
     */
    private int type;
    private TextView tv_yanbao_num;
    private boolean fl = false;

    /**
     * The caller must pass a VoOrderPre, because setInitView dereferences orderPre when type is 2.
     */
    public static void actionStart(Context launcher, VoOrderPre data, int type) {
        Intent intent = new Intent(launcher, OrderConfirmActivity.class);
        intent.putExtra("orderPre", data);
        intent.putExtra("type", type);
        launcher.startActivity(intent);
    }

    /**
     * Same as the three-argument launcher but also sets fl, which hides the voucher row once the
     * views are bound.
     */
    public static void actionStart(Context launcher, VoOrderPre data, int type, boolean fl) {
        Intent intent = new Intent(launcher, OrderConfirmActivity.class);
        intent.putExtra("orderPre", data);
        intent.putExtra("type", type);
        intent.putExtra("fl", fl);
        launcher.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void handIntent(Intent intent) {
        // setInitView reads type, fl and orderPre, so these fields must be filled here before
        // views are set up.
        Serializable orderPreData = intent.getSerializableExtra("orderPre");
        type = intent.getIntExtra("type", -1);
        fl = intent.getBooleanExtra("fl", false);
        if (orderPreData != null) {
            orderPre = (VoOrderPre) orderPreData;
        }
    }

    @Override
    public void setInitView() {
        setTopBarTitle("订单结算");
        presenterShop = new PresenterShop(this);
        edit_content = findViewById(R.id.edit_content);
        tv_order_tip = findViewById(R.id.tv_order_tip);

        gv_mch = findViewById(R.id.gv_mch);
        gv_mch.setCacheColorHint(0);
        gv_mch.setSelector(new ColorDrawable(0));

        ll_choose_address = findViewById(R.id.ll_choose_address);
        chooseAddrLayout = findViewById(R.id.ll_order_choose_addr);
        rightImage = findViewById(R.id.iv_order_confirm_addr);
        addrLayout = findViewById(R.id.rl_order_confirm_addr);
        nameText = findViewById(R.id.tv_order_confirm_name);
        phoneText = findViewById(R.id.tv_order_confirm_phone);
        addrText = findViewById(R.id.tv_order_confirm_addr);

        rl_order_djq = findViewById(R.id.rl_order_djq);
        tv_djq = findViewById(R.id.tv_djq);
        // Only types other than 2 can change the address. Type 2 shows the voucher row read-only:
        // a discount of "5.00" becomes "-¥5.00" with its arrow icon removed, and one that parses
        // to zero or less hides the row.
        if (type != 2) {
            ll_choose_address.setOnClickListener(onClickListener);  //设置监听
        } else {
            float v = CommonUtil.getFloat(orderPre.getDiscount(), 0);
            if (v <= 0) {
                rl_order_djq.setVisibility(View.GONE);
            } else {
                rl_order_djq.setVisibility(View.VISIBLE);
                tv_djq.setEnabled(false);
                tv_djq.setText("-¥" + orderPre.getDiscount());
                tv_djq.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
        }
        // Applied after the type check so fl hides the voucher row even when a type 2 discount
        // would show it.
        if (fl) {
            rl_order_djq.setVisibility(View.GONE);
        }

        gv_paytype = findViewById(R.id.gv_paytype);
        tv_freight = findViewById(R.id.tv_freight);
        tv_freight_bu = findViewById(R.id.tv_freight_bu);

        iv_yfx_radio = findViewById(R.id.iv_yfx_radio);
        tv_yfx = findViewById(R.id.tv_yfx);

        iv_yanbao_radio = findViewById(R.id.iv_yanbao_radio);
        tv_yanbao = findViewById(R.id.tv_yanbao);
        tv_yanbao_num = findViewById(R.id.tv_yanbao_num);

        yanbao_text_open_btn = findViewById(R.id.yanbao_text_open_btn);
        yanbao_text = findViewById(R.id.yanbao_text);

        yanbao_text_open_btn.setOnClickListener(onClickListener);
        iv_yfx_radio.setOnClickListener(onClickListener);
        iv_yanbao_radio.setOnClickListener(onClickListener);
        tv_yanbao.setOnClickListener(onClickListener);
        tv_yfx.setOnClickListener(onClickListener);

        moneyText = findViewById(R.id.tv_order_confirm_money);
        payText = findViewById(R.id.tv_order_confirm_pay);
        payText.setOnClickListener(onClickListener);
        tv_djq.setOnClickListener(onClickListener);

        // Runs last because it writes to nearly every view bound above.
        initOrderPre();
    }


    /**
     * A missing orderPre leaves the screen empty; nothing else fills it later.
     */
    private void initOrderPre() {
        if (orderPre == null) {
            return;
        }
        if (type == 2) {
            rightImage.setVisibility(View.GONE);
            edit_content.setFocusable(false);
            edit_content.setFocusableInTouchMode(false);
        }
        // With no address in the summary, the screen shows the choose prompt and requests the
        // address list under code 3, which showData hands to requestAddressList.
        currentAddressInfo = orderPre.getAddress();
        if (currentAddressInfo == null) {   //地址为空时
            chooseAddrLayout.setVisibility(View.VISIBLE);
            presenterShop.getUserAddressList(3, 1, true); //查询是否有默认地址
        } else {
            // Type 2 trusts the prices already in orderPre. Other types show "¥--" placeholders
            // and request a freight quote with no voucher under code 1; showData's case 1 then
            // fills freight, subsidy and allprice.
            if (type == 2) {
                allprice = orderPre.getAllprice() + "";
                tv_freight.setText("¥" + orderPre.getFreight());
                tv_freight_bu.setText("¥" + orderPre.getSubsidy());
            } else {
                presenterShop.freight(1, currentAddressInfo.getId() + "", orderPre.getCart_id(), "");
                tv_freight.setText("¥--");
                tv_freight_bu.setText("¥--");
            }
            moneyText.setText("¥" + orderPre.getAllprice());
            chooseAddrLayout.setVisibility(View.GONE);
            addrLayout.setVisibility(View.VISIBLE);
            nameText.setText(currentAddressInfo.getName());
            phoneText.setText(currentAddressInfo.getMobile());
            addrText.setText(currentAddressInfo.getProvince() + currentAddressInfo.getCity() +
                    currentAddressInfo.getDistrict() + currentAddressInfo.getTown() + currentAddressInfo.getDetail());
        }
        // The goods grid and totalNum are skipped when the summary has no cart list.
        List<VoShopCart> carts = orderPre.getList();
        if (carts != null) {  //设置确认项目列表
            gv_mch.setAdapter(new OrderPreMchGoodsAdapter(mContext, carts));
            totalNum = 0;
            for (VoShopCart cart : carts) {
                totalNum = totalNum + cart.getNum();
            }
        }
        payTypeList = orderPre.getPayment();
        if (payTypeList != null) {
            // Keeps the first adapter and its listener, so a later call only swaps the data.
            if (payTypeAdapter == null) {
                payTypeAdapter = new PayTypeListAdapter(mContext, payTypeList);
                payTypeAdapter.setListener(onOrderPreListener);
            } else {
                payTypeAdapter.setData(payTypeList);
            }

            if (payTypeList.size() == 1) {
                selectPayType = payTypeList.get(0);
                payTypeAdapter.setCurrent(selectPayType);
            }
            gv_paytype.setAdapter(payTypeAdapter);
        }
        tv_order_tip.setVisibility(View.GONE);
    }

    /**
     * Records the tapped payment option and highlights it; the adapter null check guards calls
     * made before initOrderPre builds the adapter.
     */
    private OnOrderPreListener onOrderPreListener = new OnOrderPreListener() {
        @Override
        public void onPayTypeSelect(int select, VoPayType info) {
            selectPayType = info;
            if (payTypeAdapter != null)
                payTypeAdapter.setCurrent(selectPayType);
        }
    };

    /**
     * One listener serves every clickable view; it branches on the view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_order_confirm_pay) {
                _requestOrderSubmit();
            } else if (id == R.id.ll_choose_address) {
                // Request 1111 passes the cart id and any chosen voucher, so the picker can return
                // both an address and a matching OrderSureMoney.
                Intent intent = new Intent(mContext, AddressListActivity.class);
                intent.putExtra("cart_id", orderPre.getCart_id());
                if (TextUtils.isEmpty(djq)) {
                    intent.putExtra("djq", "");
                } else {
                    intent.putExtra("djq", djq);
                }
                startActivityForResult(intent, 1111);
            } else if (id == R.id.iv_yfx_radio || id == R.id.tv_yfx) {
                if (yfx_radio) {
                    iv_yfx_radio.setImageResource(R.drawable.ic_goods_unchecked);
                    yfx_radio = false;
                } else {
                    iv_yfx_radio.setImageResource(R.drawable.ic_goods_checked);
                    yfx_radio = true;
                }
            } else if (id == R.id.iv_yanbao_radio || id == R.id.tv_yanbao) {
                if (yanbao_radio == 1) {
                    iv_yanbao_radio.setImageResource(R.drawable.ic_goods_unchecked);
                    yanbao_radio = 0;
                } else {
                    iv_yanbao_radio.setImageResource(R.drawable.ic_goods_checked);
                    yanbao_radio = 1;
                }
            } else if (id == R.id.yanbao_text_open_btn) {
                if (yanbao_text_open) {
                    Drawable img_off = getResources().getDrawable(R.drawable.ic_order_more);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    yanbao_text_open_btn.setCompoundDrawables(img_off, null, null, null);
                    yanbao_text.setVisibility(View.GONE);
                    yanbao_text_open = false;
                } else {
                    Drawable img_off = getResources().getDrawable(R.drawable.ic_order_more_d);
                    img_off.setBounds(0, 0, img_off.getMinimumWidth(), img_off.getMinimumHeight());
                    yanbao_text_open_btn.setCompoundDrawables(img_off, null, null, null);
                    yanbao_text.setVisibility(View.VISIBLE);
                    yanbao_text_open = true;
                }
            } else if (id == R.id.tv_djq) {
                // Request 1112 lists vouchers for the comma-joined goods ids built by getGoodsId.
                Intent intent = new Intent(mContext, VouchersActivity.class);
                intent.putExtra("goods_id", getGoodsId());
                intent.putExtra("choose", true);
                startActivityForResult(intent, 1112);
            }
        }
    };

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, leaves the current state untouched.
        if (data == null || resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1111) {
            // The first address chosen replaces the choose prompt with the address card.
            if (chooseAddrLayout.getVisibility() == View.VISIBLE) {
                chooseAddrLayout.setVisibility(View.GONE);
                addrLayout.setVisibility(View.VISIBLE);
            }
            currentAddressInfo = (VoAddr) data.getSerializableExtra("addressManageInfo");
            if (currentAddressInfo != null) {
                nameText.setText(currentAddressInfo.getName());
                phoneText.setText(currentAddressInfo.getMobile());
                addrText.setText(currentAddressInfo.getProvince() + currentAddressInfo.getCity() +
                        currentAddressInfo.getDistrict() + currentAddressInfo.getTown() +
                        currentAddressInfo.getDetail());
            }
            //计算金额
            OrderSureMoney moneyData = (OrderSureMoney) data.getSerializableExtra("money");
            // Amounts come straight from the picker, with no extra freight call. A total of "0.00"
            // hides the payment grid, because nothing has to be paid.
            if (moneyData != null) {
                freight = moneyData.getFreight();
                subsidy = moneyData.getSubsidy();
                allprice = moneyData.getAllprice();
                tv_freight.setText("¥" + freight);
                tv_freight_bu.setText("¥" + subsidy);
                moneyText.setText("¥" + allprice);
                float v = CommonUtil.getFloat(allprice, 0);
                if (v <= 0) {
                    gv_paytype.setVisibility(View.GONE);
                } else {
                    gv_paytype.setVisibility(View.VISIBLE);
                }
            }
        } else if (requestCode == 1112) {
            // Without an address the voucher price only updates its label. With one, a new quote
            // that includes the voucher is requested, and showData's case 1 updates the label.
            String djq1 = data.getStringExtra("djq");
            djq = djq1;
            djq_price = data.getStringExtra("djq_price");
            if (currentAddressInfo == null) {
                tv_djq.setText("-￥" + djq_price);
            } else {
                presenterShop.freight(1, currentAddressInfo.getId() + "", orderPre.getCart_id(), djq);
            }
        }
    }

    @Override
    public void showData(int requestCode, final Object data) {
        // Server replies can arrive after the screen closes; they are dropped so no view is
        // touched on a finished activity.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (requestCode) {
            case 0: //提交订单
                if (data != null) {
                    // Keeping the order number lets a retry of pay skip confirmSubmit.
                    order_sn = (String) data;
                    EventBus.getDefault().post(new GoodActionEvent("", 3));
                    // Event 3 is posted for every new order; the cart-clearing event 2 with the
                    // cart ids is posted only for type 0.
                    if (type == 0) {  //清空购物车
                        EventBus.getDefault().post(new GoodActionEvent(orderPre.getCart_id(), 2));
                    }
                    // A total of zero or less needs no payment, so the order list opens in place
                    // of the pay flow.
                    float v = CommonUtil.getFloat(allprice, 0);
                    if (v <= 0) {
                        OrderActivity.actionStart(mContext, 1);
                        finish();
                    } else {
                        toPay(order_sn);
                    }
                }
                break;
            case 1: //计算金额
                // A null quote means the server rejected the address. The code clears the amounts
                // and address and shows the choose prompt again, so submit stays blocked until a
                // new address yields a quote.
                if (data != null) {
                    OrderSureMoney moneyData = (OrderSureMoney) data;
                    freight = moneyData.getFreight();
                    subsidy = moneyData.getSubsidy();
                    allprice = moneyData.getAllprice();
                    tv_freight.setText("¥" + freight);
                    tv_freight_bu.setText("¥" + subsidy);
                    moneyText.setText("¥" + allprice);
                    // The voucher line always shows a value, "-￥0.00" when no voucher is chosen.
                    if (TextUtils.isEmpty(djq)) {
                        tv_djq.setText("-￥" + "0.00");
                    } else {
                        tv_djq.setText("-￥" + djq_price);
                    }
                    float v = CommonUtil.getFloat(allprice, 0);
                    if (v <= 0) {
                        gv_paytype.setVisibility(View.GONE);
                    } else {
                        gv_paytype.setVisibility(View.VISIBLE);
                    }
                } else {
                    BaseToast.showToast(mContext, "默认收货地址不可用，请重新选择");
                    freight = "";
                    subsidy = "";
                    allprice = "";
                    currentAddressInfo = null;
                    chooseAddrLayout.setVisibility(View.VISIBLE);
                    addrLayout.setVisibility(View.GONE);
                }
                break;
            case 2:
                finish();
                break;
            case 3: //地址列表
                if (data != null) {
                    // Only a non-null list is passed on; when null the choose prompt stays
                    // visible.
                    requestAddressList((List<VoAddr>) data);
                }
                break;
        }
    }

    private void _requestOrderSubmit() {
        // A pay method is required when something is owed, and always for type 2, which goes
        // straight to payment.
        float v = CommonUtil.getFloat(allprice, 0);
        // For example, with allprice "12.50" and no payment option chosen, the code shows a toast
        // and returns before any request.
        if (v > 0 || type == 2) {
            if (selectPayType == null) {
                BaseToast.showToast(mContext, "请选择支付方式");
                return;
            }
        }
        // Type 2 pays against the order number already in orderPre, so the empty string sends
        // toPay to that fallback.
        if (type == 2) {
            toPay("");
            return;
        }
        // An empty freight means the quote has not come back yet or was rejected, so the order
        // cannot be priced.
        if (currentAddressInfo == null || TextUtils.isEmpty(freight)) {
            BaseToast.showToast(mContext, "请设置收货地址");
            return;
        }
        if (TextUtils.isEmpty(order_sn)) {
            confirmSubmit();
        } else {
            toPay(order_sn);
        }
    }

    private void confirmSubmit() {
        // The remark text is sent as typed, together with the latest quote values and voucher id;
        // the reply arrives in showData under code 0.
        String content = edit_content.getText().toString();
        presenterShop.confirmOrder(0, orderPre.getCart_id(), freight, subsidy, content, currentAddressInfo.getId() + "", djq);
    }

    private void toPay(String order_no) {
        // An empty order_no falls back to orderPre's order number. Any pay type other than the two
        // handled here does nothing.
        String payType = selectPayType.getPayType();
        switch (payType) {
            case "EALI_PAY_WAP":  //支付宝
                // When Alipay is missing, a dialog asks the user to install it and no request is
                // made.
                if (!SysHelper.isAliPayInstalled(mContext)) {
                    BaseDialog.showDialog(mContext, null, "您未安装支付宝，请从应用商店搜索[支付宝]进行下载", "取消", "知道了", null, null, true);
                    return;
                }
                if (TextUtils.isEmpty(order_no)) {
                    _requestGetAlipayInfo(orderPre.getOrder_no());
                } else {
                    _requestGetAlipayInfo(order_no);
                }
                break;
            case "EWECHAT_PAY_MINI":  //微信
                if (!SysHelper.isWeixinInstalled(mContext)) {
                    BaseDialog.showDialog(mContext, null, "您未安装微信，请从应用商店搜索[微信]进行下载", "取消", "知道了", null, null, true);
                    return;
                }
                // Builds the JSON that WxPayUtil takes, carrying the access token, the order
                // number and allprice as the price, then closes this screen at once.
                Gson gson = new Gson();
                VoPayModelInfo voPayModelInfo = new VoPayModelInfo();
                voPayModelInfo.setToken(UserPrefs.getAccessToken());
                voPayModelInfo.setType("mall_goods");
                if (TextUtils.isEmpty(order_no)) {
                    voPayModelInfo.setOrder_no(orderPre.getOrder_no());
                } else {
                    voPayModelInfo.setOrder_no(order_no);
                }
                voPayModelInfo.setPage_type("agent");
                voPayModelInfo.setSource("ys");
                voPayModelInfo.setPrice(allprice);
                String payDataStr = gson.toJson(voPayModelInfo);
                WxPayUtil.wxPay(mContext, payDataStr);
                finish();
                break;
        }
    }

    //获取支付宝支付信息
    private void _requestGetAlipayInfo(String order_no) {
        // Fetches a payment page URL for the order, with a loading dialog shown from onStart to
        // onFinish. A non-empty codeurl opens PayWebActivity and closes this screen; an empty
        // reply shows a toast.
        ApiImpl.getAlipayMall(mContext, true, order_no, new ApiCallBack<RespAlipayInfo>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }


            @Override
            public void onSuccess(RespAlipayInfo resp) {
                // The reply can come after the screen is gone, so it is ignored then.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (resp != null) {
                    AlipayInfo data = resp.getData();
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.getCodeurl())) {  //支付地址
                            Intent intent = new Intent(mContext, PayWebActivity.class);
                            intent.putExtra("url", data.getCodeurl());
                            startActivity(intent);
                            finish();
                        } else {
                            BaseToast.showToast(mContext, "未返回支付地址");
                        }
                    } else {
                        BaseToast.showToast(mContext, "获取支付信息失败(null)");
                    }
                } else {
                    BaseToast.showToast(mContext, "获取支付信息失败");
                }
            }

            @Override
            public void onFail(int errno) {

            }

            @Override
            public void onUpProgress(long total, long current, float networkSpeed, long speed) {

            }

            @Override
            public void onHandle(RespAlipayInfo info, int errno) {

            }

            @Override
            public void onHandJson(String json) {

            }
        });
    }

    /**
     * Joins the goods ids of all cart entries with commas and trims the trailing one. For example,
     * ids 12 and 34 give "12,34," and then "12,34". A null or empty list gives "".
     */
    private String getGoodsId() {
        if (orderPre != null && orderPre.getList() != null && orderPre.getList().size() != 0) {
            String id = "";
            for (int i = 0; i < orderPre.getList().size(); i++) {
                id = id + orderPre.getList().get(i).getGoods_id() + ",";
            }
            if (!TextUtils.isEmpty(id)) {
                return id.substring(0, id.length() - 1);
            }
            return id;
        }
        return "";
    }

    private void requestAddressList(List<VoAddr> addressList) {
        if (addressList != null && addressList.size() > 0) {
            // The first entry flagged as default wins.
            for (VoAddr addr : addressList) {  //查找默认地址
                if (addr.getIs_default() == 1) {
                    currentAddressInfo = addr;
                    break;
                }
            }
            // This fallback depends on currentAddressInfo being null on entry, as it is when
            // initOrderPre found no address. It then takes the first entry.
            if (currentAddressInfo == null) {
                currentAddressInfo = addressList.get(0);
            }
            addrLayout.setVisibility(View.VISIBLE);
            chooseAddrLayout.setVisibility(View.GONE);
            nameText.setText(currentAddressInfo.getName());
            phoneText.setText(currentAddressInfo.getMobile());
            addrText.setText(currentAddressInfo.getProvince() + currentAddressInfo.getCity() +
                    currentAddressInfo.getDistrict() + currentAddressInfo.getTown() + currentAddressInfo.getDetail());
            // The quote is requested without a voucher, like the initial quote in initOrderPre.
            presenterShop.freight(1, currentAddressInfo.getId() + "", orderPre.getCart_id(), "");
        }
    }
}
