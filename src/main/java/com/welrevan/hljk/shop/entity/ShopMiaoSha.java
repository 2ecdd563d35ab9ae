/*
 * Groups an id and a remain_time, both Strings, with a list of MiaoShaGood. remain_time is never
 * counted down here, so it reflects only the value last set.
 */
package com.welrevan.hljk.shop.entity;

import java.io.Serializable;
import java.util.List;

public class ShopMiaoSha implements Serializable{
   private String remain_time;
   private String id;
   private List<MiaoShaGood> seckill_goods;
   
   
   public List<MiaoShaGood> getSeckill_goods() {
	return seckill_goods;
}
public void setSeckill_goods(List<MiaoShaGood> seckill_goods) {
	this.seckill_goods = seckill_goods;
}
public String getId() {
	return id;
}
public void setId(String id) {
	this.id = id;
}
public String getRemain_time() {
	return remain_time;
}
public void setRemain_time(String remain_time) {
	this.remain_time = remain_time;
}
   
}
