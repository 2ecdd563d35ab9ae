/*
 * Callbacks from MusicService: track duration, then the playback position every 100 ms.
 */
package com.welrevan.hljk.music;

public interface OnMusicListener {
    void initSeekBarMax(int max);
    void updateSeekBarProcess(int process);
}
