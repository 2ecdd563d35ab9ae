/*
 * Runs checkout for one seckill item, passed in by actionStart as a serialized VoOrderPre that
 * handIntent stores and initOrderPre renders as address, freight, goods grid and payment types.
 * Pressing pay runs _requestOrderSubmit, which submits the order with tag 0; the create_no read in
 * showData case 0 feeds killOrderPay with tag 1, which is retried after null results until payment
 * info arrives. toPay then opens either a web payment page or a WeChat hand-off. Address and djq
 * results come back through onActivityResult, and price results rewrite the shared freight,
 * subsidy and allprice strings, which decide whether anything must be paid.
 */
package com.welrevan.hljk.shop.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.welrevan.hljk.base.BaseStringModel;
import com.welrevan.hljk.mine.entity.VoAddr;
import com.welrevan.hljk.mine.ui.activity.VouchersActivity;
import com.welrevan.hljk.nine.api.ApiImpl;
import com.welrevan.hljk.nine.entity.AlipayInfo;
import com.welrevan.hljk.nine.entity.RespAlipayInfo;
import com.welrevan.hljk.nine.pay.WxPayUtil;
import com.welrevan.hljk.shop.adapter.OrderPreMchGoodsAdapter;
import com.welrevan.hljk.shop.adapter.PayTypeListAdapter;
import com.welrevan.hljk.shop.api.PresenterShop;
import com.welrevan.hljk.shop.entity.VoOrderPre;
import com.welrevan.hljk.shop.entity.VoPayModelInfo;
import com.welrevan.hljk.shop.entity.VoPayType;
import com.welrevan.hljk.shop.entity.VoShopCart;
import com.welrevan.hljk.shop.listener.OnOrderPreListener;

import java.io.Serializable;
import java.util.List;

//秒杀

/**
 * 订单结算
 */
public class KillOrderConfirmActivity extends BaseActivity {

    private RelativeLayout addrLayout;
    private LinearLayout chooseAddrLayout;
    private ImageView rightImage;
    private TextView nameText;
    private TextView phoneText;
    private TextView addrText;
    private RelativeLayout rl_order_djq;
    private TextView tv_djq;

    @Override
    public void onClick(View view) {

    }

    private InputEditText edit_content;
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
     * Flipped by the shared click listener together with their check icons; yanbao_radio holds
     * only 0 or 1.
     */
    private Boolean yfx_radio = false;
    private int yanbao_radio = 0;
    /**
     * Tracks whether yanbao_text is shown, and so which arrow icon yanbao_text_open_btn carries.
     */
    private Boolean yanbao_text_open = false;
    private TextView moneyText;
    private TextView payText;
    private LinearLayout ll_choose_address;

    private PresenterShop presenterShop;
    /**
     * Stays null when the intent had no "orderPre" extra, in which case initOrderPre returns
     * without filling anything.
     */
    private VoOrderPre orderPre;
    /**
     * Filled from orderPre, from the fetched address list, or from the address screen result;
     * _requestOrderSubmit will not proceed while it is null.
     */
    private VoAddr selectAddr = null;

    private FullGridView gv_paytype,gv_mch;
    private List<VoPayType> payTypeList;
    private PayTypeListAdapter payTypeAdapter;
    private VoPayType selectPayType;
    /**
     * Set from the submit result in showData case 0; each new value resets payRetries to 0 before
     * the first pay request.
     */
    private String create_no;
    /** Payment requests retried for the current create_no. */
    private int payRetries;

    private TextView tv_order_tip;
    /**
     * Empty means no freight has been computed yet, and _requestOrderSubmit treats that the same
     * as a missing address.
     */
    private String freight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * VoOrderPre must be Serializable, because handIntent reads it back with getSerializableExtra
     * under the same "orderPre" key.
     */
    public static void actionStart(Context context, VoOrderPre payOrderPre) {
        Intent intent = new Intent(context, KillOrderConfirmActivity.class);
        intent.putExtra("orderPre", payOrderPre);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_order_confirm;
    }

