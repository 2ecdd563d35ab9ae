/*
 * Runs account deletion in two steps. The first tap on next swaps the intro panel for the form,
 * and later taps check the password and SMS code before calling the logoff API. A non-null success
 * triggers device unbinding, and that call's onFinish does the same broadcasts and clearing of
 * user and token as SettingActivity's sign-out, without the guide reset. Sending the code goes
 * through PresenterNine with request number 0. Its success reaches showData, which starts a
 * 60-tick countdown on a background thread that posts each tick to the UI thread; onDestroy
 * interrupts that thread.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.basic.BaseToast;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;
import cn.melvalix.library.network.entity.User99Info;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.event.UserInfoEvent;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.umeng.PushHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 设置-注销账号
 */

public class SettingLogoffActivity extends BaseActivity {

    @BindView(R.id.tv_logoff_cancel)
        TextView tvLogoffCancel;
    @BindView(R.id.tv_logoff_code_send)
        TextView tvLogoffCodeSend;
    @BindView(R.id.tv_logoff_phone)
        TextView tvLogoffPhone;
    @BindView(R.id.et_logoff_pwd)
        EditText etLogoffPwd;
    @BindView(R.id.et_logoff_code)
        EditText etLogoffCode;
    @BindView(R.id.cl_next_1)
        ConstraintLayout clNext1;
    @BindView(R.id.cl_next_2)
        ConstraintLayout clNext2;
    @BindView(R.id.tv_logoff_next)
        TextView tvLogoffNext;

