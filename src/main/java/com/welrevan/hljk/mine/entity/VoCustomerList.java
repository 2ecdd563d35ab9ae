/*
 * Wraps one page of customers, with list read from the key list and the page count from page.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 客户分页
 */
public class VoCustomerList implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Gson leaves list null when its key is absent, and page stays 0.
	 */
	@Expose
	@SerializedName("list")
	public List<VoCustomer> list;
	/**总页数**/
	@Expose
	@SerializedName("page")
	public int page;

	public List<VoCustomer> getList() {
		return list;
	}

	public void setList(List<VoCustomer> list) {
		this.list = list;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
