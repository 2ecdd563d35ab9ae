/*
 * Maps one tab's id and display name from the keys id and name; both are strings and are null when
 * the key is absent.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Information category tab.
 */
public class VoInformationType {

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("name")
	public String name;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
