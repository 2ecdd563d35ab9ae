/*
 * Wraps a single VoBonusList object read from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespBonusList {
	@Expose
	@SerializedName("data")
	public VoBonusList data;

	public VoBonusList getData() {
		return data;
	}

	public void setData(VoBonusList data) {
		this.data = data;
	}
}