    @Override
    public void handIntent(Intent intent) {
        Serializable orderPreSer = intent.getSerializableExtra("orderPre");
        if (orderPreSer != null) {
            orderPre = (VoOrderPre) orderPreSer;
        }
    }


    /**
     * Set once payment info arrives in showData case 1; after that, a second press of the pay
     * button skips confirmSubmit and goes straight to toPay, so the order is not submitted again.
     */
    private String order_sn;

    @Override
    public void setInitView() {
        setTopBarTitle("订单结算");
        // Created before initOrderPre runs, because initOrderPre may call it to fetch addresses.
        presenterShop = new PresenterShop(this);

        edit_content = (InputEditText) findViewById(R.id.edit_content);
        tv_order_tip = (TextView) findViewById(R.id.tv_order_tip);
        gv_mch = (FullGridView) findViewById(R.id.gv_mch);
        // Cache colour hint 0 and a transparent ColorDrawable selector keep the goods grid from
        // showing a highlight when an item is tapped.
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
        ll_choose_address.setOnClickListener(onClickListener);

        gv_paytype = (FullGridView) findViewById(R.id.gv_paytype);
        tv_freight = (TextView) findViewById(R.id.tv_freight);
        tv_freight_bu = (TextView) findViewById(R.id.tv_freight_bu);
        iv_yfx_radio = (ImageView) findViewById(R.id.iv_yfx_radio);
        tv_yfx = (TextView) findViewById(R.id.tv_yfx);
        iv_yanbao_radio = (ImageView) findViewById(R.id.iv_yanbao_radio);
        tv_yanbao = (TextView) findViewById(R.id.tv_yanbao);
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
        payText.setOnClickListener(onClickListener);
        tv_djq.setOnClickListener(onClickListener);
        // Runs last because it writes into every view looked up above.
        initOrderPre();
    }

    /**
     * Sum of num over the goods list, rebuilt on each initOrderPre; for example two entries with
     * num 2 and 3 give 5.
     */
    int totalNum = 0;

    private void initOrderPre() {
        if (orderPre == null) {
            return;
        }

        selectAddr = orderPre.getAddress();
        // With no address, the picker prompt is shown and the total is cleared; getUserAddressList
        // is called with tag 4, the case in showData that hands the list to requestAddressList.
        if (selectAddr == null) {
            chooseAddrLayout.setVisibility(View.VISIBLE);
            moneyText.setText("");
            presenterShop.getUserAddressList(4, 1, true);
        } else {
            chooseAddrLayout.setVisibility(View.GONE);
            addrLayout.setVisibility(View.VISIBLE);
            nameText.setText(selectAddr.getName());
            phoneText.setText(selectAddr.getMobile());
            addrText.setText(selectAddr.getProvince() + selectAddr.getCity()
                    + selectAddr.getDistrict() + selectAddr.getTown() + selectAddr.getDetail());
            moneyText.setText("¥" + orderPre.getAllprice());
        }
        // The "" + value concatenation turns the numbers into strings; later checks parse them
        // with CommonUtil.getFloat and a default of 0.
        allprice = "" + orderPre.getAllprice();
        freight = "" + orderPre.getFreight();
        tv_freight.setText("¥" + orderPre.getFreight());
        tv_freight_bu.setText("¥" + orderPre.getSubsidy());

        List<VoShopCart> listGoods = orderPre.getList();
        if (listGoods != null) {
            gv_mch.setAdapter(new OrderPreMchGoodsAdapter(mContext, listGoods));
            totalNum = 0;
            for (VoShopCart cart : listGoods) {
                totalNum += cart.getNum();
            }
        }

        payTypeList = orderPre.getPayment();
        if (payTypeList != null) {
            // The adapter is built once and reused, so a repeat call only swaps its data.
            if (payTypeAdapter == null) {
                payTypeAdapter = new PayTypeListAdapter(mContext, payTypeList);
                payTypeAdapter.setListener(onOrderPreListener);
            } else {
                payTypeAdapter.setData(payTypeList);
            }
            // With exactly one payment type it is preselected; with several, selectPayType stays
            // null until onPayTypeSelect fires.
            if (payTypeList.size() == 1) {
                selectPayType = payTypeList.get(0);
                payTypeAdapter.setCurrent(selectPayType);
            }
            gv_paytype.setAdapter(payTypeAdapter);
        }
        tv_order_tip.setVisibility(View.GONE);


    }

