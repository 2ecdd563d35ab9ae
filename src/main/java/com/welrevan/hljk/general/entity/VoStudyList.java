/*
 * Holds one page of VoStudyInfo courses from the key list, stored as studyList, with the total
 * from row_count.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of courses.
 */
public class VoStudyList {

	@Expose
	@SerializedName("list")
	public List<VoStudyInfo> studyList;

	//总条数
	@Expose
	@SerializedName("row_count")
	public Integer rowCount;

	public List<VoStudyInfo> getStudyList() {
		return studyList;
	}

	/**
	 * Null when absent, so check it before unboxing.
	 */
	public Integer getRowCount() {
		return rowCount;
	}
}
