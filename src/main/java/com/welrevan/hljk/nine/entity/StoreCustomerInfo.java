/*
 * Serializable record of one user in a store: id, VIP flag, nickname, phone, avatar, VIP expiry as
 * both a long and a text, VIP start time and a confirmation flag. The long expiry and its text
 * form are separate fields, and no code here converts one into the other. Each field has a plain
 * getter and setter.
 */
package com.welrevan.hljk.nine.entity;

import java.io.Serializable;

/*******************************************************
 * description:用户实体
 ******************************************************/

public class StoreCustomerInfo implements Serializable {

    //用户id
    private int id;
    /**
     * Int flag for VIP membership, 0 until set.
     */
    private int is_nine_vip;
    //昵称
    private String nickname;
    //手机号码
    private String binding;
    //头像地址
    private String avatar_url;
    //到期时间
    private long nine_vip_expire;
    /**
     * Text form of the expiry, set on its own, so when the expiry changes both this field and
     * nine_vip_expire must be set for them to agree.
     */
    private String nine_vip_expire_text;
    //vip开始时间
    private String vip_begin_time;
    //是否确认vip
    private int confirmed_vip;

    /**
     * Confirmation of the VIP as an int flag, 0 until set.
     */
    public int getConfirmed_vip() {
        return confirmed_vip;
    }

    public void setConfirmed_vip(int confirmed_vip) {
        this.confirmed_vip = confirmed_vip;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * The phone number is held in the field named binding.
     */
    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Returns the raw long expiry, 0 if never set; its unit is not fixed by this class.
     */
    public long getNine_vip_expire() {
        return nine_vip_expire;
    }

    public void setNine_vip_expire(long nine_vip_expire) {
        this.nine_vip_expire = nine_vip_expire;
    }

    public String getVip_begin_time() {
        return vip_begin_time;
    }

    public void setVip_begin_time(String vip_begin_time) {
        this.vip_begin_time = vip_begin_time;
    }

    public int getIs_nine_vip() {
        return is_nine_vip;
    }

    public void setIs_nine_vip(int is_nine_vip) {
        this.is_nine_vip = is_nine_vip;
    }

    public String getNine_vip_expire_text() {
        return nine_vip_expire_text;
    }

    public void setNine_vip_expire_text(String nine_vip_expire_text) {
        this.nine_vip_expire_text = nine_vip_expire_text;
    }
}
