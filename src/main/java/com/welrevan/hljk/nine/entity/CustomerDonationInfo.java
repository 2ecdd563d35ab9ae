/*
 * Holds one device move period as plain values: a start and an end date, both strings, an int day
 * count and a note. The day count is stored on its own and is never worked out from the two dates,
 * so each value is set and read only through its own getter and setter.
 */
package com.welrevan.hljk.nine.entity;

/*******************************************************
 * description:客户捐赠实体
 ******************************************************/

public class CustomerDonationInfo {

    //设备开始移动日
    private String move_star_date;
    //设备移动结束日
    private String move_end_date;
    //统计天数
    private int move_date;
    //备注信息
    private String move_note;

    public String getMove_star_date() {
        return move_star_date;
    }

    public void setMove_star_date(String move_star_date) {
        this.move_star_date = move_star_date;
    }

    public String getMove_end_date() {
        return move_end_date;
    }

    public void setMove_end_date(String move_end_date) {
        this.move_end_date = move_end_date;
    }

    /**
     * Returns the day count exactly as last set, or 0 if it was never set, even when both dates
     * are filled in.
     */
    public int getMove_date() {
        return move_date;
    }

    public void setMove_date(int move_date) {
        this.move_date = move_date;
    }

    public String getMove_note() {
        return move_note;
    }

    public void setMove_note(String move_note) {
        this.move_note = move_note;
    }
}
