/*
 * Describes one member tied to a device task: avatar, nickname, phone number (held in binding),
 * device name and creation time, all Strings read through getters.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:设备任务会员
 ******************************************************/
public class DeviceTaskVipInfo {

    //头像
    private String avatar_url;
    //昵称
    private String nickname;
    //手机号
    private String binding;
    //所属设备
    private String device_name;
    //时间
    private String created_at;

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * binding carries the phone number, whatever its name suggests.
     */
    public String getBinding() {
        return binding;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getCreated_at() {
        return created_at;
    }
}
