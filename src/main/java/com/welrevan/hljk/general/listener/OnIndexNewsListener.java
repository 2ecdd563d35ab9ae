/*
 * News click callback that receives a position and the chosen VoIndexNews.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoIndexNews;

public interface OnIndexNewsListener {
	
	void onNewsClick(int position, VoIndexNews data);

}
