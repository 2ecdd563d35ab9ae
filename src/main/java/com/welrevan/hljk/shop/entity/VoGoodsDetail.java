/*
 * Wraps a detail response for one goods item: user_level, the sekill and seckill_goods records,
 * the VoGoodsData core, a VoGoodsDetailArr of spec entries and options, one GoodEvaluate and a
 * buyer_show list. Its layout matches KillGoodDetail, except that it adds user_level and holds arr
 * where that class holds spec_list.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

public class VoGoodsDetail implements Serializable {
	/**
	 * Kept as a String; nothing here uses it to choose among the price fields of goods.
	 */
	private String user_level;
		private ShopMiaoSha sekill;
	private MiaoShaGood seckill_goods;
	private VoGoodsData goods;
	private VoGoodsDetailArr arr;
	private GoodEvaluate evaluate;
	private List<GoodEvaluate> buyer_show;
		
	public ShopMiaoSha getSekill() {
		return sekill;
	}

	public void setSekill(ShopMiaoSha sekill) {
		this.sekill = sekill;
	}

	public MiaoShaGood getSeckill_goods() {
		return seckill_goods;
	}

	public void setSeckill_goods(MiaoShaGood seckill_goods) {
		this.seckill_goods = seckill_goods;
	}
    	
	public GoodEvaluate getEvaluate() {
		return evaluate;
	}

	public void setEvaluate(GoodEvaluate evaluate) {
		this.evaluate = evaluate;
	}

	public VoGoodsData getGoods() {
		return goods;
	}

	public void setGoods(VoGoodsData goods) {
		this.goods = goods;
	}

	public VoGoodsDetailArr getArr() {
		return arr;
	}

	public void setArr(VoGoodsDetailArr arr) {
		this.arr = arr;
	}

	public List<GoodEvaluate> getBuyer_show() {
		return buyer_show;
	}

	public void setBuyer_show(List<GoodEvaluate> buyer_show) {
		this.buyer_show = buyer_show;
	}

	public String getUser_level() {
		return user_level;
	}

	public void setUser_level(String user_level) {
		this.user_level = user_level;
	}
	
	

}
