/*
 * Carries the ring-reminder settings: an on/off flag, an hour window, the chosen voice id, whether
 * that voice is custom, and both voice lists to pick from. No field has a setter, so values come
 * only from filling fields directly, as a JSON parser does.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:铃声提醒设置
 ******************************************************/
public class PushRingSetting {

    //是否开启 1=开启
    private int is_open;
    //开始时间
    private int begin_hour;
    //结束时间
    private int end_hour;
    //当前语音id
    private int voice_id;
    //是否自定义语音 1=是
    private int is_custom;
    //推荐语音
    private List<PushVoiceInfo> voice_data;
    //自定义语音
    private List<PushVoiceCustomInfo> voice_custom;

    /**
     * Compare with 1. A missing field reads as 0, the same as off.
     */
    public int getIs_open() {
        return is_open;
    }

    public int getBegin_hour() {
        return begin_hour;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public int getVoice_id() {
        return voice_id;
    }

    public int getIs_custom() {
        return is_custom;
    }

    public List<PushVoiceInfo> getVoice_data() {
        return voice_data;
    }

    public List<PushVoiceCustomInfo> getVoice_custom() {
        return voice_custom;
    }
}
