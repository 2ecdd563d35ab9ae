/*
 * Pairs the per-spec entries in list with the spec_list options. The two lists are stored
 * independently, and nothing here keeps their sizes or contents in step.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

public class VoGoodsDetailArr implements Serializable {

	private List<VoGoodsArrList> list;
	private List<VoGoodsAtrrSpec> spec_list;

	public List<VoGoodsArrList> getList() {
		return list;
	}

	public void setList(List<VoGoodsArrList> list) {
		this.list = list;
	}

	public List<VoGoodsAtrrSpec> getSpec_list() {
		return spec_list;
	}

	public void setSpec_list(List<VoGoodsAtrrSpec> spec_list) {
		this.spec_list = spec_list;
	}

}
