/*
 * Holds only the meeting date, as text from the key on_date. Nothing parses it, so callers format
 * or compare it as a string.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Meeting type; carries the meeting date text.
 */
public class VoMeetType implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("on_date")
	public String onDate;

	public String getOnDate() {
		return onDate;
	}
}
