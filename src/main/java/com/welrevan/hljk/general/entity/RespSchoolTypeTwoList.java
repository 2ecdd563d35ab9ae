package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Second-level school categories (api/school/new-cate-list). The payload is under
 * "data".
 */
public class RespSchoolTypeTwoList {

	@Expose
	@SerializedName("data")
	public VoSchoolTypeTwoList data;

	public VoSchoolTypeTwoList getData() {
		return data;
	}
}
