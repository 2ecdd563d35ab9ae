/*
 * Holds one page of categories read from the key list into schoolTypeList, plus the total count.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of second-level school categories.
 */
public class VoSchoolTypeTwoList {

	@Expose
	@SerializedName("list")
	public List<VoSchoolType> schoolTypeList;

	//总条数
	@Expose
	@SerializedName("row_count")
	public Integer rowCount;

	public List<VoSchoolType> getSchoolTypeList() {
		return schoolTypeList;
	}

	/**
	 * Null when row_count is absent; unboxing it to int would then throw a NullPointerException.
	 */
	public Integer getRowCount() {
		return rowCount;
	}
}
