/*
 * Groups a voice package's code and name with its per-hour recordings. It is read-only, so
 * instances come from parsed data. content is null, not empty, when absent.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:自录语音包
 ******************************************************/
public class RingSelfVoicePackage {

    //语音包编码
    private String code;
    //语音包名称
    private String voice_name;
    //各时辰语音
    private List<RingSelfVoiceInfo> content;

    public String getCode() {
        return code;
    }

    public String getVoice_name() {
        return voice_name;
    }

    public List<RingSelfVoiceInfo> getContent() {
        return content;
    }
}
