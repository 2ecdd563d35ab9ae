/*
 * Holds one suggested script for recording. Serializable, so it can be put into an Intent or
 * Bundle as an extra.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:录音参考文案
 ******************************************************/
public class RingSelfVoiceRangeTip implements Serializable {

    //参考文案
    private String copywriting;

    public String getCopywriting() {
        return copywriting;
    }
}
