/*
 * One step of a tracking trail; time and context are both Strings, kept as received with no
 * parsing or ordering.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:物流轨迹节点
 ******************************************************/
public class LogisticsNodeInfo {

    //时间
    private String time;
    //内容
    private String context;

    public String getTime() {
        return time;
    }

    public String getContext() {
        return context;
    }
}
