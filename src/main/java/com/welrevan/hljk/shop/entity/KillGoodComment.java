/*
 * One page of flash-sale goods evaluations with a string total, same shape as BuyerShowList.
 */
package com.welrevan.hljk.shop.entity;

import java.util.List;

/**
 * 秒杀商品评价
 */
public class KillGoodComment {
	private String total;
	private List<GoodEvaluate> data;

	public String getTotal() {
		return total;
	}

	public List<GoodEvaluate> getData() {
		return data;
	}
}
