/*
 * Wraps one VoBonusMine object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespBonusMine {
	/**
	 * Null when the response carries no data key.
	 */
	@Expose
	@SerializedName("data")
	public VoBonusMine data;

	public VoBonusMine getData() {
		return data;
	}

	public void setData(VoBonusMine data) {
		this.data = data;
	}
}
