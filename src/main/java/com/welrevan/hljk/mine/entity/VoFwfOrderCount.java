/*
 * Holds a single count read from the JSON key total. The count is kept as a string, so it needs
 * parsing before numeric use, and it is null if the key is missing.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoFwfOrderCount implements Serializable {
	private static final long serialVersionUID = 1L;
	/**订单数**/
	@Expose
	@SerializedName("total")
	public String total;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}
	
}
