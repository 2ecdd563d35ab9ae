/*
 * One page of team conversion data: the rows of VoTeamTransforChild under "list" and the page
 * total under "page_count".
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 团队转化
 */
public class VoTeamTransfor implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("list")
	public List<VoTeamTransforChild> list;
	/**
	 * A primitive int, so a reply without "page_count" leaves it at 0 rather than null.
	 */
	@Expose
	@SerializedName("page_count")
	public int pageCount;

	public List<VoTeamTransforChild> getList() {
		return list;
	}

	public void setList(List<VoTeamTransforChild> list) {
		this.list = list;
	}

	public int getPageCount() {
		return pageCount;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
}
