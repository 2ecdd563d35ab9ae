/*
 * Gson-mapped target-versus-actual summary: the target order count and amount sit beside the real
 * count and amount, plus a completion progress, a score and a comment. Every value is a string
 * copied from its JSON key and none is computed here, so progress is whatever the server sends
 * rather than a ratio worked out from real and target.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 目标
 */
public class VoTargetInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Counts and amounts are text; any arithmetic, such as comparing real against target, needs
	 * parsing first and must handle null when a key is absent.
	 */
	@Expose
	@SerializedName("target_order_count")
	public String targetOrderCount;
	@Expose
	@SerializedName("target_order_price")
	public String targetOrderPrice;
	@Expose
	@SerializedName("real_order_count")
	public String realOrderCount;
	@Expose
	@SerializedName("real_order_price")
	public String realOrderPrice;
	/**完成进度**/
	@Expose
	@SerializedName("process")
	public String process;
	@Expose
	@SerializedName("score")
	public String score;
	@Expose
	@SerializedName("comment")
	public String comment;

	public String getTargetOrderCount() {
		return targetOrderCount;
	}

	public void setTargetOrderCount(String targetOrderCount) {
		this.targetOrderCount = targetOrderCount;
	}

	public String getTargetOrderPrice() {
		return targetOrderPrice;
	}

	public void setTargetOrderPrice(String targetOrderPrice) {
		this.targetOrderPrice = targetOrderPrice;
	}

	public String getRealOrderCount() {
		return realOrderCount;
	}

	public void setRealOrderCount(String realOrderCount) {
		this.realOrderCount = realOrderCount;
	}

	public String getRealOrderPrice() {
		return realOrderPrice;
	}

	public void setRealOrderPrice(String realOrderPrice) {
		this.realOrderPrice = realOrderPrice;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
}
