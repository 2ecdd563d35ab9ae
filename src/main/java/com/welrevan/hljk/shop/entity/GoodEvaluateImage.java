/*
 * One evaluation attachment: a URL plus a type string. The detail screen collects the URLs for its
 * preview.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;

/**
 * 评价图片或视频
 */
public class GoodEvaluateImage implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;
	private String type; // image / video

	public String getUrl() {
		return url;
	}

	public String getType() {
		return type;
	}
}
