package com.welrevan.hljk.general.entity;

/**
 * Posted when the music detail page starts playing, so the home header video can mute itself.
 */
public class VideoEvent {

    private int type;

    public VideoEvent(int type) {
        this.type = type;
    }
}
