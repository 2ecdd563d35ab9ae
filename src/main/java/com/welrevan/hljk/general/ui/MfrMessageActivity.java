/*
 * Handles a tap on a vendor push notification by reading the message body, making sure the main
 * activity is running, then parsing the body and jumping to the page it names before closing
 * itself. When the main activity is absent, it launches the app and polls every second through the
 * handler until IS_UPAPP is true. After that it waits one more second before it handles the
 * message.
 */
package com.welrevan.hljk.general.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.melvalix.library.baseui.util.ActivityUtil;
import cn.melvalix.library.baseui.util.LogUtil;

import com.google.gson.Gson;
import com.welrevan.hljk.R;
import com.welrevan.hljk.general.util.JumpUtil;
import com.welrevan.hljk.host.MainActivity;
import com.welrevan.hljk.umeng.UmInfo;
import com.umeng.message.UmengNotifyClickActivity;

/**
 * 友盟厂商推送
 * ================================================
 */
public class MfrMessageActivity extends UmengNotifyClickActivity {
    /**
     * Static flag polled by the handler; nothing in this class sets it, so handling waits until
     * other code sets it to true.
     */
    public static boolean IS_UPAPP = false;

    private String body = "";
    // 0: 等待应用启动完成；1: 处理推送消息
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (!IS_UPAPP) {
                        // Reschedules itself every second while the app is not ready, with no
                        // limit on the number of retries.
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        handler.sendEmptyMessageDelayed(1, 1000);
                    }
                    break;
                case 1:
                    doMessage();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_activity);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        intent.getExtras();
        // Kept in a field because doMessage reads it later, possibly after the delayed handler
        // messages.
        body = intent.getStringExtra("body");
        if (ActivityUtil.hasActivity(MainActivity.class)) {
            doMessage();
        } else {
            Intent intent1 = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent1);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    private void doMessage() {
        Log.e("友盟厂商推送", "body: " + body);
        if (!TextUtils.isEmpty(body)) {
            try {
                // Parse failures are caught below and only logged.
                UmInfo umInfo = new Gson().fromJson(body, UmInfo.class);
                if (umInfo == null) {
                    LogUtil.e("友盟厂商推送", "body transfor error，umInfo is null");
                } else {
                    if (umInfo.getExtra() != null) {
                        LogUtil.e("友盟厂商推送", "success");
                        JumpUtil.startPage(this, umInfo.getExtra());
                    } else {
                        LogUtil.e("友盟厂商推送", "umInfo.getExtra() is null");
                    }
                }
            } catch (Exception e) {
                LogUtil.e("友盟厂商推送", "body transfor error:" + e.toString());
            }
        } else {
            Log.e("友盟厂商推送", "body is null");
        }

        // Runs whether or not the body was handled, so this screen always closes after one
        // attempt.
        finish();
    }
}
