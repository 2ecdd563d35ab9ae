package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * OkGo response: Shop categories (api/default/cat-list). The payload is under "data".
 */
public class RespShopIndex {

	@Expose
	@SerializedName("data")
	public VoShopIndex data;

	public VoShopIndex getData() {
		return data;
	}
}
