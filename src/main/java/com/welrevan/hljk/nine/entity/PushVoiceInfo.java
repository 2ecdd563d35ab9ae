/*
 * Holds one recommended voice: title, cover, audio path and in-use flag. It also keeps a local
 * playback state, the only field with a setter.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:推荐语音
 ******************************************************/
public class PushVoiceInfo {

    private int id;
    //标题
    private String title;
    //封面
    private String cover;
    //语音地址
    private String voice_path;
    //是否使用中 1=使用
    private int is_use;
    //播放状态 1=播放中 (local only)
    private int state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVoice_path() {
        return voice_path;
    }

    public int getIs_use() {
        return is_use;
    }

    public int getState() {
        return state;
    }

    /**
     * Starts at 0, not playing. Nothing here resets other items, so a caller playing one voice
     * must clear the others itself.
     */
    public void setState(int state) {
        this.state = state;
    }
}
