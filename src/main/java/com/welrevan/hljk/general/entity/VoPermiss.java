/*
 * Describes one content item that Gson reads from JSON. It holds the item's identity, title,
 * description, cover, type, body content, media file and creation time. It also holds a category
 * reference, a page link with its title, an external link and a share picture. Every field is a
 * String, including the id, so nothing here parses or validates values. The public fields and
 * their getters and setters read and write the same storage.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoPermiss implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName("id")
	@Expose
	public String id;
	@SerializedName("title")
	@Expose
	public String title;
	@SerializedName("des")
	@Expose
	public String des;
	@SerializedName("cover")
	@Expose
	public String cover;
	@SerializedName("type")
	@Expose
	public String type;
	@SerializedName("content")
	@Expose
	public String content;
	/**
	 * Snake_case JSON keys are renamed to camelCase fields; for example, "media_file" fills
	 * mediaFile and "category_two_id" fills categoryTwoId.
	 */
	@SerializedName("media_file")
	@Expose
	public String mediaFile;
	/**
	 * Keeps the raw text from "createtime"; no date parsing is done in this class.
	 */
	@SerializedName("createtime")
	@Expose
	public String createTime;
	@SerializedName("category_two_id")
	@Expose
	public String categoryTwoId;
	@SerializedName("page_url")
	@Expose
	public String pageUrl;
	@SerializedName("page_url_title")
	@Expose
	public String pageUrlTitle;
	@SerializedName("outer_link")
	@Expose
	public String outerLink;
	/**
	 * The key "share_pic" fills the field shareic, whose accessors are getShareic and setShareic.
	 */
	@SerializedName("share_pic")
	@Expose
	public String shareic;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getMediaFile() {
		return mediaFile;
	}

	public void setMediaFile(String mediaFile) {
		this.mediaFile = mediaFile;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCategoryTwoId() {
		return categoryTwoId;
	}

	public void setCategoryTwoId(String categoryTwoId) {
		this.categoryTwoId = categoryTwoId;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public void setPageUrl(String pageUrl) {
		this.pageUrl = pageUrl;
	}

	public String getPageUrlTitle() {
		return pageUrlTitle;
	}

	public void setPageUrlTitle(String pageUrlTitle) {
		this.pageUrlTitle = pageUrlTitle;
	}

	public String getOuterLink() {
		return outerLink;
	}

	public void setOuterLink(String outerLink) {
		this.outerLink = outerLink;
	}

	public String getShareic() {
		return shareic;
	}

	public void setShareic(String shareic) {
		this.shareic = shareic;
	}

}
