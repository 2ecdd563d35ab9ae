/*
 * A named spec group holding selectable items; setList lets a caller replace the items, and each
 * item keeps a checked flag for the UI.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀商品规格组
 */
public class KillGoodSpec implements Serializable {
	private static final long serialVersionUID = 1L;

	private String group_name;
	private List<KillGoodSpecList> list;

	public String getGroup_name() {
		return group_name;
	}

	public List<KillGoodSpecList> getList() {
		return list;
	}

	public void setList(List<KillGoodSpecList> list) {
		this.list = list;
	}

	/**
	 * Must be Serializable too: serializing a group writes its item list, and a non-serializable
	 * item would make that throw.
	 */
	public static class KillGoodSpecList implements Serializable {
		private String item_id;
		private String item_name;
		private boolean checked;

		public String getItem_id() {
			return item_id;
		}

		public String getItem_name() {
			return item_name;
		}

		public boolean isChecked() {
			return checked;
		}

		public void setChecked(boolean checked) {
			this.checked = checked;
		}
	}
}
