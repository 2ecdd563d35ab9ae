/*
 * Wraps the list of VoStoreApply items read from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespStoreApplyList {
	@Expose
	@SerializedName("data")
	public List<VoStoreApply> data;

	public List<VoStoreApply> getData() {
		return data;
	}

	public void setData(List<VoStoreApply> data) {
		this.data = data;
	}
}
