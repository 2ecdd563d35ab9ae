/*
 * Wraps one VoCustomerList object read from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespCustomerList {
	/**
	 * Null if the response omits data, so check before use.
	 */
	@Expose
	@SerializedName("data")
	public VoCustomerList data;

	public VoCustomerList getData() {
		return data;
	}

	public void setData(VoCustomerList data) {
		this.data = data;
	}
}
