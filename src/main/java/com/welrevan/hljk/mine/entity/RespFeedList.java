/*
 * Wraps one VoFeedList object from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespFeedList {
	@Expose
	@SerializedName("data")
	public VoFeedList data;

	public VoFeedList getData() {
		return data;
	}

	public void setData(VoFeedList data) {
		this.data = data;
	}
}
