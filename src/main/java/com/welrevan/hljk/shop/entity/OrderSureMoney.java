/*
 * Holds freight, allprice and subsidy as Strings with plain accessors. Nothing here computes
 * allprice from the other two, so it stays whatever was last set.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

public class OrderSureMoney implements Serializable{
	private String freight;
	private String allprice;
	private String subsidy;
	

	public String getSubsidy() {
		return subsidy;
	}

	public void setSubsidy(String subsidy) {
		this.subsidy = subsidy;
	}

	public String getAllprice() {
		return allprice;
	}

	public void setAllprice(String allprice) {
		this.allprice = allprice;
	}

	public String getFreight() {
		return freight;
	}

	public void setFreight(String freight) {
		this.freight = freight;
	}

}
