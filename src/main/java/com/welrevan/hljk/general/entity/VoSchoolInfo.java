/*
 * Maps one school item: its id, title, type, cover image and file URL, all as strings from their
 * keys.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * School information item.
 */
public class VoSchoolInfo {

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("title")
	public String title;

	/**
	 * Type stays a String, so compare it as text.
	 */
	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("cover")
	public String cover;

	/**
	 * Bound from the key file_url; null when the item has none.
	 */
	@Expose
	@SerializedName("file_url")
	public String fileUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getCover() {
		return cover;
	}

	public String getFileUrl() {
		return fileUrl;
	}
}
