/*
 * One flash-sale goods record; every value, including prices, stock, limit and counts, is a
 * string, so any arithmetic needs parsing first.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

/**
 * 秒杀商品
 */
public class MiaoShaGood implements Serializable {
	private static final long serialVersionUID = 1L;

	private String goods_id;
	private String name;
	private String main_image;
	private String price;
	private String line_price;
	/**
	 * The only field with a setter, so stock is the one value callers can overwrite after parsing.
	 */
	private String stock;
	private String limit; // 限购数量
	private String pay_num;
	private String sell;
	private String buy_rate; // 已抢百分比

	public String getGoods_id() {
		return goods_id;
	}

	public String getName() {
		return name;
	}

	public String getMain_image() {
		return main_image;
	}

	public String getPrice() {
		return price;
	}

	public String getLine_price() {
		return line_price;
	}

	public String getStock() {
		return stock;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public String getLimit() {
		return limit;
	}

	public String getPay_num() {
		return pay_num;
	}

	public String getSell() {
		return sell;
	}

	public String getBuy_rate() {
		return buy_rate;
	}
}
