/*
 * Maps an icon's display name and picture URL from the keys name and pic_url. It is Serializable
 * with a fixed serialVersionUID of 1.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Home navigation icon ("home_nav").
 */
public class VoIndexNav implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("pic_url")
	public String picUrl;

	public String getName() {
		return name;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
