package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Course list (api/learn/new-learn-list). The payload is under "data".
 */
public class RespStudyList {

	@Expose
	@SerializedName("data")
	public VoStudyList data;

	public VoStudyList getData() {
		return data;
	}
}