    @Override
    public void showData(int code, Object t) {
        // Results that arrive after the activity is finishing or destroyed are dropped, so views
        // and dialogs of a dead screen are not touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (code) {
            // Submit result: a null model means the submit failed, so only the loading dialog is
            // closed.
            case 0:
                if (t != null) {
                    BaseStringModel baseStringModel = (BaseStringModel) t;
                    create_no = baseStringModel.getCreate_no();
                    payRetries = 0;
                    killOrderPay();
                } else {
                    BaseDialog.dismissDialog();
                }
                break;
            case 1:
                if (t != null) {
                    BaseDialog.dismissDialog();
                    BaseStringModel mode = (BaseStringModel) t;
                    order_sn = mode.getOrder_no();
                    // getFloat falls back to 0, so an unparsable total also counts as free; for
                    // example, "0.0" gives 0, so the screen opens OrderActivity with 1 and closes
                    // without paying.
                    if (CommonUtil.getFloat(allprice, 0) <= 0) {
                        //不需要付款 直接付款完成

                        OrderActivity.actionStart(mContext, 1);
                        finish();
                    } else {
                        toPay(mode.getOrder_no());
                    }
                } else if (++payRetries > 5) {
                    // The payment request kept failing, so the wait ends and the user may pay again.
                    BaseDialog.dismissDialog();
                    BaseToast.showToast(mContext, "获取支付信息失败");
                } else {
                    // retry the payment request after a short delay, at most 5 times
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // ++payRetries runs before the comparison, so null results one through
                            // five each schedule one more call a second later, and the sixth ends
                            // the wait: at most six pay requests per create_no.
                            killOrderPay();
                        }
                    }, 1000);
                }
                break;
            // Address list requested by initOrderPre; a null list is ignored and the picker prompt
            // stays visible.
            case 4:
                if (t != null) {
                    List<VoAddr> listAddr = (List<VoAddr>) t;
                    requestAddressList(listAddr);
                }
                break;

            // Price recalculation result, requested with tag 3 after an address or djq choice; it
            // overwrites freight, subsidy and allprice.
            case 3:
                if (t != null) {
                    VoOrderPre temp = (VoOrderPre) t;
                    freight = temp.getFreight() + "";
                    subsidy = temp.getSubsidy() + "";
                    allprice = temp.getAllprice() + "";
                    tv_freight.setText("¥" + freight);
                    tv_freight_bu.setText("¥" + subsidy);
                    moneyText.setText("¥" + allprice);
                    if (TextUtils.isEmpty(djq)) {
                        tv_djq.setText("-￥0.00");
                    } else {
                        // A chosen djq shows djq_price; with none, a zero discount is shown.
                        tv_djq.setText("-￥" + djq_price);
                    }
                    // The payment grid is hidden when nothing is owed, matching the free-order
                    // branch in case 1.
                    if (CommonUtil.getFloat(allprice, 0) <= 0) {
                        gv_paytype.setVisibility(View.GONE);
                    } else {
                        gv_paytype.setVisibility(View.VISIBLE);
                    }


                }
                break;
            // Code 2 simply closes the screen.
            case 2:
                finish();
                break;
        }
    }

    private String subsidy;
    private String allprice;

    /**
     * 确认支付，即确定订单
     */
    private void _requestOrderSubmit() {
        // A payment type is only required when the total is above 0; that check comes before the
        // address check, so its toast wins when both are missing.
        if (CommonUtil.getFloat(allprice, 0) > 0) {
            if (selectPayType == null) {
                BaseToast.showToast(mContext, "请选择支付方式");
                return;
            }
        }
        // freight is only filled from order or price data, so an empty value is treated as no
        // usable address.
        if (selectAddr == null || TextUtils.isEmpty(freight)) {
            BaseToast.showToast(mContext, "请设置收货地址");
            return;
        }
        // No order number yet means the order still has to be submitted; otherwise the earlier
        // order is paid again.
        if (TextUtils.isEmpty(order_sn)) {
            confirmSubmit();
        } else {
            toPay(order_sn);
        }
    }

    private void confirmSubmit() {

        BaseDialog.showDialogLoading(mContext, "请稍候...");
        // Tag 0 matches the showData case that reads create_no; the remark is the text of
        // edit_content, and djq is passed as "" when none was chosen.
        presenterShop.killOrderSubmit(0, orderPre.getSeckill_id(), orderPre.getGoods_id(), orderPre.getNum(), edit_content.getText().toString(), selectAddr.getId() + "", orderPre.getSpec_item_id(), djq);
    }

    private void killOrderPay() {
        // Tag 1 matches the showData case that reads the order number or schedules a retry.
        presenterShop.killOrderPay(1, create_no);
    }

    private void toPay(String order_sn) {
        // selectPayType must be set here; payment type strings other than the two below fall
        // through without doing anything.
        switch (selectPayType.getPayType()) {
            case "EALI_PAY_WAP":
                if (!SysHelper.isAliPayInstalled(mContext)) {
                    BaseDialog.showDialog(mContext, null, "您未安装支付宝，请从应用商店搜索[支付宝]进行下载", "取消",
                            "知道了", null, null, true);
                    return;
                }
                // An empty order number falls back to the one carried by orderPre.
                if (TextUtils.isEmpty(order_sn)) {
                    _requestGetAlipayInfo(orderPre.getOrder_no());
                } else {
                    _requestGetAlipayInfo(order_sn);
                }

                break;
            case "EWECHAT_PAY_MINI":
                if (!SysHelper.isWeixinInstalled(mContext)) {
                    BaseDialog.showDialog(mContext, null, "您未安装微信，请从应用商店搜索[微信]进行下载", "取消",
                            "知道了", null, null, true);
                    return;
                }
                // Packs the access token, fixed type, page_type and source values, the order
                // number and allprice into JSON for WxPayUtil; the screen closes right away
                // without waiting for a payment result.
                Gson gson = new Gson();
                VoPayModelInfo payInfo = new VoPayModelInfo();
                payInfo.setToken(UserPrefs.getAccessToken());
                payInfo.setType("mall_goods");
                if (TextUtils.isEmpty(order_sn)) {
                    payInfo.setOrder_no(orderPre.getOrder_no());
                } else {
                    payInfo.setOrder_no(order_sn);
                }
                payInfo.setPage_type("agent");
                payInfo.setSource("ys");
                payInfo.setPrice(allprice);
                String payInfoJson = gson.toJson(payInfo);
                WxPayUtil.wxPay(mContext, payInfoJson);
                finish();
                break;

        }
    }

    @Override
    public void setOthers() {

    }

    private void _requestGetAlipayInfo(String order_sn) {
        // onStart and onFinish below show and close the loading dialog around the request.
        ApiImpl.getAlipayMall(mContext, true, order_sn, new ApiCallBack<RespAlipayInfo>() {

            @Override
            public void onSuccess(RespAlipayInfo respData) {
                // The same lifecycle guard as in showData, since the reply can arrive after the
                // screen has closed.
                if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
                    return;
                }
                if (respData == null) {
                    BaseToast.showToast(mContext, "获取支付信息失败");
                    return;
                }
                final AlipayInfo alipayInfo = respData.getData();
                if (alipayInfo == null) {
                    BaseToast.showToast(mContext, "获取支付信息失败(null)");
                } else {
                    // Without a codeurl there is nothing to open; with one, PayWebActivity gets it
                    // under "url" and this screen closes.
                    if (TextUtils.isEmpty(alipayInfo.getCodeurl())) {
                        BaseToast.showToast(mContext, "未返回支付地址");
                        return;
                    }
                    Intent intent = new Intent(mContext, PayWebActivity.class);
                    intent.putExtra("url", alipayInfo.getCodeurl());
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
            }

            @Override
            public void onHandle(RespAlipayInfo responseData, int tag) {

            }

            @Override
            public void onHandJson(String responseData) {

            }

            @Override
            public void onFail(int tag) {

            }

            @Override
            public void onUpProgress(long current, long total, float progress, long nettime) {

            }
        });
    }

    /**
     * Called by PayTypeListAdapter when a type is tapped; it stores the choice and tells the
     * adapter to mark it as current.
     */
    private OnOrderPreListener onOrderPreListener = new OnOrderPreListener() {
        @Override
        public void onPayTypeSelect(int position, VoPayType type) {
            selectPayType = type;
            if (payTypeAdapter != null) {
                payTypeAdapter.setCurrent(selectPayType);
            }
        }
    };

    /**
     * Shared by every view registered in setInitView, dispatched by view id.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_order_confirm_pay:
                    _requestOrderSubmit();
                    break;
                case R.id.ll_choose_address:
                    // Request code 1111; orderPre, the kill flag and djq (an empty string when
                    // none) go along so the address screen can send back a repriced VoOrderPre.
                    Intent addrIntent = new Intent(mContext, AddressListActivity.class);
                    addrIntent.putExtra("orderPre", orderPre);
                    addrIntent.putExtra("kill", true);
                    if (TextUtils.isEmpty(djq)) {
                        addrIntent.putExtra("djq", "");
                    } else {
                        addrIntent.putExtra("djq", djq);
                    }
                    startActivityForResult(addrIntent, 1111);
                    break;
                case R.id.iv_yfx_radio:
                case R.id.tv_yfx:
                    if (yfx_radio) {
                        iv_yfx_radio.setImageResource(R.drawable.ic_goods_unchecked);
                        yfx_radio = false;
                    } else {
                        iv_yfx_radio.setImageResource(R.drawable.ic_goods_checked);
                        yfx_radio = true;
                    }
                    break;
                case R.id.iv_yanbao_radio:
                case R.id.tv_yanbao:
                    if (yanbao_radio == 1) {
                        iv_yanbao_radio.setImageResource(R.drawable.ic_goods_unchecked);
                        yanbao_radio = 0;
                    } else {
                        iv_yanbao_radio.setImageResource(R.drawable.ic_goods_checked);
                        yanbao_radio = 1;
                    }
                    break;
                case R.id.yanbao_text_open_btn:

                    // Each press flips between the collapsed and expanded states, swapping the
                    // icon and the visibility of yanbao_text.
                    if (yanbao_text_open) {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_more);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());/// 这一步必须要做,否则不会显示.

                        yanbao_text_open_btn.setCompoundDrawables(drawable, null, null, null);
                        yanbao_text.setVisibility(View.GONE);
                        yanbao_text_open = false;
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_more_d);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());/// 这一步必须要做,否则不会显示.

                        yanbao_text_open_btn.setCompoundDrawables(drawable, null, null, null);
                        yanbao_text.setVisibility(View.VISIBLE);
                        yanbao_text_open = true;
                    }
                    break;
                case R.id.tv_djq:
                    // Request code 1112; getGoodsId supplies the comma-joined goods ids, and
                    // choose=true asks for a selection to be returned.
                    Intent it_djq = new Intent(mContext, VouchersActivity.class);
                    it_djq.putExtra("goods_id", getGoodsId());
                    it_djq.putExtra("choose", true);
                    startActivityForResult(it_djq, 1112);
                    break;

            }
        }
    };

    /**
     * An empty string means no djq chosen; the value is sent with both the submit and the price
     * requests.
     */
    private String djq = "";
    private String djq_price = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, or results without data, are ignored.
        if (data != null && resultCode == RESULT_OK) {
            if (requestCode == 1111) {
                // The first address chosen replaces the picker prompt with the address block.
                if (chooseAddrLayout.getVisibility() == View.VISIBLE) {
                    chooseAddrLayout.setVisibility(View.GONE);
                    addrLayout.setVisibility(View.VISIBLE);
                }
                // The returned VoOrderPre carries the new address and recalculated amounts, so no
                // separate price request is made here.
                VoOrderPre pre = (VoOrderPre) data.getSerializableExtra("orderPre");
                if (pre != null) {
                    selectAddr = pre.getAddress();
                    if (selectAddr != null) {
                        nameText.setText(selectAddr.getName());
                        phoneText.setText(selectAddr.getMobile());
                        addrText.setText(selectAddr.getProvince() + selectAddr.getCity()
                                + selectAddr.getDistrict() + selectAddr.getTown() + selectAddr.getDetail());
                    }
                    freight = pre.getFreight() + "";
                    subsidy = pre.getSubsidy() + "";
                    allprice = pre.getAllprice() + "";
                    tv_freight.setText("¥" + freight);
                    tv_freight_bu.setText("¥" + subsidy);
                    moneyText.setText("¥" + allprice);
                    // Same rule as showData case 3: no payment grid when the total is 0 or
                    // unparsable.
                    if (CommonUtil.getFloat(allprice, 0) <= 0) {
                        gv_paytype.setVisibility(View.GONE);
                    } else {
                        gv_paytype.setVisibility(View.VISIBLE);
                    }
                }
            } else if (requestCode == 1112) {
                djq = data.getStringExtra("djq");
                // The price request needs a province, so without an address only the label is
                // updated; otherwise a tag 3 request reprices with the new djq.
                if (selectAddr == null) {
                    tv_djq.setText("-￥" + djq_price);
                } else {
                    presenterShop.killOrderPrice(3, orderPre.getGoods_id() + "", orderPre.getSeckill_id(), orderPre.getNum(), selectAddr.getProvince(), djq);

                }
            }
        }
    }

    /**
     * Joins goods ids with commas, then strips the trailing comma; for example ids 12 and 34 build
     * "12,34," and return "12,34". A null or empty list gives "".
     */
    private String getGoodsId() {
        if (orderPre == null || orderPre.getList() == null || orderPre.getList().size() == 0) {
            return "";
        }
        String goods_id = "";

        for (int i = 0; i < orderPre.getList().size(); i++) {
            goods_id += orderPre.getList().get(i).getGoods_id() + ",";
        }

        if (!TextUtils.isEmpty(goods_id)) {
            return goods_id.substring(0, goods_id.length() - 1);
        }

        return "";
    }

    /**
     * Picks the first entry whose is_default is 1, otherwise the first entry if selectAddr is
     * still null; a null or empty list changes nothing.
     */
    private void requestAddressList(List<VoAddr> listAddr) {
        if (listAddr != null && listAddr.size() > 0) {
            for (VoAddr addr : listAddr) {
                if (addr.getIs_default() == 1) {
                    selectAddr = addr;
                    break;
                }
            }
            if (selectAddr == null) {
                selectAddr = listAddr.get(0);
            }
            addrLayout.setVisibility(View.VISIBLE);
            chooseAddrLayout.setVisibility(View.GONE);
            nameText.setText(selectAddr.getName());
            phoneText.setText(selectAddr.getMobile());
            addrText.setText(selectAddr.getProvince() + selectAddr.getCity()
                    + selectAddr.getDistrict() + selectAddr.getTown() + selectAddr.getDetail());

            // Tag 3 reprices the order for the chosen province and the current djq, and the result
            // is applied in showData case 3.
            presenterShop.killOrderPrice(3, orderPre.getGoods_id() + "", orderPre.getSeckill_id(), orderPre.getNum(), selectAddr.getProvince(), djq);
        }
    }
}
