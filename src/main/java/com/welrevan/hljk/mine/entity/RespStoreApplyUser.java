/*
 * Wraps one VoApplyUser object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespStoreApplyUser {
	/**
	 * Left null when the response has no data value.
	 */
	@Expose
	@SerializedName("data")
	public VoApplyUser data;

	public VoApplyUser getData() {
		return data;
	}

	public void setData(VoApplyUser data) {
		this.data = data;
	}
}
