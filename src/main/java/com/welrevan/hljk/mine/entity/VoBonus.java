/*
 * Describes one bonus record: customer nickname and username, referrer, order time, goods name,
 * goods points, period count, point source, an amount and an order region. Gson maps each public
 * field from the key in its @SerializedName. Every value, money and points included, is kept as a
 * string.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 奖金记录
 */
public class VoBonus implements Serializable {

	/**
	 * A fixed serialVersionUID lets Java-serialized records survive compatible class changes.
	 */
	private static final long serialVersionUID = 1L;
	/**客户昵称**/
	@Expose
	@SerializedName("nickname")
	public String nickname;
	/**
	 * nickname and username come from separate keys, and neither is derived from the other.
	 */
	@Expose
	@SerializedName("username")
	public String username;
	/**推荐人**/
	@Expose
	@SerializedName("agent_name")
	public String agentName;
	/**下单时间**/
	@Expose
	@SerializedName("create_time")
	public String createTime;
	@Expose
	@SerializedName("goods_name")
	public String goodsName;
	/**商品积分**/
	@Expose
	@SerializedName("goods_money")
	public String goodsMoney;
	/**期数**/
	@Expose
	@SerializedName("goods_periods")
	public String goodsPeriods;
	/**积分来源**/
	@Expose
	@SerializedName("desc")
	public String desc;
	/**
	 * money and goods_money are distinct keys. Both are strings, so sums or comparisons need
	 * parsing first, and a missing key leaves the field null rather than zero.
	 */
	@Expose
	@SerializedName("money")
	public String money;
	/**下单区域**/
	@Expose
	@SerializedName("address")
	public String address;

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(String goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public String getGoodsPeriods() {
		return goodsPeriods;
	}

	public void setGoodsPeriods(String goodsPeriods) {
		this.goodsPeriods = goodsPeriods;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
