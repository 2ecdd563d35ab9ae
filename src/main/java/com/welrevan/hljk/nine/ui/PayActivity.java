/*
 * Lets the user pick a payment method for a VIP order passed in by the caller, then starts payment
 * either through an Alipay web page or through WeChat. handIntent reads the order, and setInitView
 * shows its total and payment list while keeping at most one method checked. onClick dispatches on
 * the chosen method's pay_type. Each started payment sets isToPay, so the next onResume broadcasts
 * a user refresh and closes the screen. The close button, the back key and the return from payment
 * all leave through finishAc, which reports RESULT_OK to the launching activity.
 */
package com.welrevan.hljk.nine.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.basic.PayWebActivity;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.adapter.RechargeVipAdapter;
import com.welrevan.hljk.nine.api.ApiImpl;
import com.welrevan.hljk.nine.entity.AlipayInfo;
import com.welrevan.hljk.nine.entity.RechargePayInfo;
import com.welrevan.hljk.nine.entity.RespAlipayInfo;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.pay.WxPayUtil;
import com.welrevan.hljk.nine.presenter.PresenterNine;

// 支付界面
public class PayActivity extends BaseActivity {

    private ImageView iv_recharge_close;                                    // 关闭图标
    private TextView tv_recharge_money;                                     // 充值金额
    private RecyclerView rlv_recharge_all;                                  // 支付方式 列表
    private TextView tv_recharge_confirm;                                   // 确定

    private RechargeVipAdapter rechargeVipAdapter;

    private PresenterNine presenterNine;

    private VipOrderCreateInfo vipOrderCreateInfo;

    /**
     * Set once a payment page or the WeChat call has been started. onResume reads it to close the
     * screen when the user comes back.
     */
    private boolean isToPay = false;//用于判断是否去支付


