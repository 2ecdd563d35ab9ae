/*
 * EventBus signal of a cart change; GoodsDetailActivity ignores num and asks for the count again.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 购物车数量变化 (EventBus)
 */
public class ShopCarNum {
	private int num;

	public ShopCarNum(int num) {
		this.num = num;
	}
}
