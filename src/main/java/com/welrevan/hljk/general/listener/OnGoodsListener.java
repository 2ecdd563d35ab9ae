/*
 * Click callback that receives an int position and the chosen VoHotGoods.
 */
package com.welrevan.hljk.general.listener;

import cn.melvalix.library.network.entity.VoHotGoods;

public interface OnGoodsListener {
	
	void onGoodsClick(int position, VoHotGoods data);

}
