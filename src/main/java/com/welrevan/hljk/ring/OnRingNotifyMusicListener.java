/*
 * Callback that reports a chosen music item by its list position and title.
 */
package com.welrevan.hljk.ring;

public interface OnRingNotifyMusicListener {
    public void onMusicSelect(int position, String title);
}
