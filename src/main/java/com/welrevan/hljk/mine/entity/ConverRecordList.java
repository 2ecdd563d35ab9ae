/*
 * Holds one redemption-code record as five strings, with no parsing or checks, so times, nickname
 * and binding come through exactly as set.
 */
package com.welrevan.hljk.mine.entity;

/**
 * 兑换码记录
 */
public class ConverRecordList {
    private String code;
    /**
     * Both timestamps are raw strings, so any date handling or ordering must be done by whoever
     * reads them.
     */
    private String createtime;
    private String updatetime;
    private String nickname;
    /**
     * Kept as a string, and its format is not checked here.
     */
    private String binding;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }
}
