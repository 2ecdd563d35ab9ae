/*
 * Gson-mapped detail row of team conversion: member name, level, mobile, a number and two
 * timestamps, application time and review time, each a string taken unchanged from its JSON key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 团队转化明细项
 */
public class VoTeamTransforDetailChild implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("user_name")
	public String userName;
	@Expose
	@SerializedName("level_name")
	public String levelName;
	@Expose
	@SerializedName("mobile")
	public String mobile;
	/**
	 * The value of "number" is kept as text and nothing here gives it a meaning, so treat it as
	 * opaque.
	 */
	@Expose
	@SerializedName("number")
	public String number;
	/**申请时间**/
	@Expose
	@SerializedName("time")
	public String time;
	/**审核时间**/
	@Expose
	@SerializedName("check_update_time")
	public String checkUpdateTime;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Both time fields stay null when their keys are absent, and no format is enforced, so display
	 * code must check them before use.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCheckUpdateTime() {
		return checkUpdateTime;
	}

	public void setCheckUpdateTime(String checkUpdateTime) {
		this.checkUpdateTime = checkUpdateTime;
	}
}
