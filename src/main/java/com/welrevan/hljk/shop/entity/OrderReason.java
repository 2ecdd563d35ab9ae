/*
 * A reason option with a title from data; its select flag has a setter, so callers can mark the
 * chosen option.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 取消/退款原因
 */
public class OrderReason {
	private String title;
	private boolean select;

	public String getTitle() {
		return title;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
