/*
 * Wraps a list of feedback entries read from the key data. Unlike the other list wrappers here, it
 * has no page field.
 */
package com.welrevan.hljk.mine.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 意见反馈分页
 */
public class VoFeedList implements Serializable {

	private static final long serialVersionUID = 1L;
	@Expose
	@SerializedName("data")
	public List<VoFeed> data;

	public List<VoFeed> getData() {
		return data;
	}

	public void setData(List<VoFeed> data) {
		this.data = data;
	}
}
