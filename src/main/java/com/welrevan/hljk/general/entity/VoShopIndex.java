/*
 * Holds the VoShopCate1 groups read from the JSON array "list". The field is typed as ArrayList
 * rather than List, so setters and callers must supply that concrete class.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VoShopIndex implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("list")
	@Expose
	public ArrayList<VoShopCate1> groupList;

	public ArrayList<VoShopCate1> getGroupList() {
		return groupList;
	}

	public void setGroupList(ArrayList<VoShopCate1> groupList) {
		this.groupList = groupList;
	}

}
