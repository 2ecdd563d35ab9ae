/*
 * Wraps a list of VoAchievementOrder items taken from the response's data key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 接口返回 {code, msg, data}，调用方只读 data
 */
public class RespAchievementOrderList {
	/**
	 * Stays null when the response has no data key.
	 */
	@Expose
	@SerializedName("data")
	public List<VoAchievementOrder> data;

	public List<VoAchievementOrder> getData() {
		return data;
	}

	public void setData(List<VoAchievementOrder> data) {
		this.data = data;
	}
}
