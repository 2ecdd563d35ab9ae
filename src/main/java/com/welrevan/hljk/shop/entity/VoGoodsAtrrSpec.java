/*
 * A spec node whose three list holds child nodes of the same type, so specs form a tree;
 * GoodsDetailActivity searches it depth-first by spec_value_id. Besides parsed id, name and stock,
 * it carries two separate local flags, isChecked and select.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格 (one level of spec_list; three holds its values)
 */
public class VoGoodsAtrrSpec implements Serializable {
	private static final long serialVersionUID = 1L;

	private String spec_value_id;
	private String name;
	private String stock;
	private List<VoGoodsAtrrSpec> three;
	/**
	 * Public as well as wrapped by accessors, so it can be changed directly.
	 */
	public boolean isChecked;
	private boolean select;

	public String getSpec_value_id() {
		return spec_value_id;
	}

	public String getName() {
		return name;
	}

	public String getStock() {
		return stock;
	}

	public List<VoGoodsAtrrSpec> getThree() {
		return three;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
