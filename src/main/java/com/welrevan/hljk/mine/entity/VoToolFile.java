/*
 * Gson-mapped downloadable tool file with its URL, size and extension, each a string from the JSON
 * key.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 工具文件
 */
public class VoToolFile implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("url")
	public String url;
	/**
	 * The size is text with no unit fixed here, so it is shown or parsed as received.
	 */
	@Expose
	@SerializedName("size")
	public String size;
	/**扩展名，不带点**/
	@Expose
	@SerializedName("extension")
	public String extension;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	/**
	 * Building a file name from this value needs an explicit dot added in front of it.
	 */
	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
