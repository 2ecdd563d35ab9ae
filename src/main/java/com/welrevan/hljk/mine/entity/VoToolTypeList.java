/*
 * Gson-mapped wrapper that holds a list of VoToolType items and a back_id string, with plain
 * accessors and no logic.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoToolTypeList implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("back_id")
	public String backId;
	/**
	 * The field name differs from its JSON key: the server's "data" array lands in typeList.
	 */
	@Expose
	@SerializedName("data")
	public List<VoToolType> typeList;

	public List<VoToolType> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<VoToolType> typeList) {
		this.typeList = typeList;
	}

	public String getBackId() {
		return backId;
	}

	public void setBackId(String backId) {
		this.backId = backId;
	}
}
