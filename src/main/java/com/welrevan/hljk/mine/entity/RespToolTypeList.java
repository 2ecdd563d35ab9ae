/*
 * Wraps one VoToolTypeList object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespToolTypeList {
	@Expose
	@SerializedName("data")
	public VoToolTypeList data;

	public VoToolTypeList getData() {
		return data;
	}

	public void setData(VoToolTypeList data) {
		this.data = data;
	}
}
