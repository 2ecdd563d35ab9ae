/*
 * Gson-mapped store application record: id, applicant name, mobile, head picture and status, each
 * read from the JSON key in its @SerializedName and exposed through plain getters and setters that
 * add no checks.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 门店申请
 */
public class VoStoreApply implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("name")
	public String name;
	@Expose
	@SerializedName("mobile")
	public String mobile;
	@Expose
	@SerializedName("head_pic")
	public String headPic;
	/**
	 * Status arrives as a string with no values defined here, so callers must compare it as text;
	 * it stays null when the key is missing.
	 */
	@Expose
	@SerializedName("status")
	public String status;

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

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHeadPic() {
		return headPic;
	}

	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
