/*
 * Gson-mapped team member row with user name, avatar URL, level name and mobile, each taken from
 * the JSON key in its @SerializedName and returned unchanged by the getters.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 团队成员
 */
public class VoTeam implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("user_name")
	public String userName;
	/**
	 * Null when the reply has no "avatar_url" key.
	 */
	@Expose
	@SerializedName("avatar_url")
	public String avatarUrl;
	@Expose
	@SerializedName("level_name")
	public String levelName;
	/**
	 * The mobile number is kept as text, so leading zeros or a plus sign survive.
	 */
	@Expose
	@SerializedName("mobile")
	public String mobile;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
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
}
