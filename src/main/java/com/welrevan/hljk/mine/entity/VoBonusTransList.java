/*
 * Wraps one page of transfer records, with list read from the key list and page from the key page.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 转账记录分页
 */
public class VoBonusTransList implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Missing keys leave list null and page 0, so check list for null before iterating it.
	 */
	@Expose
	@SerializedName("list")
	public List<VoBonusTrans> list;
	/**总页数**/
	@Expose
	@SerializedName("page")
	public int page;

	public List<VoBonusTrans> getList() {
		return list;
	}

	public void setList(List<VoBonusTrans> list) {
		this.list = list;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
