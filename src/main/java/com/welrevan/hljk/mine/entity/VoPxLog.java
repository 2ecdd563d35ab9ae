/*
 * Holds one log entry with three string fields read from the JSON keys red_time, duration and tid.
 * redTime and duration keep their text unparsed, so their format and units are whatever the JSON
 * carries.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoPxLog implements Serializable {
	private static final long serialVersionUID = 1L;
	/**时间**/
	@Expose
	@SerializedName("red_time")
	public String redTime;
	/**时长**/
	@Expose
	@SerializedName("duration")
	public String duration;
	/**课程ID**/
	@Expose
	@SerializedName("tid")
	public String tid;
	
	public String getRedTime() {
		return redTime;
	}
	public void setRedTime(String redTime) {
		this.redTime = redTime;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public String getTid() {
		return tid;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	
	
}
