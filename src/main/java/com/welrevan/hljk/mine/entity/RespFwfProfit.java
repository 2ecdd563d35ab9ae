/*
 * Wraps one VoFwfProfit object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespFwfProfit {
	@Expose
	@SerializedName("data")
	public VoFwfProfit data;

	public VoFwfProfit getData() {
		return data;
	}

	public void setData(VoFwfProfit data) {
		this.data = data;
	}
}
