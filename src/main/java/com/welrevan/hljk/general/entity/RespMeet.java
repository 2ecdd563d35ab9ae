package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Meeting list (api/meet/bao-ming/get-meeting-list). The payload is under "data".
 */
public class RespMeet {

	@Expose
	@SerializedName("data")
	public VoMeetList data;

	public VoMeetList getData() {
		return data;
	}
}