    public static void actionStart(Activity activity, VipOrderCreateInfo orderCreateInfo) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderCreateInfo", orderCreateInfo);
        // Started for a result under request code 1000, with a fade that finishAc mirrors on the
        // way out.
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_0a)
                .autoDarkModeEnable(true)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pay_activity;
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // Null when the extra is absent, a case that setInitView handles.
        vipOrderCreateInfo = (VipOrderCreateInfo) intent.getSerializableExtra("orderCreateInfo");
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        iv_recharge_close = findViewById(R.id.iv_recharge_close);
        tv_recharge_money = findViewById(R.id.tv_recharge_money);
        rlv_recharge_all = findViewById(R.id.rlv_recharge_all);
        tv_recharge_confirm = findViewById(R.id.tv_recharge_confirm);
        // Without an order there is nothing to pay, so the screen closes at once and the rest of
        // the setup is skipped. finishAc still reports RESULT_OK.
        if (vipOrderCreateInfo == null) {
            BaseToast.toast(mContext, "订单信息错误");
            finishAc();
            return;
        }
        // The concatenation turns the amount into text, so setText receives a CharSequence
        // whatever type the getter returns.
        tv_recharge_money.setText(vipOrderCreateInfo.getTotal_money() + "");
        rechargeVipAdapter = new RechargeVipAdapter(vipOrderCreateInfo.getPayment());
        rlv_recharge_all.setLayoutManager(new LinearLayoutManager(this));
        rlv_recharge_all.setAdapter(rechargeVipAdapter);

        iv_recharge_close.setOnClickListener(this);
        tv_recharge_confirm.setOnClickListener(this);
        rechargeVipAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Unchecks every method, then checks the tapped one and stores it. Only one row shows
            // as selected, and paymentBean tracks that row.
            for (VipOrderCreateInfo.PaymentBean bean : rechargeVipAdapter.getData()) {
                bean.setChecked(false);
            }
            paymentBean = rechargeVipAdapter.getItem(position);
            paymentBean.setChecked(true);
            rechargeVipAdapter.notifyDataSetChanged();
        });
    }

    @Override
    public void setOthers() {

    }

    /**
     * The selected payment method. It stays null until a row is tapped, which the confirm button
     * checks.
     */
    private VipOrderCreateInfo.PaymentBean paymentBean;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_recharge_close:
                finishAc();
                break;
            case R.id.tv_recharge_confirm:
                if (paymentBean == null) {
                    BaseToast.showToast(mContext, "请选择支付方式");
                    return;
                }
                // Only these two pay_type strings are handled; any other value leaves the screen
                // as it is.
                switch (paymentBean.getPay_type()) {
                    case "EALI_PAY_WAP":
                        // 支付宝
                        if (SysHelper.isAliPayInstalled(mContext)) {//如果安装支付宝
                            // Alipay requests payment info for the order number and opens the
                            // returned URL in PayWebActivity.
                            _requestGetAlipayInfo(vipOrderCreateInfo.getOrder_sn());
                        } else {
                            BaseDialog.showDialog(mContext, null, "您未安装支付宝，请从应用商店搜索[支付宝]进行下载", "取消", "知道了", null, null, true);
                        }
                        break;
                    case "EWECHAT_PAY_MINI":
                        // 微信
                        if (SysHelper.isWeixinInstalled(mContext)) {
                            // For WeChat, Gson serializes the order's number, body and total,
                            // together with the access token and fixed type and source tags, and
                            // the result is handed to WxPayUtil.
                            Gson gson = new Gson();
                            RechargePayInfo rechargePayInfo = new RechargePayInfo();
                            rechargePayInfo.setToken(UserPrefs.getAccessToken());
                            rechargePayInfo.setType("nine_vip");
                            rechargePayInfo.setSource("nine");
                            rechargePayInfo.setOrder_sn(vipOrderCreateInfo.getOrder_sn());
                            rechargePayInfo.setBody(vipOrderCreateInfo.getBody());
                            rechargePayInfo.setTotal_money(vipOrderCreateInfo.getTotal_money());
                            String rechargePayInfoJson = gson.toJson(rechargePayInfo);
                            // 调用微信支付
                            WxPayUtil.wxPay(mContext, rechargePayInfoJson);
                            // Set right after the call returns, so coming back to this screen
                            // closes it whatever the payment's outcome.
                            isToPay = true;
                        } else {
                            BaseDialog.showDialog(mContext, null, "您未安装微信，请从应用商店搜索[微信]进行下载", "取消", "知道了", null, null, true);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求支付 alipay
     */
    private void _requestGetAlipayInfo(String orderSn) {
        Log.e("====", "orderSn:" + orderSn);
        // The loading dialog shown in onStart is dismissed in onFinish. A failure is only logged,
        // which leaves the screen open for another try.
        ApiImpl.getAlipayInfo(mContext, true, orderSn, new ApiCallBack<RespAlipayInfo>() {
            @Override
            public void onStart() {//开始请求接口
                BaseDialog.showDialogLoading(mContext, "请稍候...");
            }

            @Override
            public void onUpProgress(long current, long total, float progress, long speed) {//文件上传进度监听

            }

            @Override
            public void onHandJson(String json) {//返回Json数据

            }

            @Override
            public void onHandle(RespAlipayInfo json, int requestId) {//原始数据

            }

            @Override
            public void onSuccess(RespAlipayInfo respAlipayInfo) {//处理成功
                // The wrapper, then its data, then the URL are checked in turn. Any missing one
                // shows a toast and stops without setting isToPay.
                if (respAlipayInfo == null) {
                    BaseToast.showToast(mContext, "获取支付信息失败");
                    return;
                }
                AlipayInfo alipayInfo = respAlipayInfo.getData();
                if (alipayInfo == null) {
                    BaseToast.showToast(mContext, "获取支付信息失败(null)");
                    return;
                }
                if (TextUtils.isEmpty(alipayInfo.getCodeurl())) {
                    BaseToast.showToast(mContext, "未返回支付地址");
                    return;
                }
                Intent intent = new Intent(mContext, PayWebActivity.class);
                intent.putExtra("url", alipayInfo.getCodeurl());
                startActivity(intent);
                isToPay = true;
            }

            @Override
            public void onFail(int errCode) {//处理失败
                Log.e("====", "onFail:" + errCode);
            }

            @Override
            public void onFinish() {//请求接口结束
                BaseDialog.dismissDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showData(int type, Object obj) {
        // Results can arrive after the screen has begun closing, so nothing is shown once the
        // activity is finishing or destroyed.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        // The result is cast to RechargePayInfo, and its code URL is opened in PayWebActivity in
        // the same way as on the Alipay path.
        RechargePayInfo rechargePayInfo = (RechargePayInfo) obj;
        if (rechargePayInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(rechargePayInfo.getCodeurl())) {
            BaseToast.showToast(mContext, "未返回支付地址");
            return;
        }
        //网页支付
        Intent intent = new Intent(mContext, PayWebActivity.class);
        intent.putExtra("url", rechargePayInfo.getCodeurl());
        startActivity(intent);
        isToPay = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when isToPay is still false. Only the return from a
        // started payment sends UPDATE.INDEX.USER and closes this screen.
        if (isToPay) {
            //通知刷新用户信息
            Intent intent = new Intent();
            intent.setAction("UPDATE.INDEX.USER");
            sendBroadcast(intent);
            finishAc();
        }
    }

    /**
     * finish 此界面
     */
    public void finishAc() {
        // RESULT_OK is set on every exit, including close and back, so the result code alone does
        // not show whether payment happened.
        setResult(Activity.RESULT_OK);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed on its press so that the screen leaves through finishAc with the result
        // and the fade, instead of through the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            finishAc();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
