/*
 * Lets a store buy membership slots and give one to a member by phone number. On the buy path, the
 * typed count and the agreement box are checked, PresenterNine is asked for payment details, and
 * PayActivity opens with the reply. On the gift path, an SMS code is sent to the member's phone,
 * and then the phone and code are submitted. Each request carries a type code from 0 to 3 that
 * showData switches on. Codes 2 and 0 chain, because a finished gift reloads the user info, which
 * refreshes the remaining-count label and the stored user.
 */
package com.welrevan.hljk.nine.ui.business;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.User99Info;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.CountDownTimerUtils;
import com.fendelio.common.utils.LogUtils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.nine.entity.VipOrderCreateInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.PayActivity;
import com.welrevan.hljk.nine.ui.WebH5Activity;

public class VipOpenActivity extends BaseActivity {

    @BindView(R.id.et_buy_vip_num)
    EditText etBuyVipNum;
    @BindView(R.id.iv_jian)
    ImageView ivJian;
    @BindView(R.id.iv_jia)
    ImageView ivJia;
    @BindView(R.id.cb_buy_vip_agreement)
    CheckBox cbBuyVipAgreement;
    @BindView(R.id.tv_buy_vip_agreement)
    TextView tvBuyVipAgreement;
    @BindView(R.id.tv_buy_vip_confirm)
    TextView tvBuyVipConfirm;
    @BindView(R.id.tv_presented_num)
    TextView tvPresentedNum;
    @BindView(R.id.et_presented_mobile)
    EditText etPresentedMobile;
    @BindView(R.id.et_presented_code)
    EditText etPresentedCode;
    @BindView(R.id.tv_presented_send)
    TextView tvPresentedSend;
    @BindView(R.id.tv_presented_confirm)
    TextView tvPresentedConfirm;
    private PresenterNine presenterNine;
    private PresenterGeneral presenterGeneral;

    /**
     * Filled from the inputs on each send or confirm tap; a code request reads only the phone.
     */
    private String vipMobile = null;
    private String vipCode = null;
    private CountDownTimerUtils downTimerUtils;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, VipOpenActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("开通会员");
        clTopBar.setBackgroundColor(Color.parseColor("#292626"));
        tvBarTitle.setTextColor(Color.parseColor("#ffffff"));
        // setCompoundDrawables draws with the drawable's current bounds, so they are first set to
        // its minimum size; without them the white back icon would not show.
        Drawable drawable = getResources().getDrawable(R.drawable.back_ic_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvBarBack.setCompoundDrawables(drawable, null, null, null);
        // Colors the status bar to match the dark title bar set above.
        ImmersionBar.with(this).
                keyboardEnable(false).
                statusBarColor(R.color.black_top).
                statusBarDarkFont(true).
                init();
        ivJian.setOnClickListener(this);
        ivJia.setOnClickListener(this);
        presenterGeneral = new PresenterGeneral(this);
        presenterNine = new PresenterNine(this);
        // Type 0 loads the user profile, which showData uses for the remaining gift count.
        presenterGeneral.getUserInfo(0);
    }

