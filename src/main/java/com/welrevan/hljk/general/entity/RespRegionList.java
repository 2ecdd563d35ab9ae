package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Region list (api/default/area-list). The payload is under "data".
 */
public class RespRegionList {

	@Expose
	@SerializedName("data")
	public VoRegionList data;

	public VoRegionList getData() {
		return data;
	}
}
