package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Study tabs (api/learn/category-two-list). The payload is under "data".
 */
public class RespStudyTypeList {

	@Expose
	@SerializedName("data")
	public VoStudyTypeList data;

	public VoStudyTypeList getData() {
		return data;
	}
}
