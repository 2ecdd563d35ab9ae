package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OkGo response: Feedback types (api/feedback/type). The payload is under "data".
 */
public class RespFeedTypeList {

	@Expose
	@SerializedName("data")
	public List<VoFeedType> data;

	public List<VoFeedType> getData() {
		return data;
	}
}
