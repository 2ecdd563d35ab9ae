/*
 * Holds the core data of one goods item: ids, names, category, stock, many price forms, images,
 * parameters and counters. It only stores values; no method derives one field from another, and
 * nothing is validated. Price-like values are split across types: price and line_price are floats,
 * while user_price, goods_price, team_price, store_price, level_price, min_price and
 * min_line_price are Strings.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoGoodsData implements Serializable {

	/**
	 * Primitive ints such as stock_num, high, low, num, share and goods_id default to 0 when
	 * unset, so 0 cannot be told apart from an absent value.
	 */
	private int stock_num;
	/**
	 * As a binary float, a decimal amount such as 0.1 is held only approximately, so sums of many
	 * prices can drift from the exact decimal total; rounding is left to callers.
	 */
	private float line_price;
	private float price;
	private String user_price;
	/**
	 * A raw List, so its element type is unchecked: reading an element yields Object, and a wrong
	 * cast fails only at the point of use.
	 */
	private List images;
	private int high;
	private int low;
	private String vip;
	private String unit;
	private String main_image;
	private int num;

	private int share;

	private String buyer_show_num;
	private String goods_price;
	/**
	 * Declared as ArrayList rather than List, so setParameter accepts only ArrayList instances.
	 */
	private ArrayList<GoodParameter> parameter;
	private String evaluate_num;

	/**
	 * goods_id is an int while category_id is a String, so comparing ids across the two needs
	 * conversion.
	 */
	private int goods_id;
	private String goods_title;
	private String spec_type;
	private String goods_name;

	private String team_price;

	public String getIs_spec_buy() {
		return is_spec_buy;
	}

	public void setIs_spec_buy(String is_spec_buy) {
		this.is_spec_buy = is_spec_buy;
	}

	public String getMin_price() {
		return min_price;
	}

	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}

	public String getMin_line_price() {
		return min_line_price;
	}

	public void setMin_line_price(String min_line_price) {
		this.min_line_price = min_line_price;
	}

	/**
	 * Declared after their accessors, is_spec_buy, min_price and min_line_price are Strings, so a
	 * flag check or price comparison needs parsing by the caller.
	 */
	private String is_spec_buy ;
	private String min_price ;
	private String min_line_price ;

	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}

	public String getLevel_price() {
		return level_price;
	}

	public void setLevel_price(String level_price) {
		this.level_price = level_price;
	}

	private String level_price;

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

	/**
	 * Like team_price and level_price, store_price is a String with no link to the float price
	 * field; each is set and read on its own.
	 */
	private String store_price;
	private int sales_initial;
	private int goods_sort;
	private int delivery_id;
	private String deduct_stock_type;
	private String category_id;
	private String content;

	public String getBuyer_show_num() {
		return buyer_show_num;
	}

	public void setBuyer_show_num(String buyer_show_num) {
		this.buyer_show_num = buyer_show_num;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public ArrayList<GoodParameter> getParameter() {
		return parameter;
	}

	public void setParameter(ArrayList<GoodParameter> parameter) {
		this.parameter = parameter;
	}

	public String getEvaluate_num() {
		return evaluate_num;
	}

	public void setEvaluate_num(String evaluate_num) {
		this.evaluate_num = evaluate_num;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public String getGoods_title() {
		return goods_title;
	}

	public void setGoods_title(String goods_title) {
		this.goods_title = goods_title;
	}

	public String getSpec_type() {
		return spec_type;
	}

	public void setSpec_type(String spec_type) {
		this.spec_type = spec_type;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public int getSales_initial() {
		return sales_initial;
	}

	public void setSales_initial(int sales_initial) {
		this.sales_initial = sales_initial;
	}

	public void setGoods_sort(int goods_sort) {
		this.goods_sort = goods_sort;
	}

	public int getGoods_sort() {
		return goods_sort;
	}

	public void setDelivery_id(int delivery_id) {
		this.delivery_id = delivery_id;
	}

	public int getDelivery_id() {
		return delivery_id;
	}

	public String getDeduct_stock_type() {
		return deduct_stock_type;
	}

	public void setDeduct_stock_type(String deduct_stock_type) {
		this.deduct_stock_type = deduct_stock_type;
	}

	public String getCategory_id() {
		return category_id;
	}

	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public float getLine_price() {
		return line_price;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setLine_price(float line_price) {
		this.line_price = line_price;
	}

	public String getUser_price() {
		return user_price;
	}

	public void setUser_price(String user_price) {
		this.user_price = user_price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getStock_num() {
		return stock_num;
	}

	public void setStock_num(int stock_num) {
		this.stock_num = stock_num;
	}

	public int getHigh() {
		return high;
	}

	public void setHigh(int high) {
		this.high = high;
	}

	public void setImages(List images) {
		this.images = images;
	}

	public List getImages() {
		return images;
	}

	public void setLow(int low) {
		this.low = low;
	}

	public int getLow() {
		return low;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMain_image() {
		return main_image;
	}

	public void setMain_image(String main_image) {
		this.main_image = main_image;
	}

}
