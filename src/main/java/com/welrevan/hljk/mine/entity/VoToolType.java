/*
 * Gson-mapped tool category with id, name, image, content and update time; the Java field
 * updateTime reads the JSON key "updatetime", so only the annotation ties the two spellings
 * together.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工具分类
 */
public class VoToolType implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The id is a string, so lookups compare text.
	 */
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("image")
	public String image;
	/**
	 * Content is held as a plain string; nothing here checks or strips it.
	 */
	@Expose
	@SerializedName("content")
	public String content;
	@Expose
	@SerializedName("updatetime")
	public String updateTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
}
