/*
 * One response page of buyer-show evaluations plus the total count, kept as a string.
 */
package com.welrevan.hljk.shop.entity;

import java.util.List;

/**
 * 买家秀
 */
public class BuyerShowList {
	private String total;
	private List<GoodEvaluate> data;

	public String getTotal() {
		return total;
	}

	public List<GoodEvaluate> getData() {
		return data;
	}
}
