/*
 * Maps a lecturer's name, role and portrait URL from the keys name, role and cover_url. It is
 * Serializable, so it can be written out inside a VoMeetLectureRelation.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Meeting lecturer.
 */
public class VoMeetLecture implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("role")
	public String role;

	@Expose
	@SerializedName("cover_url")
	public String coverUrl;

	public String getName() {
		return name;
	}

	public String getRole() {
		return role;
	}

	public String getCoverUrl() {
		return coverUrl;
	}
}
