/*
 * Wraps a single string amount read through getAll_price.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 退款金额
 */
public class OrderTk {
	private String all_price;

	public String getAll_price() {
		return all_price;
	}
}
