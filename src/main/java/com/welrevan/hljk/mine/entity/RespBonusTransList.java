/*
 * Wraps one VoBonusTransList object taken from the data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespBonusTransList {
	@Expose
	@SerializedName("data")
	public VoBonusTransList data;

	public VoBonusTransList getData() {
		return data;
	}

	public void setData(VoBonusTransList data) {
		this.data = data;
	}
}
