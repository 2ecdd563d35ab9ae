/*
 * One banner page URL; GoodsDetailActivity fills it from goods images or, failing those, the main
 * image.
 */
package com.welrevan.hljk.shop.entity;

/**
 * 商品详情轮播图
 */
public class VoBannerInfo {
	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
