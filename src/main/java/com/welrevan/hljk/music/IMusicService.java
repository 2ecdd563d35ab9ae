/*
 * Contract the detail screen uses on the bound music service: load a URL with onInit, or reattach
 * listeners with onPlay. getPrepared gates button taps, and getAudioUrl lets the screen skip
 * reloading.
 */
package com.welrevan.hljk.music;

import android.media.MediaPlayer;

public interface IMusicService {
    void onInit(String audioUrl, MediaPlayer.OnCompletionListener onCompletionListener, OnMusicListener onMusicListener);
    boolean getPrepared();
    void onPlay(MediaPlayer.OnCompletionListener onCompletionListener, OnMusicListener onMusicListener);
    void onPause();
    void onStop();
    void seekTo(int seekTo);
    void setSeekbarChaning(boolean isSeekbarChaning);
    int getMediaplayerDuration();
    int getMediaplayerCurrentPosition();

    //获取当前歌曲链接
    String getAudioUrl();
}
