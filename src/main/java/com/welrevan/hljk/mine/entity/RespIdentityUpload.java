/*
 * Wraps one VoIdentityUpload object read from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespIdentityUpload {
	/**
	 * Gson leaves this null if data is absent.
	 */
	@Expose
	@SerializedName("data")
	public VoIdentityUpload data;

	public VoIdentityUpload getData() {
		return data;
	}

	public void setData(VoIdentityUpload data) {
		this.data = data;
	}
}
