package com.welrevan.hljk.msg.listener;

import com.welrevan.hljk.msg.entity.MsgPublicInfo;

/**
 * 消息列表点击事件
 */

public interface OnMsgListener {
    /**
     * Receives the clicked row's position together with the message shown there.
     */
    void onMsgClick(int position, MsgPublicInfo msgPublicInfo);
}
