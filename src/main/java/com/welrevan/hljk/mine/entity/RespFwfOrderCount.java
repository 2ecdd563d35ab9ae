/*
 * Wraps one VoFwfOrderCount object read from the data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespFwfOrderCount {
	/**
	 * Null when the response carries no data value.
	 */
	@Expose
	@SerializedName("data")
	public VoFwfOrderCount data;

	public VoFwfOrderCount getData() {
		return data;
	}

	public void setData(VoFwfOrderCount data) {
		this.data = data;
	}
}
