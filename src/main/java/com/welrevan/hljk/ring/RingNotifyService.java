/*
 * Bound service that plays a reminder ring and then speaks a text. onBind stores the speechText
 * extra and returns a binder whose onStart and onStop call startRing and stopRing. startRing plays
 * the configured asset file, and on completion or on any failure it releases the player and calls
 * speak. TextToSpeech is set up asynchronously in onCreate, and speak stays silent until that
 * setup succeeds and while stopRing's stopped flag is set. Unbinding or destroying the service
 * stops playback, and onDestroy also shuts the speech engine down.
 */
package com.welrevan.hljk.ring;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import cn.melvalix.library.network.RingNotifyPrefs;
import cn.melvalix.library.network.entity.RingNotifyInfo;

import java.util.Locale;

/**
 * 闹铃提醒服务：绑定时传入播报文字 speechText，onStart 先播放设置的铃声，再语音播报；onStop 停止
 */
public class RingNotifyService extends Service {

    private static final String TAG = "RingNotifyService";

    private String speechText = "";
    private MediaPlayer mediaPlayer;
    private TextToSpeech textToSpeech;
    /**
     * Set only in the init callback. Speech requested before that point is dropped, not queued.
     */
    private boolean ttsReady = false;
    /**
     * startRing clears it and stopRing sets it. A completion callback that arrives after a stop
     * then skips speaking.
     */
    private boolean stopped = false;

    @Override
    public void onCreate() {
        super.onCreate();
        textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS && textToSpeech != null) {
                    // The result of setLanguage is not checked, so ttsReady becomes true even if
                    // Chinese is unavailable.
                    textToSpeech.setLanguage(Locale.CHINA);
                    ttsReady = true;
                }
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (intent != null) {
            String text = intent.getStringExtra("speechText");
            // A missing extra leaves the text empty, and speak then returns without speaking.
            speechText = text == null ? "" : text;
        }
        return new MyBinder();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Stops the ring and speech when the bound client goes away.
        stopRing();
        return super.onUnbind(intent);
    }

    private class MyBinder extends Binder implements Iservice {

        @Override
        public void onStart() {
            startRing();
        }

        @Override
        public void onStop() {
            stopRing();
        }
    }

    /**
     * 播放设置的铃声（assets 中 铃声名.mp3，未设置时为轻音乐1），播完后语音播报
     */
    private synchronized void startRing() {
        stopped = false;
        // Default ring used when no setting is stored. It resolves to the asset file "轻音乐1.mp3".
        String ring = "轻音乐1";
        RingNotifyInfo configInfo = RingNotifyPrefs.getRingNotifyConfig();
        if (configInfo != null && !TextUtils.isEmpty(configInfo.getRing())) {
            ring = configInfo.getRing();
        }
        try {
            // Releases any earlier player first, so calling onStart twice does not play two rings
            // over each other.
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd(ring + ".mp3");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                    speak();
                }
            });
            // prepare() blocks the calling thread until the asset is ready, and start() follows
            // right after.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "铃声播放失败：" + e.getMessage());
            releasePlayer();
            speak();
        }
    }

    /**
     * 语音播报提醒文字（未登录时文字为空，不播报）
     */
    private synchronized void speak() {
        if (stopped || !ttsReady || textToSpeech == null || TextUtils.isEmpty(speechText)) {
            return;
        }
        // QUEUE_FLUSH drops anything still queued in the engine before speaking, and "ring_notify"
        // is the utterance id.
        textToSpeech.speak(speechText, TextToSpeech.QUEUE_FLUSH, null, "ring_notify");
    }

    private synchronized void stopRing() {
        stopped = true;
        releasePlayer();
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    /**
     * Not synchronized itself. It is called from the synchronized methods and from the completion
     * listener.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException on a player that was never prepared. The
                // exception is swallowed so release() still runs.
                mediaPlayer.stop();
            } catch (Exception e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRing();
        // Shutdown comes after stopRing, and the field is nulled afterwards so any later speak
        // call returns early.
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        super.onDestroy();
    }
}
