/*
 * Holds one product spec pair, a group name and a value name, which Gson reads from
 * attr_group_name and attr_name.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 商品规格项
 */
public class VoGoodsAttr implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * VoAchievementOrder keeps a list of these under its attr key.
	 */
	@Expose
	@SerializedName("attr_group_name")
	public String attrGroupName;
	@Expose
	@SerializedName("attr_name")
	public String attrName;

	public String getAttrGroupName() {
		return attrGroupName;
	}

	public void setAttrGroupName(String attrGroupName) {
		this.attrGroupName = attrGroupName;
	}

	public String getAttrName() {
		return attrName;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}
}
