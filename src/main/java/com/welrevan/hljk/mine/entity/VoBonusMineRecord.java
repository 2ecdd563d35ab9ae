/*
 * Describes one withdrawal record: time, price, a review status and a review remark. All four are
 * strings that Gson maps from JSON.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提现记录
 */
public class VoBonusMineRecord implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * time is the raw string from the key time, and no date parsing happens here.
	 */
	@Expose
	@SerializedName("time")
	public String time;
	/**
	 * price stays text. The review status that follows comes from the key check, and this class
	 * does not limit its values.
	 */
	@Expose
	@SerializedName("price")
	public String price;
	/**审核状态**/
	@Expose
	@SerializedName("check")
	public String check;
	/**备注**/
	@Expose
	@SerializedName("check_remarks")
	public String checkRemarks;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCheck() {
		return check;
	}

	public void setCheck(String check) {
		this.check = check;
	}

	public String getCheckRemarks() {
		return checkRemarks;
	}

	public void setCheckRemarks(String checkRemarks) {
		this.checkRemarks = checkRemarks;
	}
}
