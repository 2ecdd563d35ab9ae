/*
 * Reads the same two JSON keys as VoBonusMine, can_total and apply_total, into public string
 * fields with accessors. Here the applyTotal accessors come first, which changes nothing.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoFwfProfit implements Serializable {
	private static final long serialVersionUID = 1L;
	/**可提现**/
	@Expose
	@SerializedName("can_total")
	public String canTotal;
	/**综合**/
	@Expose
	@SerializedName("apply_total")
	public String applyTotal;

	public String getApplyTotal() {
		return applyTotal;
	}

	public void setApplyTotal(String applyTotal) {
		this.applyTotal = applyTotal;
	}

	public String getCanTotal() {
		return canTotal;
	}

	public void setCanTotal(String canTotal) {
		this.canTotal = canTotal;
	}
	
	
}
