/*
 * Describes one shared order: order number, buyer nickname, pay time, channel, and two nested
 * lists, order_detail of VoShareOrderGoods and parent_user of VoShareOrderUser. Gson builds the
 * nested objects from the JSON arrays under those keys, so each element type must match the array
 * items.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分享订单
 */
public class VoShareOrder implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("order_no")
	public String orderNo;
	@Expose
	@SerializedName("nick_name")
	public String nickName;
	@Expose
	@SerializedName("pay_time")
	public String payTime;
	/**下单渠道**/
	@Expose
	@SerializedName("attach")
	public String attach;
	@Expose
	@SerializedName("order_detail")
	public List<VoShareOrderGoods> orderDetail;
	/**
	 * parentUser is a list even though its key is singular, so the JSON must hold an array here.
	 * An object in its place makes Gson fail to parse.
	 */
	@Expose
	@SerializedName("parent_user")
	public List<VoShareOrderUser> parentUser;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPayTime() {
		return payTime;
	}

	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public List<VoShareOrderGoods> getOrderDetail() {
		return orderDetail;
	}

	public void setOrderDetail(List<VoShareOrderGoods> orderDetail) {
		this.orderDetail = orderDetail;
	}

	public List<VoShareOrderUser> getParentUser() {
		return parentUser;
	}

	public void setParentUser(List<VoShareOrderUser> parentUser) {
		this.parentUser = parentUser;
	}
}
