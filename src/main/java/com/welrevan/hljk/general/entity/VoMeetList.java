/*
 * Wraps the list of VoMeet entries that Gson reads from the JSON key "list", with a getter and
 * setter.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoMeetList implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("list")
	public List<VoMeet> meetList;

	public List<VoMeet> getMeetList() {
		return meetList;
	}

	public void setMeetList(List<VoMeet> meetList) {
		this.meetList = meetList;
	}
}
