/*
 * Maps one course's id and title from the keys id and title; Gson ignores any other keys in the
 * item.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Course of the study list.
 */
public class VoStudyInfo {

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("title")
	public String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
