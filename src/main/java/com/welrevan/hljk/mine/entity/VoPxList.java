/*
 * Wraps a list of VoPx entries read from the JSON key list. Because the key comes from the
 * annotation, renaming the Java field pxList leaves the mapping intact, while editing the
 * annotation value changes it.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VoPxList implements Serializable {
	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("list")
	public List<VoPx> pxList;
	

	public List<VoPx> getPxList() {
		return pxList;
	}

	public void setPxList(List<VoPx> pxList) {
		this.pxList = pxList;
	}


	
	
}
