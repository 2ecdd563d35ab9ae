/*
 * Contract for starting and stopping an alarm listening service.
 */
package com.welrevan.hljk.ring;

public interface Iservice {
    //开始闹钟监听服务
    void onStart();
    //停止闹钟监听服务
    void onStop();
}
