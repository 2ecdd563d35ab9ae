/*
 * Holds one tongue-appearance item built locally: a title, two state strings, content text and a
 * URL. Unlike the other entities here, it does not implement Serializable, so it cannot go through
 * Java serialization.
 */
package com.welrevan.hljk.mine.entity;

/**
 * 舌象辨识的一项（本地组装）
 */
public class TongueShexiang {
    private String title;
    /**
     * thisState and state are separate fields, and nothing in this class relates them, so callers
     * must set each one.
     */
    private String thisState;
    private String state;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThisState() {
        return thisState;
    }

    public void setThisState(String thisState) {
        this.thisState = thisState;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
