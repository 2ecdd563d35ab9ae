/*
 * Holds the VoGoods entries that Gson reads from the JSON array under "list". The field is null if
 * that key is absent and empty if the array is empty.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoRecomendGoodsList implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("list")
	@Expose
	public List<VoGoods> goodsList;

	public List<VoGoods> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(List<VoGoods> goodsList) {
		this.goodsList = goodsList;
	}

}
