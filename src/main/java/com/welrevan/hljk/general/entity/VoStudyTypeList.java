/*
 * Holds one page of VoStudyTypeInfo entries from the JSON "list" array, together with the
 * "page_count" value.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoStudyTypeList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a boxed Integer, so it stays null when "page_count" is missing. Unboxing it into an
	 * int would then throw NullPointerException.
	 */
	@SerializedName("page_count")
	@Expose
	public Integer pageCount;
	@SerializedName("list")
	@Expose
	public List<VoStudyTypeInfo> typeList;

	public List<VoStudyTypeInfo> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<VoStudyTypeInfo> typeList) {
		this.typeList = typeList;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public void setPageCount(Integer pageCount) {
		this.pageCount = pageCount;
	}

}
