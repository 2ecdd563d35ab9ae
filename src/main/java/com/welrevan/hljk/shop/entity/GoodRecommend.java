/*
 * One recommended-goods card. The detail screen opens another detail page with goods_id turned
 * into a string.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 推荐商品
 */
public class GoodRecommend {
	private int goods_id;
	private String goods_name;
	private String goods_price;
	private String level_price;
	private String image;
	private String main_image;
	private int sales_initial;
	/**
	 * share is the only field with a setter; the detail screen saves these values before capturing
	 * a poster and restores them after.
	 */
	private int share;

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public String getLevel_price() {
		return level_price;
	}

	public String getImage() {
		return image;
	}

	public String getMain_image() {
		return main_image;
	}

	public int getSales_initial() {
		return sales_initial;
	}

	public int getShare() {
		return share;
	}

	public void setShare(int share) {
		this.share = share;
	}
}