    private PresenterNine presenterNine;
    /**
     * Holds the latest countdown thread so onDestroy can interrupt it.
     */
    private Thread timerThread;
    /**
     * True until the first tap on next; after that each tap submits.
     */
    private boolean isCanNext = true;
    /**
     * This is the same action string that SettingActivity sends literally for the cart reset.
     */
    public static final String UPDATE_CART_COUNT = "UPDATE.CART.MSG";

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SettingLogoffActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity_logoff;
    }

    @Override
    public void setInitView() {
        setTopBarTitle("账号注销");
        User99Info userInfo = UserPrefs.getUserInfo();
        // Without a stored user the phone label stays empty, and that empty text is what the
        // send-code tap passes on.
        if (userInfo != null) {
            tvLogoffPhone.setText(userInfo.getBinding());
        }
        presenterNine = new PresenterNine(this);
        tvLogoffCodeSend.setOnClickListener(this);
        tvLogoffNext.setOnClickListener(this);
        tvLogoffCancel.setOnClickListener(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_logoff_cancel:
                finish();
                break;
            case R.id.tv_logoff_code_send:
                String phone = tvLogoffPhone.getText().toString();
                // The phone is taken from the label rather than typed, and success returns through
                // showData.
                presenterNine.sendSmsCode(0, phone, "");
                break;
            case R.id.tv_logoff_next:
                // The first tap only reveals the form; it does not validate or submit anything.
                if (isCanNext) {
                    clNext1.setVisibility(View.GONE);
                    clNext2.setVisibility(View.VISIBLE);
                    isCanNext = false;
                    return;
                }
                String codePwd = etLogoffPwd.getText().toString().trim();
                String codeCode = etLogoffCode.getText().toString().trim();
                // The password is checked first, so with both fields empty only the password
                // message shows.
                if (TextUtils.isEmpty(codePwd)) {
                    BaseToast.showToast(this, "请填写登录密码");
                    return;
                } else if (TextUtils.isEmpty(codeCode)) {
                    BaseToast.showToast(this, "请填短信验证码");
                    return;
                }
                _appLogoff(codePwd, codeCode);
                break;
            default:
                break;
        }
    }

    /**
     * The request number and data are ignored, so any presenter callback here starts a new
     * countdown.
     */
    @Override
    public void showData(int no, Object data) {
        //验证码请求成功
        BaseToast.showToast(mContext, "发送成功");
        startTimer();
    }

    private void _appLogoff(String password, String codeCode) {
        ApiImpl.appLogoff(mContext, password, codeCode, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onHandJson(String jsonData) {

            }

            @Override
            public void onSuccess(RespNoData data) {
                // Only a non-null success response moves on to unbinding; the other callbacks take
                // no action.
                if (data != null) {
                    unBindDeviceToken();
                }
            }

            @Override
            public void onFail(int errCode) {
            }

            @Override
            public void onUpProgress(long progress, long total, float percent, long speed) {
            }

            @Override
            public void onHandle(RespNoData data, int i) {
            }
        });
    }

    //注销时，解绑设备id
    private void unBindDeviceToken() {
        ApiImpl.unBindDeviceToken(mContext, false, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "正在注销...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();
                //清空购物车数量
                Intent intent = new Intent();
                intent.setAction(SettingLogoffActivity.UPDATE_CART_COUNT);
                intent.putExtra("count", 0);
                sendBroadcast(intent);
                //退出 im
                Intent intentLogout = new Intent();
                intentLogout.setAction("com.im.logout");
                sendBroadcast(intentLogout);
                //解绑推送
                PushHelper.removeAlias(getApplication(), UserPrefs.getUserInfo().getId(),
                        "HLJK_Alias_Android_Typ");
                // removeAlias above reads the user id from UserPrefs, so it must run before the
                // user is cleared here.
                UserPrefs.setUserInfo(null);
                UserPrefs.setAccessToken(null);
                // Listeners learn the user changed before this screen closes; unlike sign-out, the
                // guide status is left as it is.
                EventBus.getDefault().post(new UserInfoEvent());
                SettingLogoffActivity.this.finish();
            }

            @Override
            public void onHandJson(String jsonData) {

            }

            @Override
            public void onSuccess(RespNoData data) {
                LogUtil.e("设备解绑完成", "已解绑");
            }

            @Override
            public void onFail(int errCode) {

            }

            @Override
            public void onUpProgress(long progress, long total, float percent, long speed) {

            }

            @Override
            public void onHandle(RespNoData data, int i) {

            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startTimer() {
        // The button is disabled at once but keeps its text until the first tick, one second
        // later.
        tvLogoffCodeSend.setClickable(false);
        Thread thread = new Thread() {
            @Override
            public void run() {
                int timeCount = 59;
                // Counts from 59 down to 0, sleeping one second before each tick, so there are 60
                // ticks over about 60 seconds. It shows 59s after 1 s and 1s after 59 s, and tick
                // 0 after 60 s restores the button.
                for (int second = timeCount; second >= 0; second--) {
                    try {
                        // An interrupted sleep ends the countdown, as happens when the screen is
                        // destroyed.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                    // A final copy is needed because the Runnable cannot capture the changing loop
                    // variable.
                    final int finalSecond = second;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A tick posted before the screen closes may still run afterwards.
                            // Unbinding nulls this field, so the check avoids touching released views.
                            if (tvLogoffCodeSend != null) {
                                // Tick 0 re-enables the button in blue, and every earlier tick
                                // shows the seconds left in grey.
                                if (finalSecond <= 0) {
                                    tvLogoffCodeSend.setClickable(true);
                                    tvLogoffCodeSend.setTextColor(Color.parseColor("#0091ff"));
                                    tvLogoffCodeSend.setText("发送验证码");
                                } else {
                                    tvLogoffCodeSend.setTextColor(Color.parseColor("#999999"));
                                    tvLogoffCodeSend.setText(finalSecond + "s");
                                }
                            }
                        }
                    });
                }
            }
        };
        // Stored before starting, so an onDestroy after this point interrupts it.
        timerThread = thread;
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Interrupting breaks the current sleep and ends the countdown; ticks already posted are
        // handled by the null check.
        if (timerThread != null) {
            timerThread.interrupt();
        }
        super.onDestroy();
    }
}
