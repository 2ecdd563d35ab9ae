/*
 * Separate callbacks for a VoShopCate1 selection and a VoShopCate2 selection, each receiving its
 * position.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoShopCate1;
import com.welrevan.hljk.general.entity.VoShopCate2;

public interface OnShopIndexListener {
	
	void onCate1Click(int position, VoShopCate1 cate1);
	
	void onCate2Click(int position, VoShopCate2 cate2);

}
