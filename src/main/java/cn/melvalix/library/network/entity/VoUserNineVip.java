/*
 * Serializable record of a user's VIP period, with every field held as a string and bound from a
 * snake_case JSON key. isNeetRechange treats begin and end as timestamps in seconds and uses
 * getDatePoorDay to decide whether the period ends within seven days.
 */
package cn.melvalix.library.network.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoUserNineVip implements Serializable {
    private static final long serialVersionUID = 1L;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("begin")
    private String begin;
    @Expose
    @SerializedName("end")
    private String end;
    @Expose
    @SerializedName("change_type")
    private String changeType;
    @Expose
    @SerializedName("begin_text")
    private String beginText;
    @Expose
    @SerializedName("end_text")
    private String endText;
    @Expose
    @SerializedName("active_status")
    private String activeStatus;

    /**
     * Returns false when begin or end is empty, or when either fails to parse as a long, because
     * the exception is swallowed. begin is parsed only as a check; only end enters the day count.
     * For example, an end 10 days ahead gives false, while one 7 days 23 hours ahead counts as 7
     * and gives true.
     */
    public boolean isNeetRechange(){
        if(TextUtils.isEmpty(begin) || TextUtils.isEmpty(end)){
            return false;
        }
        try {
            long beginT = Long.parseLong(begin);
           long dt =  getDatePoorDay(Long.parseLong(end),System.currentTimeMillis()/1000);
           if(dt<=7){
               return  true;
           }
        }catch (Exception e){

        }
        return  false;
    }

    /**
     * 计算两个秒级时间戳之间相差的天数
     *
     * @param endDate 结束时间（秒）
     * @param nowDate 当前时间（秒）
     * @return 相差天数
     */
    public static long getDatePoorDay(long endDate, long nowDate) {

        // Both values are scaled to milliseconds before subtracting. Integer division truncates
        // toward zero, so 7.9 days gives 7, and an end half a day in the past gives 0, which still
        // counts as within seven days.
        long diff  = endDate * 1000 - nowDate * 1000;
        long day = diff / (24 * 60 * 60 * 1000);
        long hour = (diff % (24 * 60 * 60 * 1000) / (60 * 60 * 1000));
        long min = ((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000) / (60 * 1000));
        long sec = (((diff % (24 * 60 * 60 * 1000)) % (60 * 60 * 1000)) % (60 * 1000) / 1000);
        return day;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getBeginText() {
        return beginText;
    }

    public void setBeginText(String beginText) {
        this.beginText = beginText;
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public void setActiveStatus(String activeStatus) {
        this.activeStatus = activeStatus;
    }
}
