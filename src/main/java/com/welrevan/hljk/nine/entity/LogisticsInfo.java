/*
 * Holds tracking for one shipment: a status code, the tracking number, the courier name and the
 * trail of LogisticsNodeInfo steps in data.
 */
package com.welrevan.hljk.nine.entity;

import java.util.List;

/*******************************************************
 * description:物流信息
 ******************************************************/
public class LogisticsInfo {

    //物流状态
    private int status;
    //快递单号
    private String mailNo;
    //快递公司
    private String expTextName;
    //物流轨迹
    private List<LogisticsNodeInfo> data;

    public int getStatus() {
        return status;
    }

    public String getMailNo() {
        return mailNo;
    }

    public String getExpTextName() {
        return expTextName;
    }

    /**
     * Steps come in whatever order the list holds; nothing here sorts them.
     */
    public List<LogisticsNodeInfo> getData() {
        return data;
    }
}
