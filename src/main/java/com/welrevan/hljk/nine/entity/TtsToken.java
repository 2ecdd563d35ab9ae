/*
 * Serializable holder for one string token, set and read through a single setter and getter and
 * null until set.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:toekn实体
 ******************************************************/

public class TtsToken implements Serializable {

    private String tts_token;

    public String getTts_token() {
        return tts_token;
    }

    public void setTts_token(String tts_token) {
        this.tts_token = tts_token;
    }
}
