/*
 * Bundles the parts of a goods detail response: the sekill record, one seckill_goods entry, the
 * VoGoodsData core, the KillGoodSpec options, one GoodEvaluate and a buyer_show list. It only
 * stores and returns references, with no checks, copies or defaults, so any field may be null
 * until it is set.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

public class KillGoodDetail implements Serializable{
	/**
	 * sekill is a ShopMiaoSha, which holds its own MiaoShaGood list; nothing here ties
	 * seckill_goods to an entry of that list.
	 */
	private ShopMiaoSha sekill;
	private MiaoShaGood seckill_goods;
	private VoGoodsData  goods;
	private List<KillGoodSpec> spec_list;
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
	
	
	public VoGoodsData getGoods() {
		return goods;
	}
	public void setGoods(VoGoodsData goods) {
		this.goods = goods;
	}
	public List<KillGoodSpec> getSpec_list() {
		return spec_list;
	}
	public void setSpec_list(List<KillGoodSpec> spec_list) {
		this.spec_list = spec_list;
	}
	public GoodEvaluate getEvaluate() {
		return evaluate;
	}
	public void setEvaluate(GoodEvaluate evaluate) {
		this.evaluate = evaluate;
	}
	public List<GoodEvaluate> getBuyer_show() {
		return buyer_show;
	}
	public void setBuyer_show(List<GoodEvaluate> buyer_show) {
		this.buyer_show = buyer_show;
	}
	
	
}
