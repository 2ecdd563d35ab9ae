/*
 * Standard Jzvd player with an optional mute and a completion callback. The mute flag is applied
 * through applyVolume both when setVolume is called and on every entry into the playing state, so
 * playback that starts later is silenced too. On auto-complete the superclass runs first, then the
 * registered PlayState is told.
 */
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页视频播放器：播放结束时通知 PlayState，可静音播放
 */
public class JzvdHome extends JzvdStd {

    /** 为true时开始播放后静音 */
    public boolean isNoVolume = false;

    private PlayState playListener;

    public JzvdHome(Context context) {
        super(context);
    }

    public JzvdHome(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayListener(PlayState playListener) {
        this.playListener = playListener;
    }

    /**
     * 暂停当前播放的视频
     */
    public static void goOnPause() {
        goOnPlayOnPause();
    }

    /**
     * 静音（如其他页面开始播放音乐时）
     */
    public void setVolume() {
        isNoVolume = true;
        applyVolume();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        applyVolume();
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (playListener != null) {
            playListener.playComplete();
        }
    }

    private void applyVolume() {
        // Does nothing until a media interface exists; the playing-state hook repeats the call
        // once there is one. Errors from the engine are printed, not thrown.
        if (isNoVolume && mediaInterface != null) {
            try {
                mediaInterface.setVolume(0f, 0f);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 播放状态回调
     */
    public interface PlayState {
        void playComplete();
    }
}
