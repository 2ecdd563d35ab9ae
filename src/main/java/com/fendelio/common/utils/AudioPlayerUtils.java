/*
 * Plays one URL per instance and reports progress once a second. setAudioUrl resets the player and
 * prepares it synchronously, and startPlayer starts it and schedules a repeating task on a
 * one-thread scheduler. That task posts message 1 to the handler, which reads position and
 * duration in whole seconds and passes the listener the fraction and both times as hh:mm:ss text.
 * destory shuts the scheduler down and releases the player, after which the instance cannot be
 * started again.
 */
package com.fendelio.common.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AudioPlayerUtils {

    private Context context;
    MediaPlayer mMediaPlayer;
    private Boolean isPlaying = false;
    private ScheduledExecutorService mScheduledExecutorService;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this object, so
     * construction must happen on a thread that has one, and the listener is called on that
     * thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mMediaPlayer != null) {
                    // Example: position 30500 ms and duration 120000 ms give 30 and 120 seconds,
                    // so the listener gets 0.25, "00:00:30" and "00:02:00".
                    int playerTime = (mMediaPlayer.getCurrentPosition()) / 1000;
                    int timeTotal = mMediaPlayer.getDuration() / 1000;
                    if (null != listener) {
                        listener.onChange(((float) playerTime / (float) timeTotal), getTime(playerTime), getTime(timeTotal));
                    }
                }
            }
        }
    };
    onProgressChangeListener listener;

    public AudioPlayerUtils(Context context) {
        this.context = context;
        initMedia();
    }

    /**
     * 时间转换
     */
    private String getTime(int timeSecond) {
        // Example: 3725 seconds gives hour 1, minute 2, second 5 and returns "01:02:05"; hours of
        // ten or more are printed unpadded.
        int hour = timeSecond / 3600;
        int minute = (timeSecond - hour * 3600) / 60;
        int second = timeSecond % 60;

        StringBuffer st = new StringBuffer();
        if (hour < 10) {
            st.append("0" + hour);
        } else {
            st.append(hour);
        }
        if (minute < 10) {
            st.append(":0" + minute);
        } else {
            st.append(":" + minute);
        }
        if (second < 10) {
            st.append(":0" + second);
        } else {
            st.append(":" + second);
        }
        return st.toString();

    }

    /**
     * 播放进度改变
     */
    public void seekPlay(int progress) {
        // progress is a percentage; with a 200000 ms duration, 25 becomes position 50000 ms.
        // Multiplying before dividing keeps integer precision.
        int position = progress * mMediaPlayer.getDuration() / 100;
        mMediaPlayer.seekTo(position);
        mMediaPlayer.start();
    }

    public void initMedia() {
        // With only one thread, progress ticks never run at the same time.
        mScheduledExecutorService = Executors.newScheduledThreadPool(1);
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * 设置播放资源
     */
    public void setAudioUrl(String url) {
        try {
            // The player is reset first, so a player that already has a source can take a new one.
            if (null == mMediaPlayer) {
                mMediaPlayer = new MediaPlayer();
            }
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();

        } catch (IOException e) {
            e.printStackTrace();
            // A source that could not be loaded leaves no player, so startPlayer has nothing to start.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * 播放
     */
    public void startPlayer(String url) {
        if (mMediaPlayer == null) {
            // A failed setAudioUrl leaves the player null, so this returns without starting or
            // scheduling anything.
            return;
        }
        isPlaying = true;
        mMediaPlayer.start();
        startRun();

    }

    /**
     * 每秒发送一次进度更新
     */
    private void startRun() {
        // The task runs on the scheduler thread and so only posts a message. The handler is
        // checked because destory sets it to null. The first run is immediate, then one follows
        // every 1000 ms.
        mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                if (null != handler)
                    handler.sendMessage(message);
            }
        }, 0L, 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 暂停
     */
    public void pausePlayer() {
        // The ticks keep running while paused, so the listener still receives the unchanged
        // position each second.
        isPlaying = false;
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }

    }

    /**
     * 销毁
     */
    public void destory() {
        isPlaying = false;
        handler = null;
        // After shutdown the scheduler rejects new tasks, so this instance cannot schedule
        // progress updates again.
        mScheduledExecutorService.shutdown();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Reflects only the calls made here; playback reaching its end does not clear it.
     */
    public Boolean getPlaying() {
        return isPlaying;
    }

    /**
     * 播放监听
     */
    public void setListener(onProgressChangeListener listener) {
        this.listener = listener;
    }

    /**
     *Handler 进度回调
     */
    public interface onProgressChangeListener {
        void onChange(float progress, String pString, String timeTotal);
    }
}
