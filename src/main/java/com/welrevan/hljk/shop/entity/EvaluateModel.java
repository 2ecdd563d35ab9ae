/*
 * Pairs a list of GoodEvaluate entries with a total count held as a String.
 */
package com.welrevan.hljk.shop.entity;

import java.util.List;

public class EvaluateModel {
	/**
	 * Kept as text, and nothing here keeps it equal to list.size().
	 */
	private String total_num;
	private List<GoodEvaluate> list;

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public List<GoodEvaluate> getList() {
		return list;
	}

	public void setList(List<GoodEvaluate> list) {
		this.list = list;
	}
	
}
