/*
 * One named block whose content sits under the JSON key "data" as a VoIndexBlockContent.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoIndexBlock implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("data")
	public VoIndexBlockContent blockContent;

	public VoIndexBlockContent getBlockContent() {
		return blockContent;
	}

	public void setBlockContent(VoIndexBlockContent blockContent) {
		this.blockContent = blockContent;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
