/*
 * Maps one guide page from JSON by its @SerializedName keys. @Expose marks each field for Gson
 * builders that include only exposed fields.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One guide page: image and optional link.
 */
public class VoGuide {

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("image_url")
	public String imageUrl;

	@Expose
	@SerializedName("page_url")
	public String pageUrl;

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}
}
