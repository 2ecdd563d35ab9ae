/*
 * Describes one order in the performance view: order number, order time, customer, product name,
 * cover image, quantity and a list of spec entries. Gson fills the public fields from the
 * snake_case keys named in @SerializedName. attr becomes a list of VoGoodsAttr group-and-value
 * pairs.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 业绩订单
 */
public class VoAchievementOrder implements Serializable {

	/**
	 * The fixed serialVersionUID keeps Java-serialized copies readable after compatible field
	 * changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * orderNo and addTime stay strings exactly as the JSON gives them, and no date parsing happens
	 * here.
	 */
	@Expose
	@SerializedName("order_no")
	public String orderNo;
	/**下单时间**/
	@Expose
	@SerializedName("addtime")
	public String addTime;
	/**客户**/
	@Expose
	@SerializedName("username")
	public String userName;
	/**商品名称**/
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("cover_pic")
	public String coverPic;
	/**数量**/
	@Expose
	@SerializedName("sales")
	public String sales;
	/**规格**/
	@Expose
	@SerializedName("attr")
	public List<VoGoodsAttr> attr;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getAddTime() {
		return addTime;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCoverPic() {
		return coverPic;
	}

	public void setCoverPic(String coverPic) {
		this.coverPic = coverPic;
	}

	public String getSales() {
		return sales;
	}

	public void setSales(String sales) {
		this.sales = sales;
	}

	public List<VoGoodsAttr> getAttr() {
		return attr;
	}

	public void setAttr(List<VoGoodsAttr> attr) {
		this.attr = attr;
	}
}
