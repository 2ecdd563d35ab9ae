/*
 * Describes one training course: id, title, summary, cover image, a files string and a progress
 * rate. Gson maps each field from its @SerializedName key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 培训课程
 */
public class VoPx implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * id is a string even if the server sends a number.
	 */
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("title")
	public String title;
	/**简介**/
	@Expose
	@SerializedName("des")
	public String des;
	@Expose
	@SerializedName("cover")
	public String cover;
	/**视频地址**/
	@Expose
	@SerializedName("files")
	public String files;
	/**学习进度(%)**/
	@Expose
	@SerializedName("rate")
	public Double rate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getFiles() {
		return files;
	}

	public void setFiles(String files) {
		this.files = files;
	}

	/**
	 * rate is a boxed Double, so it is null when the key is missing. Unboxing it then, as in
	 * double r = getRate(), throws NullPointerException.
	 */
	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}
}
