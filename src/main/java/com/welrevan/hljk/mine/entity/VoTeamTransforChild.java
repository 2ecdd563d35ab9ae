/*
 * Gson-mapped conversion row for one check time, with a total count and a total amount, all
 * strings from the reply.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 团队转化（按日）
 */
public class VoTeamTransforChild implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The time is kept as the server formats it; nothing here parses it.
	 */
	@Expose
	@SerializedName("check_time")
	public String checkTime;
	@Expose
	@SerializedName("total_num")
	public String totalNum;
	/**
	 * The amount is text; summing rows means parsing each value and handling null for a missing
	 * key.
	 */
	@Expose
	@SerializedName("total_money")
	public String totalMoney;

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}

	public String getTotalMoney() {
		return totalMoney;
	}

	public void setTotalMoney(String totalMoney) {
		this.totalMoney = totalMoney;
	}
}
