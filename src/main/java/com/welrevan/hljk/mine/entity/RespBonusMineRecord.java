/*
 * Wraps one VoBonusMineRecordData object read from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespBonusMineRecord {
	@Expose
	@SerializedName("data")
	public VoBonusMineRecordData data;

	public VoBonusMineRecordData getData() {
		return data;
	}

	public void setData(VoBonusMineRecordData data) {
		this.data = data;
	}
}
