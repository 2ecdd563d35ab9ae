/*
 * Describes one meeting with start and end times in seconds, an icon, a type, a lecturer list and
 * a count string. Three methods compare the current time in whole seconds with the two times to
 * report whether the meeting is running, upcoming or over. getMeetLectureList returns a filtered
 * copy of the lecturer list.
 */
package com.welrevan.hljk.general.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoMeet implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds seconds since the epoch, because the checks below divide System.currentTimeMillis() by
	 * 1000 before comparing.
	 */
	@Expose
	@SerializedName("start_time")
	public Long startTime;

	@Expose
	@SerializedName("end_time")
	public Long endTime;

	@Expose
	@SerializedName("icon")
	public String icon;

	@Expose
	@SerializedName("meetLecturerRelation")
	public List<VoMeetLectureRelation> meetLecturerRelations;

	@Expose
	@SerializedName("meetType")
	public VoMeetType meetType;

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("baoming_count")
	public String baomingCount;

	/**
	 * Both ends are inclusive: with start 1000 and end 2000, now values of 1000 and 2000 give true
	 * and 2001 gives false. If either time is null, the method returns true.
	 */
	public boolean isStarting() {
		if (startTime == null || endTime == null) {
			return true;
		}
		long now = System.currentTimeMillis() / 1000L;
		return now >= startTime && now <= endTime;
	}

	public boolean isPre() {
		if (startTime == null) {
			return false;
		}
		return System.currentTimeMillis() / 1000L < startTime;
	}

	/**
	 * A null end time counts as ended; otherwise the result is true only once now is strictly past
	 * endTime.
	 */
	public boolean isEnd() {
		return endTime == null || System.currentTimeMillis() / 1000L > endTime;
	}

	public Long getStartTime() {
		return startTime;
	}

	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}

	public Long getEndTime() {
		return endTime;
	}

	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public List<VoMeetLectureRelation> getMeetLecturerRelations() {
		return meetLecturerRelations;
	}

	/**
	 * Returns null when the source list is null or empty. Otherwise it returns a new list without
	 * null entries or entries with an empty id, and that list can itself be empty.
	 */
	public List<VoMeetLectureRelation> getMeetLectureList() {
		List<VoMeetLectureRelation> list = new ArrayList<>();
		if (meetLecturerRelations != null && meetLecturerRelations.size() > 0) {
			for (VoMeetLectureRelation relation : meetLecturerRelations) {
				if (relation != null && !TextUtils.isEmpty(relation.getId())) {
					list.add(relation);
				}
			}
			return list;
		}
		return null;
	}

	public void setMeetLecturerRelations(List<VoMeetLectureRelation> meetLecturerRelations) {
		this.meetLecturerRelations = meetLecturerRelations;
	}

	public VoMeetType getMeetType() {
		return meetType;
	}

	public void setMeetType(VoMeetType meetType) {
		this.meetType = meetType;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBaomingCount() {
		return baomingCount;
	}

	public void setBaomingCount(String baomingCount) {
		this.baomingCount = baomingCount;
	}
}
