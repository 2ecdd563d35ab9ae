/*
 * Holds one page of VoSchoolInfo items under the key list, with the total row count; comparing the
 * loaded count with rowCount shows whether more pages remain.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of school information.
 */
public class VoSchoolInfoList {

	@Expose
	@SerializedName("list")
	public List<VoSchoolInfo> dataList;

	//总条数
	@Expose
	@SerializedName("row_count")
	public Integer rowCount;

	public List<VoSchoolInfo> getDataList() {
		return dataList;
	}

	/**
	 * An Integer, so it is null when absent, and unboxing it to int then throws.
	 */
	public Integer getRowCount() {
		return rowCount;
	}
}
