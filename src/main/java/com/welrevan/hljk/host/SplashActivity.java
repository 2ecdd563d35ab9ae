/*
 * Shows a splash screen that first gates start-up on a user agreement dialog, then initialises
 * SDKs, fetches app config and a splash image, and counts down three seconds before moving on.
 * Nothing else starts until the agreement is accepted. Accepting now, or having accepted before,
 * both lead to starDelayed, which starts the config request and the countdown. Presenter results
 * come back through showData keyed by tag, and the config reply (tag 0) triggers the splash image
 * request (tag 1). At zero the launch event is logged and initVersion routes to the update screen
 * when online, otherwise straight to MainActivity.
 */
package com.welrevan.hljk.host;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.SysHelper;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.api.ApiConfig;
import cn.melvalix.library.network.entity.AppConfigInfo;
import cn.melvalix.library.network.entity.LocationInfo;

import com.amap.api.location.AMapLocation;
import com.fendelio.common.utils.LogUtils;
import com.fendelio.common.view.nicedialog.BaseNiceDialog;
import com.fendelio.common.view.nicedialog.NiceDialog;
import com.fendelio.common.view.nicedialog.ViewConvertListener;
import com.fendelio.common.view.nicedialog.ViewHolder;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.general.ui.AppUpdateActivity;
import com.welrevan.hljk.host.presenter.PresenterHost;
import com.welrevan.hljk.host.sub.GlideUtils;
import com.welrevan.hljk.nine.presenter.PresenterNine;
import com.welrevan.hljk.nine.ui.WebH5Activity;
import com.welrevan.hljk.umeng.PushHelper;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

import java.util.List;

/**
 * Description:开屏页面
 * 用于显示开屏广告
 */
public class SplashActivity extends BaseActivity {

    @BindView(R.id.tv_splash_time)
    TextView tvSplashTime;
    @BindView(R.id.iv_splash_ad)
    ImageView ivSplashAd;

    private PresenterHost presenterHost;
    private PresenterNine presenterNine;
    /**
     * Set by getLocationInfo's callback: true only when a location arrived with error code 0.
     */
    boolean locationStatus = false;

