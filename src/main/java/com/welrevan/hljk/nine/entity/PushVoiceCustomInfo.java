/*
 * Holds one custom voice package: its code, name, in-use flag and per-hour recordings. It also
 * keeps two local fields, the playback state and the selection flag. Only those two local fields
 * can be written from outside. The rest arrive as parsed.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:自定义语音包
 ******************************************************/
public class PushVoiceCustomInfo {

    private int id;
    //语音包编码
    private String code;
    //语音包名称
    private String voice_name;
    //是否使用中 1=使用
    private int is_use;
    //各时辰语音
    private List<RingSelfVoiceInfo> content;
    //播放状态 1=播放中 (local only)
    private int state;
    //是否选中 (local only)
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getVoice_name() {
        return voice_name;
    }

    public int getIs_use() {
        return is_use;
    }

    /**
     * Null, not empty, when the response lacks the list, so check before iterating.
     */
    public List<RingSelfVoiceInfo> getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    /**
     * state starts at 0, which is not the playing value of 1. Callers set it while a recording
     * plays and reset it afterwards.
     */
    public void setState(int state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
