/*
 * Runs a login screen that uses a phone number and an SMS code, with an optional lookup of a store
 * to bind. Taps go through onClick to PresenterGeneral, and results come back through showData,
 * which switches on the same integer passed as the first argument of each presenter call. In
 * showData, 1 starts the resend countdown, 2 fills the store name and address, 3 saves the token
 * and asks for user info, and 4 saves that info and closes the screen. The mobile and
 * mobileBinding fields carry numbers captured on earlier taps into the final login request. Every
 * close goes through finishAc, so the fade animation is always applied.
 */
package com.welrevan.hljk.general.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.LoginInfo;
import cn.melvalix.library.network.entity.User99Info;

import com.fendelio.common.utils.CountDownTimerUtils;
import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.UserInfoEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.nine.entity.StoreInfo;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * 快速登陆页面
 * ================================================
 */
public class LoginSmsActivity extends BaseActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.cet_login_mobile)
    ClearEditText cetLoginMobile;
    @BindView(R.id.cet_login_code)
    ClearEditText cetLoginCode;
    @BindView(R.id.tv_login_send)
    TextView tvLoginSend;
    @BindView(R.id.group_binding)
    Group groupBinding;
    @BindView(R.id.cet_login_binding_mobile)
    ClearEditText cetLoginBindingMobile;
    @BindView(R.id.tv_login_binding_search)
    TextView tvLoginBindingSearch;
    @BindView(R.id.group_binding_confirm)
    Group groupBindingConfirm;
    @BindView(R.id.tv_login_binding_name)
    TextView tvLoginBindingName;
    @BindView(R.id.tv_login_binding_location)
    TextView tvLoginBindingLocation;
    @BindView(R.id.btn_login_confirm)
    Button btnLoginConfirm;
    @BindView(R.id.tv_login_pwd)
    TextView tvLoginPwd;
    @BindView(R.id.cb_login_agree)
    CheckBox cbLoginAgree;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;

    private PresenterGeneral presenterGeneral;

    /**
     * Number sent with the login request; it is set from saved preferences at start and
     * overwritten only when a send-code tap passes the format check, so later edits in the field
     * are not picked up until the next send.
     */
    private String mobile;
    /**
     * Binding number from the last search tap; it stays null if search was never tapped, and is
     * passed to loginApp as it is.
     */
    private String mobileBinding;
    /**
     * Latest countdown started on a successful send, kept so onDestroy can cancel it.
     */
    private CountDownTimerUtils mCountDownTimerUtils;

    /**
     * Opens this screen from the given activity with fade-in and fade-out animations.
     */
    public static void actionStart(Activity context) {
        Intent intent = new Intent(context, LoginSmsActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_sms;
    }

    @Override
    public void setInitView() {
        presenterGeneral = new PresenterGeneral(this);

        // Prefills the last saved number; an empty value leaves the field blank.
        mobile = UserPrefs.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            cetLoginMobile.setText(mobile);
        }
    }

    @Override
    public void setOthers() {
        ivLoginBack.setOnClickListener(this);
        tvLoginSend.setOnClickListener(this);
        tvLoginBindingSearch.setOnClickListener(this);
        btnLoginConfirm.setOnClickListener(this);
        tvLoginPwd.setOnClickListener(this);
        tvLoginAgreement.setOnClickListener(this);

        // Clearing the binding number resets both store lines to the note text, so details of the
        // previously found store are not left showing.
        cetLoginBindingMobile.setOnClearListener(() -> {
            tvLoginBindingName.setText(getString(R.string.login_text_binding_notes));
            tvLoginBindingLocation.setText(getString(R.string.login_text_binding_notes));
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_login_back:
            finishAc();
            break;
        case R.id.tv_login_send:
            mobile = cetLoginMobile.getText();
            // A failed check returns before the presenter is called, but mobile has already taken
            // the new text.
            if (!Utils.isMobile(mobile)) {
                toastMsg("请输入正确的手机号");
                return;
            }
            presenterGeneral.sendSmsCodeInfo(1, mobile);
            // The user check uses code 0, which showData has no case for, so its result only
            // reaches the default branch.
            presenterGeneral.getUserCheckInfo(0, mobile);
            break;
        case R.id.tv_login_binding_search:
            mobileBinding = cetLoginBindingMobile.getText();
            // There is no format check here, so an empty or malformed binding number is sent as
            // typed.
            presenterGeneral.getStoreBindingInfo(2, mobileBinding);
            break;
        case R.id.btn_login_confirm:
            _loginApp();
            break;
        case R.id.tv_login_pwd:
            LoginPwdActivity.actionStartForResult(this);
            break;
        case R.id.tv_login_agreement:
            WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_SERVICE);
            break;
        }
    }

    @Override
    public void showData(int method, Object obj) {
        // Drops results that arrive after the screen is finishing or destroyed, so the views of a
        // dead activity are not touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }

        switch (method) {
        case 1:
            // 60 × 1000 = 60,000 ms in total with 1,000 ms ticks, so the send view counts down
            // through 60 steps.
            mCountDownTimerUtils = new CountDownTimerUtils(tvLoginSend, 60 * 1000, 1000);
            mCountDownTimerUtils.setEnabledColor("#FF472C", "#999999");
            mCountDownTimerUtils.start();
            break;
        case 2:
            StoreInfo storeInfo = (StoreInfo) obj;
            tvLoginBindingName.setText(storeInfo.getTitle());
            tvLoginBindingLocation.setText(storeInfo.getAddress());
            break;
        case 3:
            LoginInfo loginInfo = (LoginInfo) obj;
            UserPrefs.setAccessToken(loginInfo.getAccessToken());
            // Saves the server's binding value as the mobile, which setInitView prefills on the
            // next visit.
            UserPrefs.setMobile(loginInfo.getBinding());

            // The token is saved first so this request can use it; its result arrives as case 4,
            // which closes the screen.
            presenterGeneral.getUserInfo(4);

            // 发送登录广播
            Intent intent = new Intent();
            intent.setAction("com.im.login");
            intent.putExtra("userId", loginInfo.getId());
            sendBroadcast(intent);
            break;
        case 4:
            User99Info userInfo = (User99Info) obj;
            UserPrefs.setUserInfo(userInfo);
            EventBus.getDefault().post(new UserInfoEvent());
            finishAc();
            break;
        default:
            break;
        }
    }

    /**
     * Checks the stored mobile field, the code format and the agreement box in that order,
     * stopping at the first failure with a toast. The number checked is the one captured earlier,
     * not the field's current text.
     */
    private void _loginApp() {
        String message = cetLoginCode.getText();

        if (!Utils.isMobile(mobile)) {
            toastMsg("手机号格式错误");
            return;
        }

        if (!Utils.isCodeLogin(message)) {
            toastMsg("验证码格式错误");
            return;
        }

        // 验证协议
        if (!cbLoginAgree.isChecked()) {
            BaseToast.showToast(mContext, "请阅读并同意" + getString(R.string.agreement_user_service));
            return;
        }

        presenterGeneral.loginApp(3, mobile, mobileBinding, "", message);
    }

    public void finishAc() {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Takes over the back key so the fade exit from finishAc is used; other keys get the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishAc();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from any activity started for a result closes this screen too, since
        // requestCode is not checked.
        if (resultCode == RESULT_OK) {
            finishAc();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its ticks do not update the send view after destruction.
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
