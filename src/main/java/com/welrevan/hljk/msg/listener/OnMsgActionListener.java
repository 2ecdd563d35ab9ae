package com.welrevan.hljk.msg.listener;

import com.welrevan.hljk.msg.entity.MsgPublicInfo;

/**
 * 消息列表相关操作
 */

public interface OnMsgActionListener {
    /**
     * 同意或拒绝预约
     */
    void onMsgOrderRecive(int position, MsgPublicInfo msgPublicInfo);

    /**
     * 跳转世纪的视频或语音会话
     */
    void onMsgMeetDetail(int position, MsgPublicInfo msgPublicInfo);
}
