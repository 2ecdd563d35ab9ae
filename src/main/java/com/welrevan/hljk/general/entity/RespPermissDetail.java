package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Course detail (api/learn/learn-detail). The payload is under "data".
 */
public class RespPermissDetail {

	@Expose
	@SerializedName("data")
	public VoPermissDetail data;

	public VoPermissDetail getData() {
		return data;
	}
}
