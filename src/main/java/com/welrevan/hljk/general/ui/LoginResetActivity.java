/*
 * Password reset screen: an SMS code is requested for the mobile number, then the code and new
 * password are sent to PresenterGeneral. Replies come back through showData under the request's
 * tag. Tag 0 starts a 60-second resend countdown, and tag 1 means the reset succeeded. The
 * isForget extra decides whether the mobile field can be edited and whether success also logs the
 * user out and reopens the login screen.
 */
package com.welrevan.hljk.general.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.UserPrefs;

import com.fendelio.common.base.AppManager;
import com.fendelio.common.utils.CountDownTimerUtils;
import com.fendelio.common.view.ClearEditText;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.presenter.PresenterGeneral;
import com.welrevan.hljk.host.MainActivity;

public class LoginResetActivity extends BaseActivity {

    @BindView(R.id.cet_reset_mobile)
    ClearEditText cetResetMobile;
    @BindView(R.id.cet_reset_code)
    ClearEditText cetResetCode;
    @BindView(R.id.tv_reset_send)
    TextView tvResetSend;
    @BindView(R.id.cet_reset_pwd)
    ClearEditText cetResetPwd;
    @BindView(R.id.btn_reset_confirm)
    Button btnResetConfirm;

    /**
     * When the extra is absent, handIntent keeps this default of true.
     */
    private boolean isForget = true;  //true 表示忘记密码  false表示已登录

    private PresenterGeneral presenterGeneral;
    private String mobile;
    private CountDownTimerUtils countDownTimerUtils;

    /**
     * Activity跳转
     * @param context
     * @param isForget
     */
    public static void actionStart(Context context, boolean isForget) {
        Intent intent = new Intent(context, LoginResetActivity.class);
        intent.putExtra("isForget", isForget);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_activity_reset;
    }

    @Override
    public void handIntent(Intent intent) {
        isForget = intent.getBooleanExtra("isForget", isForget);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("重置密码");
        presenterGeneral = new PresenterGeneral(this);

        mobile = UserPrefs.getMobile();
        if(!TextUtils.isEmpty(mobile)) {
            cetResetMobile.setText(mobile);
        }
        // For a logged-in user the stored number is locked and greyed, so the reset applies to
        // that account.
        if(isForget) {
            cetResetMobile.setEnabled(true);
        } else {
            cetResetMobile.setEditClean(false);
            cetResetMobile.setEditEnabled(false, Color.parseColor("#999999"));

        }
    }

    @Override
    public void setOthers() {
        tvResetSend.setOnClickListener(this);
        btnResetConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The number is read and checked on every click, so neither sending a code nor confirming
        // proceeds with an invalid number.
        mobile = cetResetMobile.getText();
        // 判断手机号格式
        if (!Utils.isMobile(mobile)) {
            toastMsg("手机号格式错误");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reset_send:
                presenterGeneral.sendSmsCodeInfo(0, mobile);
                break;
            case R.id.btn_reset_confirm:
                // 校验验证码格式、密码格式
                String code = cetResetCode.getText();
                String pwd = cetResetPwd.getText();
                // The code is checked before the password, so only the first failing field is
                // reported.
                if (!Utils.isCodeLogin(code)) {
                    toastMsg("验证码格式错误");
                    return;
                }
                if (!com.fendelio.common.utils.Utils.isPassword(pwd)) {
                    toastMsg("密码为6-12位字符");
                    return;
                }
                presenterGeneral.resetPwd(1, mobile, pwd, code);
                break;
        }
    }

    @Override
    public void showData(int type, Object object) {
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (type) {
            case 0:
                // 60 * 1000 = 60000 ms total with 1000 ms ticks, driving a 60-step countdown on
                // the send button.
                countDownTimerUtils = new CountDownTimerUtils(tvResetSend, 60 * 1000, 1000);
                // 设置倒计时时间颜色
                countDownTimerUtils.setEnabledColor("#FF472C", "#999999");
                countDownTimerUtils.start();
                break;
            case 1:
                // A logged-in user loses the saved user info and token, every screen but
                // MainActivity is closed, an IM logout broadcast is sent and the login screen
                // opens; in both cases this screen then finishes.
                if (!isForget) {
                    // 重置登陆状态
                    UserPrefs.setUserInfo(null);
                    UserPrefs.setAccessToken(null);
                    // 清除后返回主页并打开登陆页面
                    AppManager.getAppManager().finishOtherActivity(MainActivity.class);

                    // 发送通知执行IM退出操作
                    Intent intent = new Intent();
                    intent.setAction("com.im.logout");
                    sendBroadcast(intent);
                    // 打开登陆页，实现重新登陆
                    LoginPwdActivity.actionStart(this);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so it stops updating the send button once
        // the screen is gone.
        if (countDownTimerUtils != null) {
            countDownTimerUtils.cancel();
        }
        super.onDestroy();
    }
}
