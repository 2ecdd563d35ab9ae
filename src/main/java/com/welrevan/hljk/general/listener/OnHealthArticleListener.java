/*
 * Callback that receives a position and the VoHealthArtical whose detail was requested.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoHealthArtical;

public interface OnHealthArticleListener {
	
	void onHealthArticalDetail(int position, VoHealthArtical data);

}
