/*
 * One product parameter as a key and value pair, Serializable so it can be carried in an Intent
 * extra.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

/**
 * 商品参数
 */
public class GoodParameter implements Serializable {
	private static final long serialVersionUID = 1L;

	private String parameter_key;
	private String parameter_value;

	public String getParameter_key() {
		return parameter_key;
	}

	public String getParameter_value() {
		return parameter_value;
	}
}
