/*
 * Wraps one VoTargetInfo object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespTargetInfo {
	/**
	 * Gson binds key "data" here and leaves it null if the key is missing.
	 */
	@Expose
	@SerializedName("data")
	public VoTargetInfo data;

	public VoTargetInfo getData() {
		return data;
	}

	public void setData(VoTargetInfo data) {
		this.data = data;
	}
}
