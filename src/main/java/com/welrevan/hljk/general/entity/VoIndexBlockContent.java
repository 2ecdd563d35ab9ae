/*
 * Wraps the list of VoIndexBlockChild pictures that a VoIndexBlock holds under its data key.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoIndexBlockContent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when pic_list is missing from the payload.
	 */
	@Expose
	@SerializedName("pic_list")
	public List<VoIndexBlockChild> picList;

	public List<VoIndexBlockChild> getPicList() {
		return picList;
	}

	public void setPicList(List<VoIndexBlockChild> picList) {
		this.picList = picList;
	}
}
