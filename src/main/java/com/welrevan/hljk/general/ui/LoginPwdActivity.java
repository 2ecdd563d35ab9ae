/*
 * Password login screen that checks the mobile number, password and agreement box, then asks
 * PresenterGeneral to log in. The presenter answers through showData with the same type tag used
 * in the request. Type 0 carries a LoginInfo: its token and bound mobile are saved, user info is
 * requested with tag 1, and an IM login broadcast is sent. Type 1 carries a User99Info, which is
 * saved and announced with UserInfoEvent before the screen returns RESULT_OK and closes.
 */
package com.welrevan.hljk.general.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.LoginInfo;
import cn.melvalix.library.network.entity.User99Info;

import com.fendelio.common.utils.Utils;
import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.event.UserInfoEvent;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.nine.ui.WebH5Activity;

import org.greenrobot.eventbus.EventBus;

public class LoginPwdActivity extends BaseActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.cet_login_mobile)
    ClearEditText cetLoginMobile;
    @BindView(R.id.cet_login_pwd)
    ClearEditText cetLoginPwd;
    @BindView(R.id.btn_login_confirm)
    Button btnLoginConfirm;
    @BindView(R.id.tv_login_forget)
    TextView tvLoginForget;
    @BindView(R.id.cb_login_agree)
    CheckBox cbLoginAgree;
    @BindView(R.id.tv_login_agreement)
    TextView tvLoginAgreement;

    private PresenterGeneral presenterGeneral;

    /**
     * Activity跳转
     *
     * @param activity
     */
    public static void actionStart(Activity activity) {
        Intent intent = new Intent(activity, LoginPwdActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Request code 1000 lets the caller spot this screen's RESULT_OK after a successful login.
     */
    public static void actionStartForResult(Activity activity) {
        Intent intent = new Intent(activity, LoginPwdActivity.class);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_pwd;
    }

    @Override
    public void setInitView() {
        presenterGeneral = new PresenterGeneral(this);

        // The last saved mobile number is filled in so a returning user only needs the password.
        String mobile = UserPrefs.getMobile();
        if (!TextUtils.isEmpty(mobile)) {
            cetLoginMobile.setText(mobile);
        }
    }

    @Override
    public void setOthers() {
        // All four views share onClick, which picks the action by view id.
        ivLoginBack.setOnClickListener(this::onClick);
        tvLoginForget.setOnClickListener(this::onClick);
        btnLoginConfirm.setOnClickListener(this::onClick);
        tvLoginAgreement.setOnClickListener(this::onClick);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login_confirm:
                _loginApp();
                break;
            case R.id.iv_login_back:
                finish();
                break;
            case R.id.tv_login_agreement:
                WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_SERVICE);
                break;
            case R.id.tv_login_forget:
                // Passing true opens the reset screen with an editable mobile field.
                LoginResetActivity.actionStart(LoginPwdActivity.this, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {
        // Presenter replies can arrive after the screen closes, so they are ignored once it is
        // destroyed or finishing.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                // 保存存储数据信息
                LoginInfo loginInfo = (LoginInfo) object;
                UserPrefs.setAccessToken(loginInfo.getAccessToken());
                UserPrefs.setMobile(loginInfo.getBinding());
                // The token is saved first, then the follow-up request uses tag 1, so its answer
                // reaches case 1 below.
                presenterGeneral.getUserInfo(1);
                // 发送通知执行IM登录操作
                Intent intent = new Intent();
                intent.setAction("com.im.login");
                intent.putExtra("userId", loginInfo.getId());
                sendBroadcast(intent);
                break;
            case 1:
                User99Info userInfo = (User99Info) object;
                UserPrefs.setUserInfo(userInfo);
                // 通知个人中心，更新用户信息
                EventBus.getDefault().post(new UserInfoEvent());

                // The screen closes only after user info is stored, so a caller using
                // actionStartForResult sees RESULT_OK only then.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with its own toast, so a bad number is
     * reported before a bad password or the unchecked agreement.
     */
    private void _loginApp() {
        String mobile = cetLoginMobile.getText();
        String code = cetLoginPwd.getText();
        if (!Utils.isMobileNO(mobile)) {
            toastMsg("请输入正确的手机号");
            return;
        }
        if (!Utils.isPassword(code)) {
            toastMsg("密码为6-12位字符");
            return;
        }
        if (!cbLoginAgree.isChecked()) {
            toastMsg("请阅读并同意" + getString(R.string.agreement_user_service));
            return;
        }

        // Tag 0 routes the reply to case 0 of showData; the two empty-string arguments are left
        // blank here.
        presenterGeneral.loginApp(0, mobile, "", code, "");
    }
}
