/*
 * Mutable selected spec with id, name and quantity, all strings and each with a getter and setter.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 已选规格
 */
public class GoodSpecModel {
	private String id;
	private String name;
	private String num;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
