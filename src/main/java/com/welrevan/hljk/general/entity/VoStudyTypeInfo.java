package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Study category (tab) of VoStudyTypeList; PermissFragment shows its name and passes its id on.
 */
public class VoStudyTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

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
