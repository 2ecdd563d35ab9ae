/*
 * Counts down from a given number of seconds, once per second on a Timer thread, sending each
 * remaining value to a Handler and resetting when it reaches zero. tick, start and cancelTimer
 * synchronize on the instance because tick runs on the timer thread while the others are called
 * from outside.
 */
package com.welrevan.hljk.general.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 运行时间计时器
 */
public class DurationTimer {
    private Timer timer;
    private int mRunDuration = 3;
    private int mMaxDuration = 3;
    private Handler mHandler;

    /**
     * The timer is created here, so isStop returns false even before start is called.
     */
    public DurationTimer(int duration, Handler handler) {
        mMaxDuration = duration;
        timer = new Timer();
        mRunDuration = duration;
        mHandler = handler;
    }

    //通过handler传递给主页面
    private void sendMsgToView() {
        Message message = mHandler.obtainMessage();
        message.arg1 = 1;
        // arg2 carries the seconds left; what and arg1 are both 1.
        message.arg2 = mRunDuration;
        message.what = 1;
        mHandler.sendMessage(message);
    }

    /**
     * This field initializer runs before the constructor body, so the first start schedules this
     * task on the constructor's timer.
     */
    TimerTask timerTask = newTask();

    private TimerTask newTask() {
        return new TimerTask() {
            @Override
            public void run() {
                tick();
            }
        };
    }

    private synchronized void tick() {
        if (timer == null) {
            return;
        }
        // Example: a duration of 3 sends 2, 1 and 0 at 0 s, 1 s and 2 s, then stops.
        mRunDuration--;
        sendMsgToView();
        if (mRunDuration == 0) {
            cancelTimer();
        }
    }

    public boolean isStop() {
        return timer == null;
    }

    public synchronized void start() {
        if (timer == null) {
            timer = new Timer();
            // A cancelled Timer or an already scheduled TimerTask cannot be scheduled again, so
            // both are rebuilt after cancelTimer.
            timerTask = newTask();
        }
        timer.schedule(timerTask, 0, 1000);
    }

    public synchronized void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        mRunDuration = mMaxDuration;
    }
}
