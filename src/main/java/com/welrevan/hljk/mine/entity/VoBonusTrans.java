/*
 * Describes one transfer record: an id, a creation time and an amount. Each is a string that Gson
 * maps from its @SerializedName key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 转账记录
 */
public class VoBonusTrans implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * id is a string even when the server sends a number, since Gson reads a JSON number into a
	 * String field as text.
	 */
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("create_time")
	public String createTime;
	@Expose
	@SerializedName("money")
	public String money;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
