/*
 * Plays one sound at a time through a single MediaPlayer shared by the whole class. The player is
 * created when the class loads, and playSound creates it again if release has dropped it.
 * playSound resets the player, loads a path and starts it. pause, resume and stop act on that same
 * player and keep isPause in step, so resume only restarts a player that pause halted. An error
 * resets the player to idle, and a failed load releases it.
 */
package com.fendelio.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

public class AudioMediaPlayer {

    /**
     * Null only after release; playSound then builds a new player with the same error listener.
     */
    private static MediaPlayer mMediaPlayer = null;
    /**
     * Set only by pause or setPause; resume checks it, and every other state change clears it.
     */
    private static boolean isPause = false;

    static {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        }
    }

    public static void playSound(String path, MediaPlayer.OnCompletionListener listener) {
        if (mMediaPlayer == null) {

            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // Reset returns a used player to idle, the only state in which setDataSource accepts a
            // new path.
            mMediaPlayer.reset();
        }
        isPause = false;
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(listener);
            mMediaPlayer.setDataSource(path);
            // prepare is synchronous, so this blocks until the source is ready; an unreadable path
            // throws and lands in the catch.
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Releasing drops the player, so the next playSound starts from a fresh one rather
            // than one left in a failed state.
            release();
            LogUtils.LogE("语音播放失败", e.getMessage());
        }
    }


    /**
     * 暂停
     */
    public static synchronized void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 停止
     */
    public static synchronized void stop() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // A stopped player cannot start again until it is reset and prepared, which playSound
            // does.
            mMediaPlayer.stop();
            isPause = false;
        }
    }

    /**
     * 暂停后恢复
     */
    public static synchronized void resume() {
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static boolean isPause() {
        return isPause;
    }

    /**
     * Changes the flag without touching the player, which decides whether a later resume calls
     * start.
     */
    public static void setPause(boolean isPause) {
        AudioMediaPlayer.isPause = isPause;
    }

    public static void release() {
        if (mMediaPlayer != null) {
            isPause = false;
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not in a state that allows stop (idle or error); release still frees it.
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    public static synchronized void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            isPause = false;
        }
    }


    public static synchronized boolean isPlaying() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.isPlaying();
        }
        return false;
    }
}
