/*
 * One carousel entry with title, image and link strings, read-only.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 商城/广场轮播图
 */
public class ShopBanner {
	private String title;
	private String image;
	private String link;

	public String getTitle() {
		return title;
	}

	public String getImage() {
		return image;
	}

	public String getLink() {
		return link;
	}
}
