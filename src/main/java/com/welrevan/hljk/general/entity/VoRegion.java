/*
 * Maps one area of a region tree. Each child links to its parent through pid, and the name, code,
 * initial letter, pinyin and postal code are all kept as strings.
 */
package com.welrevan.hljk.general.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One area of the region list ("area_list").
 */
public class VoRegion implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A child's pid equals its parent's id; a city under a province with id "3" has pid "3", and
	 * grouping by pid rebuilds the tree.
	 */
	@Expose
	@SerializedName("id")
	public String id;

	//"0" for provinces
	@Expose
	@SerializedName("pid")
	public String pid;

	@Expose
	@SerializedName("name")
	public String name;

	@Expose
	@SerializedName("code")
	public String code;

	@Expose
	@SerializedName("first")
	public String first;

	@Expose
	@SerializedName("pinyin")
	public String pinyin;

	@Expose
	@SerializedName("zip")
	public String zip;

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getFirst() {
		return first;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getZip() {
		return zip;
	}
}
