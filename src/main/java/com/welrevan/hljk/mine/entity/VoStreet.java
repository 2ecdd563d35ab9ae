/*
 * Gson-mapped street entry holding its own id, the id of its parent in pid, and a display name,
 * all as strings.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 街道
 */
public class VoStreet implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("id")
	public String id;
	/**
	 * The parent id is text, so matching a street to its parent means comparing strings, not
	 * numbers.
	 */
	@Expose
	@SerializedName("pid")
	public String pid;
	@Expose
	@SerializedName("name")
	public String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
