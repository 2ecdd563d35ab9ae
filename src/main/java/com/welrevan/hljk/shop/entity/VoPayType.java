/*
 * One payment option: a pay type code, name and icon, Serializable for Intent extras.
 */
package com.welrevan.hljk.shop.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 支付方式
 */
public class VoPayType implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Gson maps the pay_type JSON key onto the camel-case field.
	 */
	@SerializedName("pay_type")
	private String payType;
	private String name;
	private String icon;

	public String getPayType() {
		return payType;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}
}
