/*
 * Describes one goods item as Strings that Gson binds from snake_case JSON keys, with plain
 * accessors for each field. Three helper methods turn text flags into booleans: a star goods id
 * other than empty or "0", a full-reduce flag other than "1", and a stock count of exactly "0".
 * All three return false when the field is null or empty, because TextUtils.isEmpty treats both
 * cases alike.
 */
package com.welrevan.hljk.general.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoGoods implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ids, prices and counts all stay Strings, so any arithmetic or numeric comparison needs
	 * parsing by the caller, and a malformed value fails there, not here.
	 */
	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("cat_id")
	public String catId;

	@Expose
	@SerializedName("name")
	public String name;
	
	@Expose
	@SerializedName("price")
	public String price;
	
	@Expose
	@SerializedName("original_price")
	public String originalPrice;
	
	@Expose
	@SerializedName("pic_url")
	public String picUrl;
	
	@Expose
	@SerializedName("virtual_sales")
	public String virtualSales;
	
	@Expose
	@SerializedName("unit")
	public String unit;

	@Expose
	@SerializedName("is_negotiable")
	public String isNegotiable;

	@Expose
	@SerializedName("child_cat_id")
	public String childCatId;

	@Expose
	@SerializedName("is_full_reduce")
	public String isFullReduce;

	@Expose
	@SerializedName("stock_num")
	public String stockNum;

	@Expose
	@SerializedName("is_remind")
	public String isemind;

	@Expose
	@SerializedName("sales")
	public String sales;

	@Expose
	@SerializedName("advantages")
	public String advantages;

	@Expose
	@SerializedName("star_goods_id")
	public String starGoodsId;

	@Expose
	@SerializedName("wei_money")
	public String weiMoney;

	@Expose
	@SerializedName("num")
	public String num;

	@Expose
	@SerializedName("user_attr")
	public String userAttr;

	@Expose
	@SerializedName("star_goods_num")
	public String starGoodsNum;

	/**
	 * True only for a non-empty id other than the exact text "0". For example, "12" gives true;
	 * "0", "" and null give false; and " 0" gives true because no trimming or parsing is done.
	 */
	public boolean isXxzGoods() {
		return !TextUtils.isEmpty(starGoodsId) && !starGoodsId.equals("0");
	}

	/**
	 * Returns true for any non-empty value except "1". For example, "0" gives true, while "1",
	 * null and "" give false.
	 */
	public boolean isFullMoneyGive() {
		return !TextUtils.isEmpty(isFullReduce) && !isFullReduce.equals("1");
	}

	/**
	 * Compares text, not numbers, so only the exact string "0" marks the item as sold out. For
	 * example, "0" gives true, while "00", "-1" and null give false.
	 */
	public boolean isSaleOver() {
		return !TextUtils.isEmpty(stockNum) && stockNum.equals("0");
	}

	public String getStarGoodsNum() {
		return starGoodsNum;
	}

	public void setStarGoodsNum(String starGoodsNum) {
		this.starGoodsNum = starGoodsNum;
	}

	public String getUserAttr() {
		return userAttr;
	}

	public void setUserAttr(String userAttr) {
		this.userAttr = userAttr;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getWeiMoney() {
		return weiMoney;
	}

	public void setWeiMoney(String weiMoney) {
		this.weiMoney = weiMoney;
	}

	public String getStarGoodsId() {
		return starGoodsId;
	}

	public void setStarGoodsId(String starGoodsId) {
		this.starGoodsId = starGoodsId;
	}

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getVirtualSales() {
		return virtualSales;
	}

	public void setVirtualSales(String virtualSales) {
		this.virtualSales = virtualSales;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getIsNegotiable() {
		return isNegotiable;
	}

	public void setIsNegotiable(String isNegotiable) {
		this.isNegotiable = isNegotiable;
	}

	public String getChildCatId() {
		return childCatId;
	}

	public void setChildCatId(String childCatId) {
		this.childCatId = childCatId;
	}

	public String getIsFullReduce() {
		return isFullReduce;
	}

	public void setIsFullReduce(String isFullReduce) {
		this.isFullReduce = isFullReduce;
	}

	public String getStockNum() {
		return stockNum;
	}

	public void setStockNum(String stockNum) {
		this.stockNum = stockNum;
	}

	public String getIsemind() {
		return isemind;
	}

	public void setIsemind(String isemind) {
		this.isemind = isemind;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public String getAdvantages() {
		return advantages;
	}

	public void setAdvantages(String advantages) {
		this.advantages = advantages;
	}
}
