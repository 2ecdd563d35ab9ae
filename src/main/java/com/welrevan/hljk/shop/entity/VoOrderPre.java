/*
 * Carries the data for an order before it is placed: cart items, the chosen address, freight,
 * total and subsidy amounts, payment types, and the ids of cart, goods, spec, seckill and order.
 * Every field is private with no Gson annotations, so it is filled through the setters or by a
 * Gson that matches raw field names such as cart_id. Nothing here computes a value; allprice is
 * stored as given, not derived from list or freight.
 */
package com.welrevan.hljk.shop.entity;

import com.welrevan.hljk.mine.entity.VoAddr;

import java.io.Serializable;
import java.util.List;

public class VoOrderPre implements Serializable{
	
	/**
	 * Serializing this object also writes list, address and payment, so VoShopCart, VoAddr and
	 * VoPayType must be Serializable as well.
	 */
	private List<VoShopCart> list;
	
	private VoAddr address;
	
	/**
	 * freight, allprice and subsidy are primitive floats. When they are never set or are missing
	 * from the JSON they read as 0.0f, so a missing value looks the same as zero.
	 */
	private float freight;
	
	private float allprice;

	private float subsidy;
	
	private List<VoPayType> payment;
	
	private String cart_id;
	
	private String goods_id;
	
	private String spec_item_id;
	
	private String num;

	private String discount;

	private String seckill_id;
	
	private String order_id;
	
	private String order_no;
	
	private String remark;

	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public String getSeckill_id() {
		return seckill_id;
	}

	public void setSeckill_id(String seckill_id) {
		this.seckill_id = seckill_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getSpec_item_id() {
		return spec_item_id;
	}

	public void setSpec_item_id(String spec_item_id) {
		this.spec_item_id = spec_item_id;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public float getAllprice() {
		return allprice;
	}
	
	public List<VoShopCart> getList() {
		return list;
	}

	public void setList(List<VoShopCart> list) {
		this.list = list;
	}

	public void setAddress(VoAddr address) {
		this.address = address;
	}

	public float getFreight() {
		return freight;
	}

	public void setAllprice(float allprice) {
		this.allprice = allprice;
	}

	public float getSubsidy() {
		return subsidy;
	}

	public void setCart_id(String cart_id) {
		this.cart_id = cart_id;
	}

	public String getCart_id() {
		return cart_id;
	}

	public void setFreight(float freight) {
		this.freight = freight;
	}

	public void setSubsidy(float subsidy) {
		this.subsidy = subsidy;
	}

	public VoAddr getAddress() {
		return address;
	}

	public List<VoPayType> getPayment() {
		return payment;
	}

	public void setPayment(List<VoPayType> payment) {
		this.payment = payment;
	}

	
}
