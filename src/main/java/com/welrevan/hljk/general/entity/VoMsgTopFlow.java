package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Message category row of the message centre ("top" and "flow" of MsgMainInfo).
 */
public class VoMsgTopFlow implements Serializable {

	private static final long serialVersionUID = 1L;

	//消息类型
	@Expose
	@SerializedName("type")
	public String type;

	@Expose
	@SerializedName("icon")
	public String icon;

	//消息分类名称
	@Expose
	@SerializedName("msg_name")
	public String msgName;

	//最新一条消息
	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("addtime")
	public String addtime;

	//未读数; null hides the badge
	@Expose
	@SerializedName("showed")
	public Integer showed;

	public String getType() {
		return type;
	}

	public String getIcon() {
		return icon;
	}

	public String getMsgName() {
		return msgName;
	}

	public String getTitle() {
		return title;
	}

	public String getAddtime() {
		return addtime;
	}

	public Integer getShowed() {
		return showed;
	}
}
