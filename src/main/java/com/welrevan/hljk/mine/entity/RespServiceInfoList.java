/*
 * Wraps the list of VoServiceInfo items under the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespServiceInfoList {
	/**
	 * An empty array yields an empty list, and a missing key yields null.
	 */
	@Expose
	@SerializedName("data")
	public List<VoServiceInfo> data;

	public List<VoServiceInfo> getData() {
		return data;
	}

	public void setData(List<VoServiceInfo> data) {
		this.data = data;
	}
}
