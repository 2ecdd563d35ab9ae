/*
 * Wraps one VoTeamTransfor object read from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespTeamTransfor {
	@Expose
	@SerializedName("data")
	public VoTeamTransfor data;

	public VoTeamTransfor getData() {
		return data;
	}

	public void setData(VoTeamTransfor data) {
		this.data = data;
	}
}
