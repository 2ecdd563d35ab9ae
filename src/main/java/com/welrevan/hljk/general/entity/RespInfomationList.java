package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Information list (api/information/list). The payload is under "data".
 */
public class RespInfomationList {

	@Expose
	@SerializedName("data")
	public VoInformationList data;

	public VoInformationList getData() {
		return data;
	}
}
