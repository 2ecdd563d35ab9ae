/*
 * Pairs a relation id with a nested VoMeetLecture parsed from the meetLecturer object. Both types
 * are Serializable, so the pair serializes whole.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Link between a meeting and a lecturer.
 */
public class VoMeetLectureRelation implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("meetLecturer")
	public VoMeetLecture meetLecturer;

	public String getId() {
		return id;
	}

	/**
	 * Null when the response has no meetLecturer object.
	 */
	public VoMeetLecture getMeetLecturer() {
		return meetLecturer;
	}
}
