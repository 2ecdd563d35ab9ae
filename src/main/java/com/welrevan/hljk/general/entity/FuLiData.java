/*
 * Carries one titled goods section as plain text fields plus a list of VoGoodsData items. Paired
 * getters and setters set and read each field with no checks or conversion.
 */
package com.welrevan.hljk.general.entity;

import com.welrevan.hljk.shop.entity.VoGoodsData;

import java.util.List;

public class FuLiData {
	private String title;      //标题
	private String tips;	   //备注
	/**
	 * Unlock and purchase flags are kept as Strings, so callers compare text values rather than
	 * booleans, and a value that was never set stays null.
	 */
	private String spread_open;//是否需要解锁
	private String down_time;//下次可购买时间
	private String is_see;//是否可购买
	private List<VoGoodsData> list;//商品列表信息
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTips() {
		return tips;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public String getSpread_open() {
		return spread_open;
	}
	public void setSpread_open(String spread_open) {
		this.spread_open = spread_open;
	}
	public String getDown_time() {
		return down_time;
	}
	public void setDown_time(String down_time) {
		this.down_time = down_time;
	}
	public String getIs_see() {
		return is_see;
	}
	public void setIs_see(String is_see) {
		this.is_see = is_see;
	}
	public List<VoGoodsData> getList() {
		return list;
	}
	public void setList(List<VoGoodsData> list) {
		this.list = list;
	}

}
