/*
 * Describes one message row: an int avatar value, a title, a tag, the latest and new message
 * texts, and a time string. The constructor sets all of them at once, and setters change them
 * later.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoMsg implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Held as an int, unlike the other fields, so it reads 0 when never assigned.
	 */
	@Expose
	@SerializedName("msg_avatar")
	public int msgAvatar;

	@Expose
	@SerializedName("msg_title")
	public String msgTitle;

	@Expose
	@SerializedName("msg_tag")
	public String msgTag;

	@Expose
	@SerializedName("last_msg")
	public String lastMsg;

	@Expose
	@SerializedName("new_msg")
	public String newMsg;

	@Expose
	@SerializedName("last_time")
	public String lastTime;

	/**
	 * The parameter order is avatar, tag, title, newMsg, lastMsg, time, which differs from the
	 * field order. Callers passing positional strings must follow this order, or tag and title end
	 * up swapped.
	 */
	public VoMsg(int msgAvatar, String msgTag, String msgTitle, String newMsg, String lastMsg, String lastTime) {
		this.msgAvatar = msgAvatar;
		this.msgTag = msgTag;
		this.msgTitle = msgTitle;
		this.newMsg = newMsg;
		this.lastMsg = lastMsg;
		this.lastTime = lastTime;
	}

	public String getLastTime() {
		return lastTime;
	}

	public void setLastTime(String lastTime) {
		this.lastTime = lastTime;
	}

	public int getMsgAvatar() {
		return msgAvatar;
	}

	public void setMsgAvatar(int msgAvatar) {
		this.msgAvatar = msgAvatar;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public String getMsgTag() {
		return msgTag;
	}

	public void setMsgTag(String msgTag) {
		this.msgTag = msgTag;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public String getNewMsg() {
		return newMsg;
	}

	public void setNewMsg(String newMsg) {
		this.newMsg = newMsg;
	}
}
