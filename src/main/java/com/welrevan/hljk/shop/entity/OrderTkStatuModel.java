/*
 * Immutable progress node: name and int type are set only through the constructor.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 退款进度节点
 */
public class OrderTkStatuModel {
	private String name;
	private int type;

	public OrderTkStatuModel(String name, int type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}
}
