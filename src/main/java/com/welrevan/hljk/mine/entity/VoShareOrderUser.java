/*
 * Gson-mapped user who shares in a shared order's profit, carrying a name, an amount and an
 * own-user flag, all strings taken straight from the JSON keys.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分享订单的分润用户
 */
public class VoShareOrderUser implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("user_name")
	public String userName;
	/**
	 * The amount stays text; nothing here parses or formats it.
	 */
	@Expose
	@SerializedName("price")
	public String price;
	/**1 自己**/
	@Expose
	@SerializedName("is_my")
	public String isMy;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getIsMy() {
		return isMy;
	}

	public void setIsMy(String isMy) {
		this.isMy = isMy;
	}
}
