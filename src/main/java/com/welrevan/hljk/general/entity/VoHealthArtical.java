/*
 * Gson binds title, summary and cover from the keys of the same name. The fields are public and
 * the getters only read them, so both paths see the same value.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Health article card (title, summary, cover).
 */
public class VoHealthArtical {

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("summary")
	public String summary;

	@Expose
	@SerializedName("cover")
	public String cover;

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}

	public String getCover() {
		return cover;
	}
}
