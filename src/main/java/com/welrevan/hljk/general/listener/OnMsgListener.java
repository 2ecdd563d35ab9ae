/*
 * Click callback that receives an int position and the chosen VoMsgTopFlow.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoMsgTopFlow;

public interface OnMsgListener {
	
	void onMsgClick(int position, VoMsgTopFlow data);

}
