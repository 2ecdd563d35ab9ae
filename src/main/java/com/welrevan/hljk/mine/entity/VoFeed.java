/*
 * Describes one feedback entry: the message, when it was added, a list of picture strings, and the
 * handling time and opinion. Gson maps each field from its @SerializedName key, and pic_list
 * arrives as a JSON array of strings.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈
 */
public class VoFeed implements Serializable {

	private static final long serialVersionUID = 1L;
	/**反馈内容**/
	@Expose
	@SerializedName("message")
	public String message;
	/**
	 * addtime keeps its lower-case Java name and holds the raw string from the key.
	 */
	@Expose
	@SerializedName("addtime")
	public String addtime;
	/**
	 * picList is null when the key is missing, and it may also be empty.
	 */
	@Expose
	@SerializedName("pic_list")
	public List<String> picList;
	/**处理时间**/
	@Expose
	@SerializedName("handle_time")
	public String handleTime;
	/**处理意见**/
	@Expose
	@SerializedName("handle_opinion")
	public String handleOpinion;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public List<String> getPicList() {
		return picList;
	}

	public void setPicList(List<String> picList) {
		this.picList = picList;
	}

	public String getHandleTime() {
		return handleTime;
	}

	public void setHandleTime(String handleTime) {
		this.handleTime = handleTime;
	}

	public String getHandleOpinion() {
		return handleOpinion;
	}

	public void setHandleOpinion(String handleOpinion) {
		this.handleOpinion = handleOpinion;
	}
}
