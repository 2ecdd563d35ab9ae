/*
 * Write-only item of goods id, spec id and quantity: setters fill it and a JSON serializer reads
 * the fields directly, since there are no getters.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 多规格购买项, sent as JSON
 */
public class GoodSpecBuyModel {
	private String goods_id;
	private String spec_id;
	private String num;

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setSpec_id(String spec_id) {
		this.spec_id = spec_id;
	}

	public void setNum(String num) {
		this.num = num;
	}
}
