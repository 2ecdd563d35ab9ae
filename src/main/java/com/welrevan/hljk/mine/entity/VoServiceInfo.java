/*
 * Describes the upper-level service provider: name, avatar, level, mobile and an opening image.
 * Each is a string that Gson maps from its key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上级服务商
 */
public class VoServiceInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("name")
	public String name;
	/**
	 * The key here is avatar, not avatar_url as in VoBonusMineAgent, so the two classes cannot
	 * share one mapping.
	 */
	@Expose
	@SerializedName("avatar")
	public String avatar;
	/**身份**/
	@Expose
	@SerializedName("level")
	public String level;
	/**
	 * openimage uses the same key spelling as in VoIdentityUpload, but the two classes are
	 * separate and share no code.
	 */
	@Expose
	@SerializedName("mobile")
	public String mobile;
	/**开户图片**/
	@Expose
	@SerializedName("openimage")
	public String openimage;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOpenimage() {
		return openimage;
	}

	public void setOpenimage(String openimage) {
		this.openimage = openimage;
	}
}
