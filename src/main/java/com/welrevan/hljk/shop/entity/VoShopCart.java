/*
 * One goods line used for both cart and order data; AfterOrderList and OrderDetail hold lists of
 * it, and it is Serializable for Intent extras. Several values come in more than one form, such as
 * goods_name and name, image and images, spec_name and goods_attr, goods_price as a string and
 * price as a float, and num as an int and total_num as a string; the class itself does not pick
 * between them.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

/**
 * 购物车 / 订单商品
 */
public class VoShopCart implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * id is an int while goods_id is a string; they are separate fields.
	 */
	private int id;
	private String goods_id;
	private String goods_name;
	private String name;
	private String image;
	private String images;
	private String spec_name;
	private String goods_attr;
	private String goods_price;
	private float price;
	private int num;
	private String total_num;
	/**
	 * max and min have getters only, so they stay as parsed; an absent value stays at 0.
	 */
	private int max;
	private int min;
	private String refund_status; // 2 已退款
	private String evaluate_status; // 0 待评价
	/**
	 * Local selection flag with a setter; false until set.
	 */
	private boolean checked;

	public int getId() {
		return id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImages() {
		return images;
	}

	public void setImages(String images) {
		this.images = images;
	}

	public String getSpec_name() {
		return spec_name;
	}

	public void setSpec_name(String spec_name) {
		this.spec_name = spec_name;
	}

	public String getGoods_attr() {
		return goods_attr;
	}

	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}

	public String getGoods_price() {
		return goods_price;
	}

	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public String getRefund_status() {
		return refund_status;
	}

	public void setRefund_status(String refund_status) {
		this.refund_status = refund_status;
	}

	public String getEvaluate_status() {
		return evaluate_status;
	}

	public void setEvaluate_status(String evaluate_status) {
		this.evaluate_status = evaluate_status;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
