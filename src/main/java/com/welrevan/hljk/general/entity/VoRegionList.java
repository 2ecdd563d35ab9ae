/*
 * Holds the VoRegion entries that Gson reads from the JSON array under "area_list". They are
 * reachable through the public field and through its getter and setter.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoRegionList implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("area_list")
	@Expose
	public List<VoRegion> regionList;

	public List<VoRegion> getRegionList() {
		return regionList;
	}

	public void setRegionList(List<VoRegion> regionList) {
		this.regionList = regionList;
	}

}
