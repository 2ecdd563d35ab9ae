package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OkGo response: First-level school categories (api/school/assort). The payload is under "data".
 */
public class RespSchoolTypeOneList {

	@Expose
	@SerializedName("data")
	public List<VoSchoolType> data;

	public List<VoSchoolType> getData() {
		return data;
	}
}
