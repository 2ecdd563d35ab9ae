/*
 * Wraps a detail response: the main item under "info" and related items under "recommend_list",
 * both in the VoPermiss shape.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoPermissDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("info")
	@Expose
	public VoPermiss info;
	/**
	 * This list is null when "recommend_list" is missing from the JSON, so check it before
	 * iterating.
	 */
	@SerializedName("recommend_list")
	@Expose
	public List<VoPermiss> recommendList;

	public VoPermiss getInfo() {
		return info;
	}

	public void setInfo(VoPermiss info) {
		this.info = info;
	}

	public List<VoPermiss> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<VoPermiss> recommendList) {
		this.recommendList = recommendList;
	}

}
