/*
 * Describes one product in a performance list: goods id, name, cover image and sales. Gson's
 * @SerializedName maps each field from a JSON key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 业绩商品
 */
public class VoAchievement implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("goods_id")
	public String goodsId;
	/**商品名称**/
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("cover_pic")
	public String coverPic;
	/**销量**/
	@Expose
	@SerializedName("sales")
	public String sales;

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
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
}
