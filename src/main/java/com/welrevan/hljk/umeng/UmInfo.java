/*
 * A serializable push message. body holds the notification text and extra holds a UmExtraInfo.
 * Both are only readable here and stay null unless something fills them.
 */
package com.welrevan.hljk.umeng;

import java.io.Serializable;

/**
 * 友盟推送消息体（原始JSON）：body为通知内容，extra为自定义附加信息。
 */
public class UmInfo implements Serializable {

    private Body body;
    private UmExtraInfo extra;

    public Body getBody() {
        return body;
    }

    public UmExtraInfo getExtra() {
        return extra;
    }

    /**
     * 通知内容
     */
    public static class Body implements Serializable {
        private String text;

        public String getText() {
            return text;
        }
    }
}
