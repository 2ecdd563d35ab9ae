/*
 * Builds the settings screen, whose content depends on login state, and handles sign-out. When a
 * user is signed in, the password, account-deletion and sign-out entries show, and a push-switch
 * config is requested with request number 0. Its reply in showData decides whether the push row
 * appears and wires the switch to the stored push_show flag. Confirming sign-out clears the saved
 * user and calls the device-unbind API. That call's onFinish broadcasts a zero cart count and an
 * IM logout, drops the push alias, clears user and token, resets the guide flag, posts
 * UserInfoEvent and closes the screen.
 */
package com.welrevan.hljk.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.basic.BaseDialog;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiCallBack;
import cn.melvalix.library.network.entity.RespNoData;

import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.api.ApiImpl;
import com.welrevan.hljk.general.event.UserInfoEvent;
import com.welrevan.hljk.general.ui.AppUpdateActivity;
import com.welrevan.hljk.general.ui.LoginResetActivity;
import com.welrevan.hljk.http.LocalData;
import com.welrevan.hljk.mine.entity.ConfigInfo;
import com.welrevan.hljk.mine.entity.TongueUserInfo;
import com.welrevan.hljk.mine.presenter.PresenterMine;
import com.welrevan.hljk.ring.RingNotifySettingActivity;
import com.welrevan.hljk.umeng.PushHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * @ Description: 舌图-我的-设置
 */

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_alarm_set)
        TextView tvAlarmSet;
    @BindView(R.id.tv_change_pwd)
        TextView tvChangePwd;
    @BindView(R.id.tv_version_update)
        TextView tvVersionUpdate;
    @BindView(R.id.tv_version_name)
        TextView tvVersionName;
    @BindView(R.id.tv_about_app)
        TextView tvAboutApp;
    @BindView(R.id.tv_logoff_app)
        TextView tvLogoffApp;
    @BindView(R.id.tv_exit_app)
        TextView tvExitApp;
    @BindView(R.id.rl_push)
    RelativeLayout rl_push;
    @BindView(R.id.switch_open)
    Switch switch_open;
    /**
     * Set from the latest push-switch reply; only showData writes or reads it.
     */
    private boolean isPushOpen = false;


    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity;
    }

    /**
     * Only the base handling runs; this screen reads no extras.
     */
    @Override
    public void handIntent(Intent intent) {
        super.handIntent(intent);
    }

    @Override
    public void setInitView() {
        setTopBarTitle("设置");

        tvVersionName.setText(cn.melvalix.library.baseui.util.Utils.getVersionName(mContext));

        // Signed-out users never see the push row, and signed-in users see it only after the
        // config reply enables it.
        if (UserPrefs.isLogin()) {
            tvChangePwd.setVisibility(View.VISIBLE);
            tvLogoffApp.setVisibility(View.VISIBLE);
            tvExitApp.setVisibility(View.VISIBLE);
            initPushSwitch();

        } else {
            tvChangePwd.setVisibility(View.GONE);
            tvLogoffApp.setVisibility(View.GONE);
            tvExitApp.setVisibility(View.GONE);
            rl_push.setVisibility(View.GONE);
        }
        // Listeners are set even on hidden entries; a GONE view cannot be tapped, so they only
        // matter when signed in.
        tvChangePwd.setOnClickListener(this);
        tvVersionUpdate.setOnClickListener(this);
        tvAboutApp.setOnClickListener(this);
        tvLogoffApp.setOnClickListener(this);
        tvExitApp.setOnClickListener(this);
        tvAlarmSet.setOnClickListener(this);
    }

    private void initPushSwitch() {
        // A new presenter is made for each call, and its result comes back through showData with
        // request number 0.
        PresenterMine presenterMine = new PresenterMine(this);
        presenterMine.getPushSwitch(0);
    }

    /**
     * Click listeners are set in setInitView, so nothing is needed here.
     */
    @Override
    public void setOthers() {

    }

    @Override
    public void showData(int no, Object data) {
        // The reply may arrive after the screen has closed, and in that case the views are left
        // alone.
        if (null == mContext ||
                mContext.isDestroyed() ||
                 mContext.isFinishing()) {
            return;
        }
        switch (no){
            case 0:
                if(null == data){return;}
                ConfigInfo configInfo = (ConfigInfo) data;
                if(null == configInfo){return;}
                // Only the exact string 1 turns the push row on; any other value hides it.
                isPushOpen = configInfo.getValue().equals("1");
                if(isPushOpen){
                    rl_push.setVisibility(View.VISIBLE);
                    // The listener is removed before setChecked so that restoring the saved state
                    // does not write it back. push_show defaults to true when it was never stored.
                    switch_open.setOnCheckedChangeListener(null);
                    boolean push_show = UserPrefs.getPrefsBooleanValue("push_show", true);
                    switch_open.setChecked(push_show);
                    switch_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            UserPrefs.setPrefsBooleanValue("push_show",isChecked);
                        }
                    });
                }else {
                    rl_push.setVisibility(View.GONE);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_alarm_set://闹铃设置
                Intent settingSoundIntent = new Intent(mContext, RingNotifySettingActivity.class);
                startActivity(settingSoundIntent);
                break;
            case R.id.tv_change_pwd://修改密码
                LoginResetActivity.actionStart(SettingActivity.this, false);
                break;
            case R.id.tv_version_update://版本更新
                AppUpdateActivity.actionStart(mContext, false);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.tv_about_app://关于app
                Intent intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_logoff_app://注销账号
                SettingLogoffActivity.actionStart(SettingActivity.this);
                break;
            case R.id.tv_exit_app://退出登录
                showDialogExit();
                break;
            default:
                break;
        }
    }

    private void showDialogExit() {
        BaseDialog.showDialog(mContext, null, "确定要退出登录吗？", "取消", "退出", null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退出更新用户数据
                        new TongueUserInfo().setSaveUser(null);
                        // The saved user is cleared before the network call starts, so this step
                        // does not depend on the unbind reply.
                        unBindDeviceToken();
                    }
                }, false);
    }

    //退出登录时，解绑设备id
    private void unBindDeviceToken() {
        // onSuccess only logs and onFail is empty; all local sign-out steps sit in onFinish.
        ApiImpl.unBindDeviceToken(mContext, false, new ApiCallBack<RespNoData>() {
            @Override
            public void onStart() {
                BaseDialog.showDialogLoading(mContext, "正在退出...");
            }

            @Override
            public void onFinish() {
                BaseDialog.dismissDialog();

                //清空购物车数量
                Intent intent = new Intent();
                // This is the same action string as SettingLogoffActivity.UPDATE_CART_COUNT, and
                // count 0 tells receivers the cart is empty.
                intent.setAction("UPDATE.CART.MSG");
                intent.putExtra("count", 0);
                sendBroadcast(intent);
                //退出 im
                Intent intentLogout = new Intent();
                intentLogout.setAction("com.im.logout");
                sendBroadcast(intentLogout);
                //解绑推送
                PushHelper.removeAlias(getApplication(), UserPrefs.getUserInfo().getId(),
                        "HLJK_Alias_Android_Typ");
                // The alias removal above reads the user id from UserPrefs, so it must run before
                // the user is cleared here.
                UserPrefs.setUserInfo(null);
                UserPrefs.setAccessToken(null);

                // Only sign-out resets the guide status; account deletion in SettingLogoffActivity
                // skips this step.
                LocalData.setGuideStatus(false);

                // Listeners are told the user changed before the screen closes.
                EventBus.getDefault().post(new UserInfoEvent());
                SettingActivity.this.finish();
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
     * onResume and onPause only delegate to the base class.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
