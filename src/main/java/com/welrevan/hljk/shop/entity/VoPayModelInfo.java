/*
 * Write-only payment request: setters fill token, type, order number, page type, source and price,
 * and a JSON serializer reads the private fields directly, since there are no getters.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 微信小程序支付参数, sent as JSON
 */
public class VoPayModelInfo {
	private String token;
	private String type;
	private String order_no;
	private String page_type;
	private String source;
	private String price;

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setPage_type(String page_type) {
		this.page_type = page_type;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
