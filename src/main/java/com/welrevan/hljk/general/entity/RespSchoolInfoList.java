package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: School information list (api/school/new-get-list). The payload is under "data".
 */
public class RespSchoolInfoList {

	@Expose
	@SerializedName("data")
	public VoSchoolInfoList data;

	public VoSchoolInfoList getData() {
		return data;
	}
}