    /**
     * Seconds left on the countdown. Each handler message lowers it by one, so the first tick
     * shows 2s and the third, about three seconds after starDelayed, reaches zero.
     */
    private int countdownTime = 3;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            countdownTime--;
            // The bound view may already have been cleared, so each access is null-checked.
            if (tvSplashTime != null) {
                tvSplashTime.setText(countdownTime + "s");
            }
            // At zero the badge is hidden and no further tick is scheduled. removeMessages drops
            // any queued tick before navigation starts.
            if (countdownTime == 0) {
                if (tvSplashTime != null) {
                    tvSplashTime.setVisibility(View.GONE);
                }
                handler.removeMessages(0);
                initLaunch();
                initVersion();
            } else {
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        }
    };

    private void initLaunch() {
        // Reports a launch event with the app version. Tag 1001 is the one showData handles by
        // only logging.
        presenterNine.log(1001, Utils.getVersionName(mContext), "launch");
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    public void setInitView() {
        // Both presenters are created before showAgreement, because both of its paths reach
        // starDelayed, which uses presenterHost.
        presenterHost = new PresenterHost(this);
        presenterNine = new PresenterNine(this);
        showAgreement();
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void showData(final int tag, final Object result) {
        // Results can arrive after the screen has started closing, and they are dropped then so no
        // view or request is touched.
        if (mContext == null || mContext.isDestroyed() || mContext.isFinishing()) {
            return;
        }
        switch (tag) {
            case 0:
                // Stored config is wiped before saving, so a null result leaves none stored. The
                // splash image request is chained here so it runs only after config returns.
                ConfigPrefs.clearAllPrefs();
                if (result != null) {
                    ConfigPrefs.setAppConfigInfo((AppConfigInfo) result);
                }
                presenterHost.getSplashAdDiagrame(1);
                break;
            case 1:
                // Only the first entry is shown, and it must be a URL string. An empty list leaves
                // the image view unchanged.
                List splashAdImages = (List) result;
                if (splashAdImages.size() > 0) {
                    String imageUrl = (String) splashAdImages.get(0);
                    GlideUtils.loadImageCC(mContext, imageUrl, ivSplashAd);
                }
                break;

            case 1001:
                Log.e("APP-LOG", "LAUNCH-SUCCESS");
                break;
        }
    }

    private void starDelayed() {
        // Turns push display on, requests app config (answered as tag 0) and schedules the first
        // countdown tick one second out.
        UserPrefs.setPrefsBooleanValue("push_show", true);
        presenterHost.getAppConfigInfo(0);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    public void showAgreement() {
        // The dialog cannot be dismissed by tapping outside, and cancel exits the app, so confirm
        // is the only way forward.
        if (!UserPrefs.isAgreementAccept()) {
            NiceDialog mDialog = NiceDialog.init();
            mDialog.setLayoutId(R.layout.view_dialog_agreement)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            //绑定控件
                            TextView agreementTitle = holder.getView(R.id.tv_agreement_title);
                            final TextView agreementContent = holder.getView(R.id.tv_agreement_content);
                            TextView agreementClose = holder.getView(R.id.tv_agreement_cancel);
                            TextView agreementConfirm = holder.getView(R.id.tv_agreement_confirm);
                            changeColor(agreementContent);
                            agreementClose.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HostApp.setExitApp(mContext);
                                }
                            });
                            holder.setOnClickListener(R.id.tv_agreement_confirm, new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View v) {
                                    // The order matters. SDKs and push register only after
                                    // consent, and the acceptance is saved so the next launch
                                    // skips the dialog before start-up continues.
                                    mDialog.dismiss();
                                    HostApp.getInstance().initSdk();
                                    pushOnceInit();
                                    UserPrefs.setAgreementAccept(true);
                                    starDelayed();
                                }
                            });
                        }
                    })
                    .setOutCancel(false)
                    .show(getSupportFragmentManager());
        } else {
            // Already accepted: SDK init and start-up run without showing the dialog.
            HostApp.getInstance().initSdk();
            starDelayed();
        }
    }

    private void initVersion() {
        Log.i("trace", "initVersion");
        // When online, the update check screen opens and this screen is not finished on that path.
        // When offline, the main screen opens directly.
        if (SysHelper.isNetWorkConnected(this)) {
            AppUpdateActivity.actionStart(mContext,true);
        } else {
            Log.i("trace", "startIndex");
            startIndex();
        }
    }

    private void startIndex() {
        MainActivity.actionStart(mContext);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears pending ticks so the countdown cannot log or navigate after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /***
     *  服务协议高亮
     */
    class TextViewURLSpan1 extends ClickableSpan {

        /**
         * The empty override keeps the default link underline and colour from being drawn. The
         * colour comes from the ForegroundColorSpan set in changeColor.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_SERVICE, -1, "服务协议");
        }
    }

    /***
     * 隐私政策高亮
     */
    class TextViewURLSpan2 extends ClickableSpan {
        /**
         * As in TextViewURLSpan1, no default link styling is drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
        }

        @Override
        public void onClick(View widget) {
            WebH5Activity.actionStart(mContext, ApiConfig.API_AGREEMENT_PRIVACY, -1, "隐私政策");
        }
    }

    // 初始化设备推送,用于友盟推送初始化
    private void pushOnceInit() {
        // PushHelper setup runs before registration. A successful registration's device token is
        // saved on the UI thread.
        PushHelper.init(getApplicationContext());
        PushAgent.getInstance(getApplicationContext()).register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(final String deviceToken) {
                LogUtils.LogI("友盟推送", "首页注册设备-->" + deviceToken);
                //注册成功会返回device token
                runOnUiThread(() -> UserPrefs.setDeviceToken(deviceToken));
            }

            @Override
            public void onFailure(String s, String s1) {
                // Failures are only logged, so no token is stored and start-up is not blocked.
                LogUtils.LogE("友盟推送", "首页注册设备-->code:" + s + " msg:" + s1);
            }
        });
    }

    /***
     * 定位
     */
    public void getLocationInfo() {
        final HostApp instance = HostApp.getInstance();
        // Requests a location fix. The callback stores the result or clears it, stops location
        // updates, then continues to initVersion whatever the outcome.
        instance.initLocation(true, (AMapLocation aMapLocation) -> {
            if (null != aMapLocation) {
                StringBuffer locationInfo = new StringBuffer();
                // Error code 0 is the success case. Any other code, or a null result, counts as
                // failure.
                if (aMapLocation.getErrorCode() == 0) {
                    locationStatus = true;
                } else {
                    locationStatus = false;
                }
            } else {
                locationStatus = false;
            }
            if (locationStatus) {
                // Stores the area code with longitude and latitude. On failure a null clears any
                // earlier location.
                LocationInfo locationInfo = new LocationInfo(aMapLocation.getAdCode(), aMapLocation.getLongitude(), aMapLocation.getLatitude());
                ConfigPrefs.setLocationInfo(locationInfo);
            } else {
                ConfigPrefs.setLocationInfo(null);
            }
            HostApp.getInstance().stopLocation();
            initVersion();
        });
    }

    /*
       隐私政策及用户协议点击事件高亮处理
   */
    public void changeColor(TextView view) {
        // The string resource must contain both bracketed titles. Each span runs from the title's
        // index to index + 6, the length of a title including its brackets, so a title at index 10
        // covers 10 to 16.
        String text = getString(R.string.agreement_text_first);
        SpannableStringBuilder spannableBuilder1 = new SpannableStringBuilder(text);
        spannableBuilder1.setSpan(new TextViewURLSpan1(), text.indexOf("《服务协议》"), text.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cr_blue)), text.indexOf("《服务协议》"), text.indexOf("《服务协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableBuilder1.setSpan(new TextViewURLSpan2(), text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableBuilder1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cr_blue)), text.indexOf("《隐私政策》"), text.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableBuilder1);
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
