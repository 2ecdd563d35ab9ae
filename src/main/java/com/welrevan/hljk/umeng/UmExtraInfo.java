/*
 * A read-only serializable holder for push extras: a URL, a page type, nested page parameters, a
 * work type and an audio string. Each has a getter and none has a setter.
 */
package com.welrevan.hljk.umeng;

import java.io.Serializable;

/**
 * 推送附加信息：url、页面类型(0网页 1原生页面key)、页面参数、推送类型(1有声推送)、提醒音频
 */
public class UmExtraInfo implements Serializable {

    private String url;
    private int pageType;
    private UmParamInfo loadParam;
    private int work_type;
    private String audio;

    public String getUrl() {
        return url;
    }

    public int getPageType() {
        return pageType;
    }

    public UmParamInfo getLoadParam() {
        return loadParam;
    }

    public int getWork_type() {
        return work_type;
    }

    public String getAudio() {
        return audio;
    }
}
