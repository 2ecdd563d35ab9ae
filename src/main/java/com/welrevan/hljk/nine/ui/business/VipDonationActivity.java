/*
 * Screen that submits a transfer from a store customer's bound phone to a recipient phone, each
 * side confirmed by an SMS code. The customer comes in the intent. setInitView shows its bound
 * phone and sends request 0, whose reply case 0 shows as a day count and notes. Two send buttons
 * request a code for the bound phone or for the typed recipient phone, and isOpenSend records
 * which one so that the countdown in case 1 runs on that button. Confirm sends both codes and the
 * recipient phone as request 2, and its reply closes the screen.
 */
package com.welrevan.hljk.nine.ui.business;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;

import com.gyf.immersionbar.ImmersionBar;
import com.fendelio.common.utils.CountDownTimerUtils;
import com.fendelio.common.utils.Utils;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.entity.CustomerDonationInfo;
import com.welrevan.hljk.nine.entity.StoreCustomerInfo;
import com.welrevan.hljk.nine.presenter.PresenterNine;

public class VipDonationActivity extends BaseActivity {
    @BindView(R.id.iv_donation_close)
    ImageView ivDonationClose;
    @BindView(R.id.tv_donation_open_send)
    TextView tvDonationOpenSend;
    @BindView(R.id.tv_donation_open_phone)
    TextView tvDonationOpenPhone;
    @BindView(R.id.et_donation_open_code)
    EditText etDonationOpenCode;
    @BindView(R.id.tv_donation_accept_send)
    TextView tvDonationAcceptSend;
    @BindView(R.id.et_donation_accept_phone)
    EditText etDonationAcceptPhone;
    @BindView(R.id.et_donation_accept_code)
    EditText etDonationAcceptCode;
    @BindView(R.id.tv_donation_day)
    TextView tvDonationDay;
    @BindView(R.id.tv_donation_notes)
    TextView tvDonationNotes;
    @BindView(R.id.tv_donation_confirm)
    TextView tvDonationConfirm;

    private PresenterNine presenterNine;
    private StoreCustomerInfo storeCustomerInfo;
    private CountDownTimerUtils countDownTimerUtils;
    /**
     * True when the last send came from the bound-phone button and false for the recipient button;
     * it is read when the send reply arrives.
     */
    private boolean isOpenSend;


    /**
     * Starts this screen with the customer as a Serializable extra under the key handIntent reads,
     * and fades in place of the default transition.
     */
    public static void actionStart(Activity activity, StoreCustomerInfo storeCustomerInfo) {
        Intent intent = new Intent(activity, VipDonationActivity.class);
        intent.putExtra("storeCustomerInfo", storeCustomerInfo);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
        // setInitView dereferences this, so the activity must be started with the extra, as
        // actionStart does.
        storeCustomerInfo = (StoreCustomerInfo) intent.getSerializableExtra("storeCustomerInfo");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.black_0a)
                .autoDarkModeEnable(true).init();
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        tvDonationOpenPhone.setText(storeCustomerInfo.getBinding());
        presenterNine.getCustomerDonationInfo(0, storeCustomerInfo.getBinding());
    }

    @Override
    public void setOthers() {
        ivDonationClose.setOnClickListener(this);
        tvDonationOpenSend.setOnClickListener(this);
        tvDonationAcceptSend.setOnClickListener(this);
        tvDonationConfirm.setOnClickListener(this);
    }

    /**
     * The close icon, the back key and a successful transfer all exit through here, so each of
     * them uses the same fade.
     */
    public void finishAc() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_donation_close:
                finishAc();
                break;
            case R.id.tv_donation_open_send:
                //获取验证码
                isOpenSend = true;
                // The bound phone is taken from the customer rather than from an input, and it
                // still passes through the format check.
                _sendSmsCode(storeCustomerInfo.getBinding());
                break;
            case R.id.tv_donation_accept_send:
                //获取验证码
                isOpenSend = false;
                String s = etDonationAcceptPhone.getText().toString().trim();
                _sendSmsCode(s);
                break;
            case R.id.tv_donation_confirm:
                // Sends the trimmed inputs as they are; no empty checks are made on this side.
                presenterNine.donationCustomer(2, storeCustomerInfo.getBinding(),
                        etDonationOpenCode.getText().toString().trim(),
                        etDonationAcceptPhone.getText().toString().trim(),
                        etDonationAcceptCode.getText().toString().trim());
                break;
        }
    }

    @Override
    public void showData(int type, Object info) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                CustomerDonationInfo customerDonationInfo = (CustomerDonationInfo) info;
                tvDonationDay.setText("转赠天数" + customerDonationInfo.getMove_date() + "天");
                tvDonationNotes.setText(customerDonationInfo.getMove_note());
                break;
            case 1:
                // Starts a 60-second countdown that ticks every second on the button that issued
                // the send. The flag is read only now, so it reflects the latest button press.
                if (isOpenSend) {
                    countDownTimerUtils = new CountDownTimerUtils(tvDonationOpenSend,
                            60000L, 1000L);
                } else {
                    countDownTimerUtils = new CountDownTimerUtils(tvDonationAcceptSend,
                            60000L, 1000L);
                }
                countDownTimerUtils.setEnabledColor("#FF472C", "#999999");
                countDownTimerUtils.start();

                break;
            case 2:
                finishAc();
                break;
        }
    }

    /**
     * Sends request 1 only for a number Utils.isMobileNO accepts. Otherwise it shows a format
     * error toast and sends nothing, so no countdown starts.
     */
    private void _sendSmsCode(String phone) {
        boolean match = Utils.isMobileNO(phone);
        if (match) {
            presenterNine.sendSmsCode(1, phone, "");
        } else {
            BaseToast.showToast(mContext, "手机号格式错误");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is caught on key down and routed to finishAc so it fades like the close icon;
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops updating its button once the screen is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_activity_vip_donation;
    }
}