    @Override
    public void setOthers() {
        tvBuyVipAgreement.setOnClickListener(this);
        tvBuyVipAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvBuyVipConfirm.setOnClickListener(this);
        tvPresentedSend.setOnClickListener(this);
        tvPresentedConfirm.setOnClickListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_open;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_jia:
                updateNum(true);
                break;
            case R.id.iv_jian:
                updateNum(false);
                break;
            case R.id.tv_buy_vip_agreement:
                WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_BUY);
                break;
            case R.id.tv_buy_vip_confirm:
                etBuyVipNum.clearFocus();
                hideKeyboard();
                String buyNum = etBuyVipNum.getText().toString().trim();
                // The typed count must be empty-free and between 1 and 999, the same range the
                // +/- buttons keep.
                if (TextUtils.isEmpty(buyNum)) {
                    BaseToast.showToast(this, "请输入购买个数");
                    return;
                } else if (!buyNum.matches("0*[1-9]\\d{0,2}")) {
                    BaseToast.showToast(this, "购买个数需在1到999之间");
                    return;
                } else if (!cbBuyVipAgreement.isChecked()) {
                    BaseToast.showToast(this, "请阅读并勾选购买协议");
                    return;
                }
                //调取支付页面
                presenterNine.getVipPaymentInfo(3, buyNum, "", "");
                break;
            case R.id.tv_presented_confirm:
                //赠送会员
                etPresentedMobile.clearFocus();
                etPresentedCode.clearFocus();
                hideKeyboard();
                vipMobile = etPresentedMobile.getText().toString().trim();
                vipCode = etPresentedCode.getText().toString().trim();
                if (TextUtils.isEmpty(vipMobile)) {
                    BaseToast.showToast(this, "请输入会员手机号");
                    return;
                } else if (TextUtils.isEmpty(vipCode)) {
                    BaseToast.showToast(this, "请输入验证码");
                    return;
                }
                // Type 2 makes showData reload the profile, which refreshes the remaining count
                // after a gift.
                presenterNine.getVipGiveInfo(2,vipMobile,vipCode);
                break;
            case R.id.tv_presented_send:
                //发送验证码
                vipMobile = etPresentedMobile.getText().toString().trim();
                if (TextUtils.isEmpty(vipMobile)) {
                    BaseToast.showToast(this, "请输入会员手机号");
                    return;
                }
                // Nothing changes on the button here; the countdown starts only in showData's
                // type-1 case.
                presenterNine.sendSmsCode(1, vipMobile, "");
                break;
            default:
                break;
        }
    }

    //加减微调
    private void updateNum(boolean isReduction) {
        // isReduction true adds one and false subtracts one, clamped to 1..999: "998" becomes
        // "999", "999" stays, and "1" stays on the minus side. An empty box becomes "1" for either
        // button.
        String s = etBuyVipNum.getText().toString();
        if (TextUtils.isEmpty(s)) {
            etBuyVipNum.setText("1");
        } else {
            // parseInt reads leading zeros, so "007" becomes 7 and is written back as "8" or "6".
            int num = Integer.parseInt(s);
            if (isReduction) {
                //加
                if (num < 999) {
                    etBuyVipNum.setText(num + 1 + "");
                } else {
                    etBuyVipNum.setText("999");
                }
            } else {
                //减
                if (num > 1) {
                    etBuyVipNum.setText(num - 1 + "");
                } else {
                    etBuyVipNum.setText("1");
                }
            }
        }
        // Replacing the text would otherwise leave the cursor away from the end.
        etBuyVipNum.setSelection(etBuyVipNum.getText().length());
    }

    @Override
    public void showData(int type, Object result) {
        // Results that arrive once the screen is finishing or destroyed are ignored.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        } else {
            switch (type) {
                case 0:
                    User99Info user99Info = (User99Info) result;
                    // The view or the profile may be null; only a present profile updates the
                    // label and the stored user in UserPrefs.
                    if (tvPresentedNum != null && user99Info != null) {
                        tvPresentedNum.setText("（剩余" + user99Info.getUnusedNineVipNumber() + "个）");
                        LogUtils.LogI("会员购买","更新个人数据");
                        UserPrefs.setUserInfo(user99Info);
                    }
                    break;
                case 1:
                    //发送验证码
                    downTimerUtils = new CountDownTimerUtils(tvPresentedSend, 60000, 1000);
                    downTimerUtils.setEnabledColor("#FF472C", "#999999");
                    downTimerUtils.start();
                    break;
                case 2:
                    //赠送成功，刷新个人数据
                    presenterGeneral.getUserInfo(0);
                    break;
                case 3:
                    //去支付啊
                    VipOrderCreateInfo vipOrderCreateInfo = (VipOrderCreateInfo) result;
                    // The fade replaces the default transition into the payment screen.
                    PayActivity.actionStart(mContext,vipOrderCreateInfo);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    break;
            }
        }
    }

    private void startTimer() {
        tvPresentedSend.setClickable(false);
        new Thread() {
            public void run() {
                for (int second = 59; second >= 0; second--) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    final int finalSecond = second;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finalSecond <= 0) {
                                tvPresentedSend.setClickable(true);
                                tvPresentedSend.setTextColor(getResources().getColor(R.color.cr_red));
                                tvPresentedSend.setText("发送验证码");
                            } else {
                                tvPresentedSend.setTextColor(getResources().getColor(R.color.cr_gray));
                                tvPresentedSend.setText(finalSecond + "s");
                            }
                        }
                    });
                }
            }
        }.start();
    }

    @Override
    public void hideKeyboard() {
        // Hides the soft keyboard through the decor view's window token, and any failure is only
        // printed.
        try {
            ((InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(VipOpenActivity.this.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from a screen started for a result reloads the profile, so the remaining
        // count stays current.
        if (resultCode == RESULT_OK){
            presenterGeneral.getUserInfo(0);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before the activity goes stops the countdown from updating tvPresentedSend
        // afterwards.
        if (downTimerUtils != null) {
            downTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
