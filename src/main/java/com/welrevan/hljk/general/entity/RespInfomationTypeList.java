package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * OkGo response: Information tabs (api/information/get-cates). The payload is under "data".
 */
public class RespInfomationTypeList {

	@Expose
	@SerializedName("data")
	public List<VoInformationType> data;

	public List<VoInformationType> getData() {
		return data;
	}
}
