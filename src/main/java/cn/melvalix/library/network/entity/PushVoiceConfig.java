/*
 * Serializable ring settings holding an on/off flag and an hour window from begin_hour to
 * end_hour, with field names kept in snake_case and serialVersionUID pinned at 1L.
 */
package cn.melvalix.library.network.entity;

import java.io.Serializable;

/**
 * 振铃设置, stored by PushVoicePrefs.
 */
public class PushVoiceConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * A freshly built object has is_open 0, which is neither of the two values named in the
     * trailing comment.
     */
    private int is_open; // 1 开启，2 关闭
    private int begin_hour;
    private int end_hour;

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public int getBegin_hour() {
        return begin_hour;
    }

    public void setBegin_hour(int begin_hour) {
        this.begin_hour = begin_hour;
    }

    public int getEnd_hour() {
        return end_hour;
    }

    public void setEnd_hour(int end_hour) {
        this.end_hour = end_hour;
    }
}
