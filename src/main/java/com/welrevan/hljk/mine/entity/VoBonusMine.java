/*
 * Carries two amounts read from the JSON keys can_total and apply_total. Both are kept as strings,
 * so they need parsing before any arithmetic.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoBonusMine implements Serializable {
	/**
	 * A fixed serialVersionUID keeps Java serialization compatible across class edits that leave
	 * the fields unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**个人的可提现**/
	@Expose
	@SerializedName("can_total")
	public String canTotal;
	/**个人的合计**/
	@Expose
	@SerializedName("apply_total")
	public String applyTotal;
	public String getCanTotal() {
		return canTotal;
	}
	public void setCanTotal(String canTotal) {
		this.canTotal = canTotal;
	}
	public String getApplyTotal() {
		return applyTotal;
	}
	public void setApplyTotal(String applyTotal) {
		this.applyTotal = applyTotal;
	}
	
}
