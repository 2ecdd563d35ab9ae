/*
 * Holds one bookable time slot for a day. It has the slot time, its status, the places left,
 * whether the user already booked it, and a local selection flag.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:门店可预约时间
 ******************************************************/
public class StoreTimeInfo {

    private int id;
    //时间 HH:mm
    private String time;
    //状态 1=可预约
    private int status;
    //剩余名额
    private int leave_num;
    //是否已预约 1=是
    private int is_order;
    //是否选中 (local only)
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    /**
     * Only 1 means bookable. A missing status reads as 0, so an incomplete slot is not bookable.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Places left, which reads as 0 when absent.
     */
    public int getLeave_num() {
        return leave_num;
    }

    public int getIs_order() {
        return is_order;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
