/*
 * Gson-mapped goods line of a shared order: each public field takes the JSON key named in its
 * @SerializedName, and the getters and setters read and write the same fields without checks, so
 * renaming a JSON key only touches the annotation.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 分享订单商品
 */
public class VoShareOrderGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("cover_pic")
	public String coverPic;
	@Expose
	@SerializedName("total_price")
	public String totalPrice;
	/**
	 * Stays null when the reply has no "attr" key, so callers must check before iterating.
	 */
	@Expose
	@SerializedName("attr")
	public List<VoGoodsAttr> attr;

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

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public List<VoGoodsAttr> getAttr() {
		return attr;
	}

	public void setAttr(List<VoGoodsAttr> attr) {
		this.attr = attr;
	}
}
