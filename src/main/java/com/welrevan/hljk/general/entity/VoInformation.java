/*
 * Maps one information item: its id, title, description, cover, creation time, view and like
 * counts, and whether the user liked it. The counts and the time stay strings as sent, so any
 * arithmetic needs parsing first.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Information (资讯) item.
 */
public class VoInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	@Expose
	@SerializedName("id")
	public String id;

	@Expose
	@SerializedName("title")
	public String title;

	@Expose
	@SerializedName("des")
	public String des;

	@Expose
	@SerializedName("cover")
	public String cover;

	@Expose
	@SerializedName("createtime")
	public String createtime;

	//浏览数
	@Expose
	@SerializedName("pageview")
	public String pageview;

	//点赞数
	@Expose
	@SerializedName("like")
	public String like;

	//是否已点赞; null counts as not liked
	@Expose
	@SerializedName("is_like")
	public Boolean isLike;

	/**
	 * Sets the liked flag (isLike), not the like count.
	 */
	public void setLike(Boolean isLike) {
		// Only the flag changes; the like count stays as received, so a caller that shows the
		// number updates like separately.
		this.isLike = isLike;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getDes() {
		return des;
	}

	public String getCover() {
		return cover;
	}

	public String getCreatetime() {
		return createtime;
	}

	public String getPageview() {
		return pageview;
	}

	/**
	 * Returns the count text, not the liked flag. No getter exists for isLike, so readers use the
	 * public field.
	 */
	public String getLike() {
		return like;
	}
}
