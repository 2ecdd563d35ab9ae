/*
 * One shop category with int id and name, plus a select flag that callers set to mark the chosen
 * category.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 商城分类
 */
public class VoGoodsCategory {
	private int id;
	private String name;
	private boolean select;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
