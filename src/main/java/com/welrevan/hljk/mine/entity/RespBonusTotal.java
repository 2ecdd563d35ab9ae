/*
 * Wraps one VoBonusTotal object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespBonusTotal {
	/**
	 * Gson leaves it null when data is missing or null.
	 */
	@Expose
	@SerializedName("data")
	public VoBonusTotal data;

	public VoBonusTotal getData() {
		return data;
	}

	public void setData(VoBonusTotal data) {
		this.data = data;
	}
}
