/*
 * One evaluation as parsed from a response; Serializable, so it can travel in Intent extras.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品评价 / 买家秀
 */
public class GoodEvaluate implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String username;
	private String nickname;
	/**
	 * Two avatar fields are kept; BuyerShowListAdapter reads avatar, not avatar_url.
	 */
	private String avatar;
	private String avatar_url;
	private String content;
	private String create_time;
	private String start; // 星级
	/**
	 * The adapters show element 0; null or empty means no pictures.
	 */
	private List<GoodEvaluateImage> imageslist;

	public String getId() {
		return id;
	}

	public String getUsername() {
		return username;
	}

	public String getNickname() {
		return nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getAvatar_url() {
		return avatar_url;
	}

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getStart() {
		return start;
	}

	public List<GoodEvaluateImage> getImageslist() {
		return imageslist;
	}
}
