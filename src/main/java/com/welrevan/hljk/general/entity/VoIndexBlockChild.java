/*
 * Maps a picture URL and caption from the keys pic_url and title. serialVersionUID is fixed at 1,
 * so serialized copies stay compatible while the fields are unchanged.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One picture of an activity block ("pic_list").
 */
public class VoIndexBlockChild implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("pic_url")
	public String picUrl;

	@Expose
	@SerializedName("title")
	public String title;

	public String getPicUrl() {
		return picUrl;
	}

	public String getTitle() {
		return title;
	}
}
