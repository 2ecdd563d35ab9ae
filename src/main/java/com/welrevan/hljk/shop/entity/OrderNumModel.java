/*
 * Holds five order tallies: wait_num, send_num, collect_num, evaluate and refund. Each is stored
 * as a String, so any arithmetic or comparison needs parsing first, and any field that was never
 * set reads as null.
 */
package com.welrevan.hljk.shop.entity;

public class OrderNumModel {
	private String wait_num;
	private String send_num;
	private String collect_num;
	private String evaluate;
	private String refund;

	public String getWait_num() {
		return wait_num;
	}

	public void setWait_num(String wait_num) {
		this.wait_num = wait_num;
	}

	public String getSend_num() {
		return send_num;
	}

	public void setSend_num(String send_num) {
		this.send_num = send_num;
	}

	public String getCollect_num() {
		return collect_num;
	}

	public void setCollect_num(String collect_num) {
		this.collect_num = collect_num;
	}

	public String getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(String evaluate) {
		this.evaluate = evaluate;
	}

	public String getRefund() {
		return refund;
	}

	public void setRefund(String refund) {
		this.refund = refund;
	}

}
