/*
 * Full-screen alarm reminder that shows the text passed in the "text" intent extra. On setup it
 * takes the current hour, picks a traditional two-hour period name and a matching background
 * image, and builds a date line; for a logged-in user it also builds a spoken greeting in
 * speechText. The close button and any key press both send the "PUSH.MSG.RING.STOP" broadcast so
 * the ringing stops. getRangeName and getRangeImg use the same hour bins and must stay in step.
 */
package com.welrevan.hljk.ring;

import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.melvalix.library.network.UserPrefs;

import com.gyf.immersionbar.ImmersionBar;
import com.welrevan.hljk.R;
import com.welrevan.hljk.base.BaseActivity;
import com.welrevan.hljk.sub.GlideUtils;

import java.util.Calendar;

public class NotifyActivity extends BaseActivity {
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
    private String msg = "";
    private String speechText = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void setInitView() {

        msg = getIntent().getStringExtra("text");
        tv_text.setText(msg);
        iv_ring_close.setOnClickListener(this);

        Calendar c = Calendar.getInstance();
        // The hour is 0 to 23 in local time and drives the period name, the image and the spoken
        // hour.
        int hour = c.getTime().getHours();

        String rangeType = getRangeName(hour);
        tv_range_name.setText(rangeType);

        // Loads the image through GlideUtils into the background view.
        GlideUtils.loadImage(mContext, getRangeImg(hour), iv_bg_range);

        //获取月份
        int month = c.get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, which is why the line above adds 1, and DATE is the day of
        // the month.
        int day = c.get(Calendar.DATE);
        String week = "";
        // Each of the seven weekday constants maps to its Chinese weekday name.
        switch (c.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                week = "星期日";
                break;
            case Calendar.MONDAY:
                week = "星期一";
                break;
            case Calendar.TUESDAY:
                week = "星期二";
                break;
            case Calendar.WEDNESDAY:
                week = "星期三";
                break;
            case Calendar.THURSDAY:
                week = "星期四";
                break;
            case Calendar.FRIDAY:
                week = "星期五";
                break;
            case Calendar.SATURDAY:
                week = "星期六";
                break;
        }
        // Shows only the whole hour; for example, 14:37 on 5 March gives "3月5日 14:00(未时)" followed
        // by the weekday.
        tv_time.setText(month + "月" + day + "日 " + hour + ":00" + "(" + rangeType + ") " + week);
        if (UserPrefs.isLogin()) {
            // For example, nickname A at hour 20 gives "A您好，现在是晚上8点，" followed by the reminder
            // text.
            speechText = UserPrefs.getUserInfo().getNickName() + "您好，现在是" + getHourFormat(hour) + "，" + msg;
        }

        //设置选中和焦点以启用跑马灯效果
        tv_text.setSelected(true);
        tv_text.setFocusable(true);
        tv_text.setFocusableInTouchMode(true);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void showData(int type, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ring_close:
                // The action string must match the one the ringing side listens for, or the alarm
                // keeps sounding after the screen closes.
                Intent intent3 = new Intent();
                intent3.setAction("PUSH.MSG.RING.STOP");
                sendBroadcast(intent3);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Turns a 24-hour value into a spoken Chinese time: 2 gives 凌晨两点, 12 gives 中午12点, 13 gives
     * 中午1点, 14 gives 中午两点 and 20 gives 晚上8点. Hour 0 falls through to the last branch and gives
     * "0点".
     */
    private String getHourFormat(int hour) {
        String timeString = "";
        if (hour > 0 && hour <= 5) {
            timeString = "凌晨";
            if (hour == 2) {
                timeString += "两";
            } else {
                timeString += hour;
            }
            timeString += "点";
        } else if (hour >= 6 && hour <= 8) {
            timeString = "早上" + hour + "点";
        } else if (hour >= 9 && hour <= 11) {
            timeString = "上午" + hour + "点";
        } else if (hour >= 12 && hour <= 14) {
            timeString = "中午";
            if (hour == 12) {
                hour = 12;
            } else {
                hour = hour - 12;
            }
            if (hour == 2) {
                timeString += "两";

            } else {
                timeString += hour;
            }
            timeString += "点";
        } else if (hour >= 15 && hour <= 18) {
            timeString = "下午" + (hour - 12) + "点";
        } else if (hour >= 19 && hour <= 23) {
            timeString = "晚上" + (hour - 12) + "点";
        } else {
            timeString = hour + "点";
        }

        return timeString;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key, volume keys included, stops the ringing before the default handling runs; the
        // back key then closes the screen as usual.
        Intent intent3 = new Intent();
        intent3.setAction("PUSH.MSG.RING.STOP");
        sendBroadcast(intent3);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Hours 23 and 0 match none of the bins and fall to the else branch, so they get the 子时 image.
     */
    private int getRangeImg(int hour) {
        int rangeImg;
        if (hour >= 1 && hour < 3) {//丑时 01:00-02:59
            rangeImg = R.mipmap.bg_range_choushi;
        } else if (hour >= 3 && hour < 5) {//寅时 03:00-04:59
            rangeImg = R.mipmap.bg_range_yinshi;
        } else if (hour >= 5 && hour < 7) {//卯时 05:00-06:59
            rangeImg = R.mipmap.bg_range_maoshi;
        } else if (hour >= 7 && hour < 9) {//辰时 07:00-08:59
            rangeImg = R.mipmap.bg_range_chenshi;
        } else if (hour >= 9 && hour < 11) {//巳时 09:00-10:59
            rangeImg = R.mipmap.bg_range_sishi;
        } else if (hour >= 11 && hour < 13) {//午时 11:00-12:59
            rangeImg = R.mipmap.bg_range_wushi;
        } else if (hour >= 13 && hour < 15) {//未时 13:00-14:59
            rangeImg = R.mipmap.bg_range_weishi;
        } else if (hour >= 15 && hour < 17) {//申时 15:00-16:59
            rangeImg = R.mipmap.bg_range_shenshi;
        } else if (hour >= 17 && hour < 19) {//酉时 17:00-18:59
            rangeImg = R.mipmap.bg_range_youshi;
        } else if (hour >= 19 && hour < 21) {//戌时 19:00-20:59
            rangeImg = R.mipmap.bg_range_xushi;
        } else if (hour >= 21 && hour < 23) {//亥时 21:00-22:59
            rangeImg = R.mipmap.bg_range_haishi;
        } else {
            rangeImg = R.mipmap.bg_range_zishi;
        }
        return rangeImg;
    }

    /**
     * Uses the same bins as getRangeImg, so hours 23 and 0 also map to 子时 here.
     */
    private String getRangeName(int hour) {
        String rangeName;
        if (hour >= 1 && hour < 3) {//丑时 01:00-02:59
            rangeName = "丑时";
        } else if (hour >= 3 && hour < 5) {//寅时 03:00-04:59
            rangeName = "寅时";
        } else if (hour >= 5 && hour < 7) {//卯时 05:00-06:59
            rangeName = "卯时";
        } else if (hour >= 7 && hour < 9) {//辰时 07:00-08:59
            rangeName = "辰时";
        } else if (hour >= 9 && hour < 11) {//巳时 09:00-10:59
            rangeName = "巳时";
        } else if (hour >= 11 && hour < 13) {//午时 11:00-12:59
            rangeName = "午时";
        } else if (hour >= 13 && hour < 15) {//未时 13:00-14:59
            rangeName = "未时";
        } else if (hour >= 15 && hour < 17) {//申时 15:00-16:59
            rangeName = "申时";
        } else if (hour >= 17 && hour < 19) {//酉时 17:00-18:59
            rangeName = "酉时";
        } else if (hour >= 19 && hour < 21) {//戌时 19:00-20:59
            rangeName = "戌时";
        } else if (hour >= 21 && hour < 23) {//亥时 21:00-22:59
            rangeName = "亥时";
        } else {
            rangeName = "子时";
        }
        return rangeName;

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ring_notify;
    }
}
