/*
 * Carries three string identifiers, gId, navId and mId, which Gson maps from JSON keys of the same
 * names.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoPageParams implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The fields are public and also have accessors, so both paths change the same value.
	 */
	@SerializedName("gId")
	@Expose
	public String gId;
	@SerializedName("navId")
	@Expose
	public String navId;
	@SerializedName("mId")
	@Expose
	public String mId;

	public String getgId() {
		return gId;
	}

	public void setgId(String gId) {
		this.gId = gId;
	}

	public String getNavId() {
		return navId;
	}

	public void setNavId(String navId) {
		this.navId = navId;
	}

	public String getmId() {
		return mId;
	}

	public void setmId(String mId) {
		this.mId = mId;
	}

}
