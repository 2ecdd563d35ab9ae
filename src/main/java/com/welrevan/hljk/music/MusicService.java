/*
 * Bound service that plays one audio URL at a time with a single MediaPlayer and feeds progress to
 * the caller. Clients drive it through the IMusicService binder: onInit stops the current track,
 * then builds and prepares a player for the new URL, and the prepared callback starts playback
 * through play. play sets AppConstants.SERVICE_MUSIC_RUNNING, reports the duration and starts a
 * Timer that reports the position every 100 ms to the OnMusicListener. stop releases the player,
 * cancels the timer and also runs in onDestroy.
 */
package com.welrevan.hljk.music;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.welrevan.hljk.base.AppConstants;

import java.util.Timer;
import java.util.TimerTask;

public class MusicService extends Service {

    private OnMusicListener mListener;
    private MediaPlayer.OnCompletionListener mCompletionListener;
    private MediaPlayer mediaPlayer;
    private Timer processTimer;
    /**
     * Written from the client through the binder and read on the timer thread; while true,
     * progress ticks are skipped so they do not override the user's drag.
     */
    private boolean isSeekbarChaning = false;// 用户是否正在拖动进度条
    private String playUrl = "";

    public MusicService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("MusicService", "onCreate");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("MusicService", "onStartCommand");
        return super.onStartCommand(intent, flags, startId);

    }

    @Override
    public void onDestroy() {
        stop();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("MusicService", "onBind");
        return new MusicBinder();
    }

    /**
     * seekTo and the position and duration getters call mediaPlayer directly, so they need onInit
     * to have built a player first.
     */
    private class MusicBinder extends Binder implements IMusicService {

        @Override
        public void setSeekbarChaning(boolean isChaning) {
            isSeekbarChaning = isChaning;
        }

        @Override
        public void seekTo(int position) {
            mediaPlayer.seekTo(position);
        }

        @Override
        public int getMediaplayerCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }

        @Override
        public int getMediaplayerDuration() {
            return mediaPlayer.getDuration();
        }

        @Override
        public void onInit(String mediaPlayerUrl, MediaPlayer.OnCompletionListener completionListener, OnMusicListener onMusicListener) {

            // stop() releases and nulls the player, so initMusic builds a fresh one; any exception
            // during init is logged and swallowed.
            stop();
            try {
                initMusic(mediaPlayerUrl, completionListener, onMusicListener);
            } catch (Exception e) {
                Log.e("MusicService-onInit", "音频初始化失败");
            }
        }

        @Override
        public void onPlay(MediaPlayer.OnCompletionListener completionListener, OnMusicListener onMusicListener) {
            Log.e("MusicService-onPlay()", playUrl);
            play(completionListener, onMusicListener);
        }

        @Override
        public void onPause() {
            Log.e("MusicService-onPause()", playUrl);
            pause();
        }

        @Override
        public String getAudioUrl() {
            return playUrl;
        }

        @Override
        public void onStop() {
            Log.e("MusicService-onStop()", playUrl);
            stop();
        }

        @Override
        public boolean getPrepared() {
            return isRrepared;
        }
    }

    /**
     * False from initMusic until the prepared callback runs; exposed through getPrepared.
     */
    private boolean isRrepared = false;

    private void initMusic(String mediaPlayerUrl, MediaPlayer.OnCompletionListener completionListener, OnMusicListener onMusicListener) {
        this.mCompletionListener = completionListener;
        this.mListener = onMusicListener;
        playUrl = mediaPlayerUrl;

        Log.e("MusicService-initMusic", playUrl);

        isRrepared = false;
        // reset, setDataSource and prepare run only inside this branch; prepare() blocks the
        // calling thread until the source is ready or fails.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnCompletionListener(mCompletionListener);

            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(playUrl);
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // MusicCollectActivity listens for this broadcast to resync its play icons; it is not sent
        // while the track id is -1.
        if(AppConstants.SERVICE_MUSIC_ID != -1){
            Intent intent = new Intent("MUSIC.ACTION_COMPLATE");
            sendBroadcast(intent);
            Log.e("MusicService", "刷新当前音乐状态");
        }

    }

    private MediaPlayer.OnPreparedListener onPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            Log.e("MusicService-onPrepared", playUrl);
            isRrepared = true;
            // Playback starts with the listeners stored by initMusic.
            play(mCompletionListener, mListener);
        }
    };

    private void play(MediaPlayer.OnCompletionListener completionListener, OnMusicListener onMusicListener) {
        // Storing the listeners here lets onPlay replace them when playback resumes.
        this.mCompletionListener = completionListener;
        this.mListener = onMusicListener;

        AppConstants.SERVICE_MUSIC_RUNNING = true;

        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(mCompletionListener);
            mediaPlayer.start();
            int duration = mediaPlayer.getDuration();
            mListener.initSeekBarMax(duration);
        }

        // Any previous timer is cancelled so that only one progress timer runs.
        if (processTimer != null) {
            processTimer.cancel();
        }
        processTimer = new Timer();
        // 每100毫秒更新一次播放进度
        processTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                // 拖动进度条时不更新
                if (!isSeekbarChaning) {
                    // Timer runs on its own background thread, so listener callbacks arrive off
                    // the main thread; exceptions, such as after the player is released, are
                    // ignored.
                    try {
                        if (mediaPlayer.isPlaying()) {
                            mListener.updateSeekBarProcess(mediaPlayer
                                    .getCurrentPosition());
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }, 0, 100);

        Log.e("MusicService-play()", playUrl);
    }

    private void pause() {
        // The timer keeps running while paused, but the isPlaying check stops it reporting.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    private void stop() {
        Log.i("debug", "mediaPlayer.stop()");
        // Exceptions are swallowed so stop can be called in any player state, including before any
        // init.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (processTimer != null)
                processTimer.cancel();
        } catch (Exception e) {
        }
    }
}
