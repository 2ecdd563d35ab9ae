/*
 * Wraps one VoPxList object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespPxList {
	/**
	 * Bound to key "data", so renaming the field keeps that binding.
	 */
	@Expose
	@SerializedName("data")
	public VoPxList data;

	public VoPxList getData() {
		return data;
	}

	public void setData(VoPxList data) {
		this.data = data;
	}
}
