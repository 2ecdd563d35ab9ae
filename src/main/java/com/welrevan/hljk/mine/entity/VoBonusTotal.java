/*
 * Receives three string values from JSON by key: money, tong_money (mapped to tongMoney) and tx.
 * The amounts stay as text, so any comparison or sum needs parsing first, and a missing key leaves
 * its field null.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoBonusTotal implements Serializable {
	private static final long serialVersionUID = 1L;
	/**可提现**/
	@Expose
	@SerializedName("money")
	public String money;
	/**合计**/
	@Expose
	@SerializedName("tong_money")
	public String tongMoney;
	/**提现条件**/
	@Expose
	@SerializedName("tx")
	public String tx;
	
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getTongMoney() {
		return tongMoney;
	}
	public void setTongMoney(String tongMoney) {
		this.tongMoney = tongMoney;
	}
	public String getTx() {
		return tx;
	}
	public void setTx(String tx) {
		this.tx = tx;
	}
	
	
}
