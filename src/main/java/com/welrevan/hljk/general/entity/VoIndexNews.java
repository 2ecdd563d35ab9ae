/*
 * Maps a news entry's id and title, both strings, from the keys id and title. Gson ignores any
 * other keys in the entry.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Home news entry ("news_list").
 */
public class VoIndexNews implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("title")
	public String title;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
}
