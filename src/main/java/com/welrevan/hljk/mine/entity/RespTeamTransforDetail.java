/*
 * Wraps one VoTeamTransforDetail object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespTeamTransforDetail {
	/**
	 * Null when the response omits data, so callers must check.
	 */
	@Expose
	@SerializedName("data")
	public VoTeamTransforDetail data;

	public VoTeamTransforDetail getData() {
		return data;
	}

	public void setData(VoTeamTransforDetail data) {
		this.data = data;
	}
}
