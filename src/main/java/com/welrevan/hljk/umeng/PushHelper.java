/*
 * Sets up Umeng push and analytics and reacts to incoming pushes. preInit hands the SDK its keys.
 * init completes setup, installs the message and click handlers through pushSetting, registers for
 * a device token and registers the vendor push channels. When a voiced push arrives while the
 * voice switch is on and the hour is allowed, openRing wakes the screen and brings up the app if
 * needed. ringAndNotify then broadcasts the audio URL and opens NotifyActivity with the text
 * stored in the static text field. Clicking a notification wakes the screen and routes through
 * JumpUtil.
 */
package com.welrevan.hljk.umeng;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import cn.melvalix.library.baseui.util.ActivityUtil;
import cn.melvalix.library.baseui.util.LogUtil;
import cn.melvalix.library.network.ConfigPrefs;
import cn.melvalix.library.network.PushVoicePrefs;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.PushVoiceConfig;

import com.google.gson.Gson;
import com.welrevan.hljk.general.event.PushRegisterEvent;
import com.welrevan.hljk.general.util.JumpUtil;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.ring.NotifyActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.greenrobot.eventbus.EventBus;

public class PushHelper {

    /**
     * 预初始化
     */
    public static void preInit(Context context) {
        // Gives the push agent the app key and secret before UMConfigure.preInit, both ahead of
        // the full setup in init.
        PushAgent.setup(context, PushConstants.APP_KEY, PushConstants.MESSAGE_SECRET);
        //预初始化
        UMConfigure.preInit(context, PushConstants.APP_KEY, PushConstants.CHANNEL);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        // Full SDK setup as a phone device, with the message secret that push needs.
        UMConfigure.init(context, PushConstants.APP_KEY, PushConstants.CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, PushConstants.MESSAGE_SECRET);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        PushAgent instance = PushAgent.getInstance(context);
        // Names the package whose resources the push SDK uses.
        instance.setResourcePackageName("com.welrevan.hljk");
        // The handlers are installed before register is called, so they are already set when
        // registration starts.
        pushSetting(context);
        instance.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // The event is posted on both success and failure, so listeners read the token
                // from UserPrefs and find null when registration failed.
                UserPrefs.setDeviceToken(deviceToken);
                EventBus.getDefault().post(new PushRegisterEvent());
                //注册成功会返回device token
                LogUtil.e("友盟推送", "注册成功 deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errorMsg) {
                // Clears any earlier token, so a failed registration never leaves an old token in
                // UserPrefs.
                UserPrefs.setDeviceToken(null);
                EventBus.getDefault().post(new PushRegisterEvent());
                LogUtil.e("友盟推送", "注册失败 code:" + errCode + ", desc:" + errorMsg);
            }
        });

        // WeChat sharing setup; the file provider authority lets WeChat read shared files.
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_UMENG_MESSAGE_SECRET");

        PlatformConfig.setWXFileProvider("com.welrevan.hljk.fileProvider");


        //小米初始化
        MiPushRegistar.register(context, PushConstants.MI_ID, PushConstants.MI_KEY, false);
        //OPPO初始化
        OppoRegister.register(context, PushConstants.OPPO_KEY, PushConstants.OPPO_SECRET);
        //华为初始化
        HuaWeiRegister.register((Application) context.getApplicationContext());
        //VIVO初始化
        VivoRegister.register(context);


    }

    /**
     * Configures the notification badge and installs two handlers. The message handler decides
     * whether an arriving notification should ring, and the click handler decides where a tapped
     * notification leads.
     */
    private static void pushSetting(Context context) {

        PushAgent mPushAgent = PushAgent.getInstance(context);

        //屏蔽角标功能
        mPushAgent.setDisplayNotificationNumber(0);

        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                // super displays the notification as usual; everything after it only decides
                // whether to ring as well.
                super.dealWithNotificationMessage(context, uMessage);
                Log.e("友盟推送", "1接收消息" + uMessage.getRaw().toString());
                if (ActivityUtil.hasActivity(NotifyActivity.class)) {//如果通知页面已存在，不处理
                    return;
                }
                // The raw message JSON is mapped onto UmInfo, and a null result or a missing extra
                // stops the ring path.
                UmInfo umInfo = new Gson().fromJson(uMessage.getRaw().toString(), UmInfo.class);
                if (umInfo == null) {
                    return;
                }
                UmExtraInfo extra = umInfo.getExtra();
                if (extra == null) {
                    return;
                }
                //work_type 为1时为有声推送，还需检测开关和时间段

                boolean voiceRemind = extra.getWork_type() == 1;
                boolean timeRemind = timeAllowRing();
                PushVoiceConfig pushVoiceConfig = PushVoicePrefs.getPushVoiceConfig();
                boolean choice = pushVoiceConfig != null && pushVoiceConfig.getIs_open() == 1;
                Log.e("友盟推送", "条件判断：有声推送：" + voiceRemind + ",有声开关：" + choice + ",有声时间：" + timeRemind);
                // All three must hold. For example, work_type 1, is_open 1 and an hour inside the
                // configured window call openRing; any single false skips the ring, and the
                // notification still stays shown.
                if (timeRemind && voiceRemind && choice) {
                    openRing(context, umInfo.getBody().getText(), extra);
                }
            }

            @Override
            public Notification getNotification(Context context, UMessage msg) {
                return super.getNotification(context, msg);
            }

            /**
             * 自定义消息的回调方法（通知消息不会回调）
             */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                Log.e("友盟推送", "2接收消息" + msg.getRaw().toString());
            }
        };
        mPushAgent.setMessageHandler(messageHandler);

        /**
         * 自定义行为的回调处理
         */
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                super.openActivity(context, uMessage);

            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // super is not called, so the SDK's default launch does not run. The screen is
                // woken, then the page is chosen by JumpUtil from the parsed extra.
                wakeUp(context);
                if (uMessage.extra == null) {
                    return;
                }
                // Parse or navigation exceptions are swallowed, so a bad payload makes the click
                // do nothing beyond waking the screen.
                try {
                    Gson gson = new Gson();
                    UmInfo umInfo = gson.fromJson(uMessage.getRaw().toString(), UmInfo.class);
                    // The guard above checks the SDK's extra map, but the page is chosen from the
                    // extra parsed from the raw JSON.
                    if (umInfo.getExtra() != null) {
                        JumpUtil.startPage(context, umInfo.getExtra());
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                super.dismissNotification(context, uMessage);
            }

            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                super.dealWithCustomAction(context, uMessage);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

    }

    /**
     * 判断当前时间是不是有声推送时间
     *
     * @return 当前小时在有声推送时间段内时为true
     */
    public static boolean timeAllowRing() {
        // Returns false when no voice config is stored.
        PushVoiceConfig pushVoiceConfig = PushVoicePrefs.getPushVoiceConfig();
        if (pushVoiceConfig == null) return false;
        Date date = Calendar.getInstance().getTime();
        // Hour of day in local time, 0 to 23; minutes are ignored.
        int currentHour = date.getHours();
        int beginHour = pushVoiceConfig.getBegin_hour();
        int endHour = pushVoiceConfig.getEnd_hour();
        // Both ends are inclusive hours. With 9 to 18, 18:59 still counts because its hour is 18.
        if (beginHour < endHour) {
            if (currentHour >= beginHour && currentHour <= endHour) {
                return true;
            }
        } else if (beginHour > endHour) {
            // The window wraps past midnight. With 22 to 6, hours 23 and 3 return true and 12
            // returns false.
            if (currentHour >= beginHour || currentHour <= endHour) {
                return true;
            }
        } else {
            // Equal ends allow only that one hour.
            if (currentHour == beginHour) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shared between openRing and ringAndNotify: openRing stores the reminder text here before
     * either path calls ringAndNotify, including the delayed one. A later push overwrites it, and
     * a direct call to ringAndNotify shows whatever was stored last.
     */
    private static String text = "";

    /**
     * 唤醒屏幕，播放提醒音并打开提醒页面；APP不在前台时先启动APP
     *
     * @param context   上下文
     * @param content   提醒文字
     * @param extraInfo 推送附加信息
     */
    public static void openRing(Context context, String content, UmExtraInfo extraInfo) {
        // Any exception in this block is swallowed, so a failure simply skips the ring and the
        // page.
        wakeUp(context);
        try {

            LogUtil.e("友盟推送", "" + Calendar.getInstance().getTime().getHours());
            text = content;
            // A missing MainActivity is treated as the app being in the background. The app is
            // launched, and ringAndNotify runs on the Timer's thread one second later to give the
            // main screen time to appear.
            if (!ActivityUtil.hasActivity(MainActivity.class)) {
                LogUtil.e("友盟推送", "在后台，先打开APP");
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        LogUtil.e("友盟推送", "检查主界面加载情况:" + ActivityUtil.getTopActivityName() + "," + MainActivity.class.getName());
                        ringAndNotify(context, extraInfo);
                        // Cancelling inside the first run makes the repeating 1-second schedule
                        // fire only once.
                        timer.cancel();
                    }
                }, 1000, 1000);
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                context.startActivity(intent);
            } else {
                ringAndNotify(context, extraInfo);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Without an audio path nothing happens, neither the broadcast nor the page.
     */
    public static void ringAndNotify(Context context, UmExtraInfo extraInfo) {
        String ring_path = extraInfo.getAudio();
        if (TextUtils.isEmpty(ring_path)) {
            return;
        }
        if (!ring_path.toLowerCase().startsWith("http")) {
            ring_path = ConfigPrefs.getOssUrl() + ring_path;
        }
        Intent intent = new Intent();
        intent.setAction("PUSH.MSG.RING.START");
        intent.putExtra("audio", ring_path);
        context.sendBroadcast(intent);
        Intent notifyIntent = new Intent(context, NotifyActivity.class);
        // NEW_TASK is needed because the context here may be a service or the application rather
        // than an activity.
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        notifyIntent.putExtra("text", text);
        context.startActivity(notifyIntent);
    }

    /**
     * Does nothing when the screen is already interactive.
     */
    public static void wakeUp(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (!powerManager.isInteractive()) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. The lock is
            // released straight away, and the 1000 ms timeout caps it in any case.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "ScreenOn");
            wakeLock.acquire(1000);
            wakeLock.release();
        }
    }

    //添加别名userId，loginType是应用自定义的Alias类型
    public static void setAlias(Application application, int userId, String loginType) {
        // The alias is the user id as a string under the given alias type; the callback only logs,
        // and both outcomes log the same way.
        PushAgent.getInstance(application).setAlias(userId + "", loginType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                if (isSuccess) {
                    LogUtil.e("友盟推送", "别名绑定-->" + message);
                } else {
                    LogUtil.e("友盟推送", "别名绑定-->" + message);
                }
            }
        });
    }

    //移除别名userId，loginType是应用自定义的Alias类型
    public static void removeAlias(Application application, int userId, String loginType) {
        // Removes the same userId/loginType pair set by setAlias; the result is only logged.
        PushAgent.getInstance(application).deleteAlias(userId + "", loginType, new UPushAliasCallback() {
            @Override
            public void onMessage(final boolean b, final String s) {
                if (b) {
                    LogUtil.e("友盟推送", "移除别名-->" + s);
                } else {
                    LogUtil.e("友盟推送", "移除别名-->" + s);
                }
            }
        });
    }

    /**
     * Moves this app's task to the front, and does nothing if no task is found.
     */
    public static void bring2Front(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop, up to 100 running tasks are scanned for the first one whose top
            // activity belongs to this package.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo info : tasks) {
                if (info.topActivity.getPackageName().equals(context.getPackageName())) {
                    am.moveTaskToFront(info.id, 0);
                    return;
                }
            }
        } else {
            // From Lollipop on, getAppTasks lists only this app's tasks, and the loop brings the
            // first of them to the front and then stops.
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            for (ActivityManager.AppTask task : tasks) {
                task.moveToFront();
                break;
            }
        }
    }

}
