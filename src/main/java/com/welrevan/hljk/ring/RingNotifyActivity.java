/*
 * Full-screen timed reminder that shows a message, says it aloud and can vibrate. On creation it
 * logs a ring event, fills the text from the "text" extra, and shows the two-hour period name, a
 * matching background and a date line for the current hour. If the saved config asks for it, it
 * starts a looping vibration. It then binds RingNotifyService, passing the spoken text, and a
 * Timer starts playback through the Iservice binder one second later. The back key is swallowed,
 * so the close button is the way out. That button stops playback, and it and onDestroy() share
 * releaseRing() to undo the timer, the vibration and the binding.
 */
package com.welrevan.hljk.ring;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.baseui.util.Utils;
import cn.melvalix.library.network.RingNotifyPrefs;
import cn.melvalix.library.network.UserPrefs;
import cn.melvalix.library.network.entity.RingNotifyInfo;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.nine.presenter.PresenterNine;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class RingNotifyActivity extends BaseActivity {
    private String msg = "";
    /**
     * Stays empty unless a user is logged in; it is passed to the service either way.
     */
    private String speechText = "";
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_range_name)
    TextView tv_range_name;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_bg_range)
    ImageView iv_bg_range;
    @BindView(R.id.iv_ring_close)
    ImageView iv_ring_close;
    private Vibrator mVibrator;

    private PresenterNine presenterNine;

    private MyConn conn;
    /**
     * Written on the main thread in onServiceConnected() and read on the Timer thread, so it is
     * volatile for cross-thread visibility.
     */
    private volatile Iservice myBinder;
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_notify;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initRing() {
        // Sends a log event with request code 1001 and the app version. The presenter's answer
        // comes back through showData() with the same code.
        presenterNine.log(1001, Utils.getVersionName(mContext), "notify_ring");
    }

    @Override
    public void setInitView() {
        presenterNine = new PresenterNine(this);
        initRing();
        // msg is null if the launching intent had no "text" extra. It is then also appended as
        // "null" to speechText.
        msg = getIntent().getStringExtra("text");
        tv_text.setText(msg);
        iv_ring_close.setOnClickListener(this);
        Calendar mCalendar = Calendar.getInstance();
        Date date = mCalendar.getTime();
        // hour is 0 to 23 and drives the period name, the background, the date line and the spoken
        // time.
        int hour = date.getHours();
        String rangeName = getRangeName(hour);
        tv_range_name.setText(rangeName);
        iv_bg_range.setImageResource(getRangeImg(hour));
        //获取当前月份
        int month = mCalendar.get(Calendar.MONTH) + 1;
        //获取当前月份的日期号码
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        String wik = "";
        // Calendar numbers the days from Sunday = 1 to Saturday = 7; wik stays empty for any other
        // value.
        switch (mCalendar.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                wik = "星期日";
                break;
            case 2:
                wik = "星期一";
                break;
            case 3:
                wik = "星期二";
                break;
            case 4:
                wik = "星期三";
                break;
            case 5:
                wik = "星期四";
                break;
            case 6:
                wik = "星期五";
                break;
            case 7:
                wik = "星期六";
                break;
        }
        // Example: 5 March at 14:xx gives "3月5日 14:00(未时) " plus the weekday. Minutes are always
        // shown as ":00", and the hour is not zero-padded (9 becomes "9:00").
        tv_time.setText(month + "月" + day + "日 " + hour + ":00" + "(" + rangeName + ") " + wik);

        if (UserPrefs.isLogin()) {
            // Example: hour 14 gives nickname + "您好，现在是中午两点，" + msg.
            speechText = UserPrefs.getUserInfo().getNickName() + "您好，现在是" + getHourFormat(hour) + "，" + msg;
        }

        RingNotifyInfo configInfo = RingNotifyPrefs.getRingNotifyConfig();
        // Vibration only when a config is saved and has shock enabled. Otherwise mVibrator stays
        // null, and releaseRing() skips it.
        if (configInfo != null && configInfo.isShock()) {
            mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            // Six 2000 ms steps alternating off and on, so the device buzzes for 2 s every 4 s.
            long pattern[] = {2000, 2000, 2000, 2000, 2000, 2000}; // 停止 开启 停止 开启
            // Repeat index 0 makes the pattern loop until cancel() is called in onClick or onDestroy.
            mVibrator.vibrate(pattern, 0);           //从下标0开始循环震动
        }

        //跑马灯效果设置开始
        tv_text.setSelected(true); //或者xml属性设置
        tv_text.setFocusable(true);//或者xml属性设置
        tv_text.setFocusableInTouchMode(true);
        //跑马灯效果设置结束

        Intent intent = new Intent(this, RingNotifyService.class);
        intent.putExtra("speechText", speechText);
        conn = new MyConn();
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives
        // asynchronously in MyConn.onServiceConnected().
        bindService(intent, conn, BIND_AUTO_CREATE);     //绑定服务的函数
        //延时1秒开始播报
        timer = new Timer();
        // Fires once after 1000 ms on the Timer's own thread. It reads the binder once, skips
        // onStart() if the connection has not arrived yet, and then cancels the timer so its
        // thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Iservice binder = myBinder;
                if (binder != null) {
                    binder.onStart();
                }
                timer.cancel();
            }
        }, 1000);

    }

    @Override
    public void showData(int resultCode, Object obj) {
        if (resultCode == 1001) {
            Log.e("APP-LOG", "NOTIFY-RING-SUCCESS");
        }

    }

    private class MyConn implements ServiceConnection {
        //连接断开时调用的函数
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
        //绑定成功调用的函数
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires the service to return a binder that implements Iservice; otherwise
            // it throws ClassCastException. onServiceDisconnected() leaves this reference as it
            // is.
            myBinder = (Iservice) service;
        }

    }


    @Override
    public void setOthers() {
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_ring_close) {
            // Exceptions from stopping playback or releasing are swallowed, so finish() always
            // runs.
            try {
                if (myBinder != null) {
                    myBinder.onStop();
                }
                releaseRing();
            } catch (Exception e) {
            }
            finish();
        }
    }

    private int getRangeImg(int hour) {
        // Two-hour periods start at odd hours: 1–2, 3–4 and so on up to 21–22. Hours 23 and 0 fall
        // through to the last return. Example: hour 14 satisfies 13 <= 14 < 15 and gives the 未时
        // image.
        if (hour >= 1 && hour < 3) {
            return R.mipmap.bg_range_choushi;
        }
        if (hour >= 3 && hour < 5) {
            return R.mipmap.bg_range_yinshi;
        }
        if (hour >= 5 && hour < 7) {
            return R.mipmap.bg_range_maoshi;
        }
        if (hour >= 7 && hour < 9) {
            return R.mipmap.bg_range_chenshi;
        }
        if (hour >= 9 && hour < 11) {
            return R.mipmap.bg_range_sishi;
        }

        if (hour >= 11 && hour < 13) {
            return R.mipmap.bg_range_wushi;
        }
        if (hour >= 13 && hour < 15) {
            return R.mipmap.bg_range_weishi;
        }
        if (hour >= 15 && hour < 17) {
            return R.mipmap.bg_range_shenshi;
        }

        if (hour >= 17 && hour < 19) {
            return R.mipmap.bg_range_youshi;
        }

        if (hour >= 19 && hour < 21) {
            return R.mipmap.bg_range_xushi;
        }
        if (hour >= 21 && hour < 23) {
            return R.mipmap.bg_range_haishi;
        }

        return R.mipmap.bg_range_zishi;
    }

    private String getRangeName(int hour) {
        // Uses the same boundaries as getRangeImg(), so the name and image always match; change
        // both together.
        if (hour >= 1 && hour < 3) {
            return "丑时";
        }
        if (hour >= 3 && hour < 5) {
            return "寅时";
        }
        if (hour >= 5 && hour < 7) {
            return "卯时";
        }
        if (hour >= 7 && hour < 9) {
            return "辰时";
        }
        if (hour >= 9 && hour < 11) {
            return "巳时";
        }

        if (hour >= 11 && hour < 13) {
            return "午时";
        }
        if (hour >= 13 && hour < 15) {
            return "未时";
        }
        if (hour >= 15 && hour < 17) {
            return "申时";
        }

        if (hour >= 17 && hour < 19) {
            return "酉时";
        }

        if (hour >= 19 && hour < 21) {
            return "戌时";
        }
        if (hour >= 21 && hour < 23) {
            return "亥时";
        }

        return "子时";
    }

    private String getHourFormat(int hour) {
        String resultStr;
        // Converts to a spoken 12-hour form, with 2 spoken as "两". Examples: 2 gives "凌晨两点", 13
        // gives "中午1点", 14 gives "中午两点", 20 gives "晚上8点". Hour 0 matches no range and gives "0点".
        if (hour > 0 && hour <= 5) {
            resultStr = "凌晨" + (hour == 2 ? "两" : hour)+"点";
        } else if (hour >= 6 && hour <= 8) {
            resultStr = "早上" + hour +"点";
        } else if (hour >= 9 && hour <= 11) {
            resultStr = "上午" + hour+"点";
        } else if (hour >= 12 && hour <= 14) {
            resultStr = "中午" + (hour == 12 ? "12" : hour - 12 == 2 ? "两" : hour - 12)+"点";
        } else if (hour >= 15 && hour <= 18) {
            resultStr = "下午" + (hour - 12)+"点";
        } else if (hour >= 19 && hour <= 23) {
            resultStr = "晚上" + (hour - 12)+"点";
        } else {
            resultStr = hour + "点";
        }
        return resultStr;
    }


    //捕获返回键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key's down event, so the back key cannot close the screen. Other keys,
        // and the back key's up event, go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy(), while the activity can still unbind its service
        // connection.
        releaseRing();
        super.onDestroy();
    }

    /**
     * Cancels the delayed start, the vibration and the service binding. Each part runs once, so
     * both the close button and onDestroy call it.
     */
    private void releaseRing() {
        if (timer != null) {
            timer.cancel();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
        if (conn != null) {
            // Unbinding a connection that is no longer bound throws IllegalArgumentException.
            // Clearing conn lets the call from onDestroy() after the close button skip this step.
            unbindService(conn);
            conn = null;
        }
    }
}
