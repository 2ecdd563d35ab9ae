/*
 * Holds one after-sale record as parsed from a response: every scalar is a string, and the
 * refunded goods are VoShopCart items. Fields are read through getters; is_user_send is the only
 * one with a setter, so it is the one value callers can change after parsing.
 */
package com.welrevan.hljk.shop.entity;

import java.util.List;

/**
 * 售后单
 */
public class AfterOrderList {
	private String id;
	private String order_no;
	private String type; // 2 退货退款
	private String status;
	/**
	 * AfterOrderListAdapter reads this only when status is "3".
	 */
	private String is_user_send; // 1 已寄回
	private String money;
	private String reason;
	private String content;
	private String create_time;
	private String username;
	private String mobile;
	private String address;
	/**
	 * May be null; the list adapter then clears the row's goods grid.
	 */
	private List<VoShopCart> order_goods;

	public String getId() {
		return id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getIs_user_send() {
		return is_user_send;
	}

	public void setIs_user_send(String is_user_send) {
		this.is_user_send = is_user_send;
	}

	public String getMoney() {
		return money;
	}

	public String getReason() {
		return reason;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getUsername() {
		return username;
	}

	public String getMobile() {
		return mobile;
	}

	public String getAddress() {
		return address;
	}

	public List<VoShopCart> getOrder_goods() {
		return order_goods;
	}
}
