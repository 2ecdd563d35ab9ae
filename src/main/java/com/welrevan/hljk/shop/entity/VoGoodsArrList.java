/*
 * Holds one spec entry: its ids, stock, several prices and an image, plus specval and type typed
 * as Object. Prices mix types, with line_price a float and user_price, goods_price, team_price and
 * store_price Strings.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

public class VoGoodsArrList implements Serializable {

	/**
	 * goods_spec_id and stock_num are ints, so an absent value reads as 0 rather than null, unlike
	 * the String fields.
	 */
	private int goods_spec_id;
	private String spec_sku_id;
	private int stock_num;
	private String user_price;
	/**
	 * As a binary float, line_price holds decimal amounts such as 0.1 only approximately.
	 */
	private float line_price;
	private String goods_price;
	private String spec_image;
	/**
	 * specval and type are typed as Object, so callers must cast them. Under java.io
	 * serialization, a non-Serializable value in either field makes writeObject throw
	 * NotSerializableException.
	 */
	private Object specval;
	private Object type;
	/**
	 * num is the only field given an explicit initial value, 0.
	 */
	private int num = 0;
	private String team_price;
	private String store_price;

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTeam_price() {
		return team_price;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public String getStore_price() {
		return store_price;
	}

	public void setStore_price(String store_price) {
		this.store_price = store_price;
	}

	public int getGoods_spec_id() {
		return goods_spec_id;
	}

	public void setGoods_spec_id(int goods_spec_id) {
		this.goods_spec_id = goods_spec_id;
	}

	public String getUser_price() {
		return user_price;
	}

	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}

	public void setLine_price(float line_price) {
		this.line_price = line_price;
	}

	public float getLine_price() {
		return line_price;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public int getStock_num() {
		return stock_num;
	}

	public void setStock_num(int stock_num) {
		this.stock_num = stock_num;
	}

	public Object getSpecval() {
		return specval;
	}

	public void setSpecval(Object specval) {
		this.specval = specval;
	}

	public Object getType() {
		return type;
	}

	public void setType(Object type) {
		this.type = type;
	}

	public String getSpec_image() {
		return spec_image;
	}

	public void setSpec_image(String spec_image) {
		this.spec_image = spec_image;
	}

	public String getSpec_sku_id() {
		return spec_sku_id;
	}

	public void setSpec_sku_id(String spec_sku_id) {
		this.spec_sku_id = spec_sku_id;
	}

}
