/*
 * Three callbacks, each given a position and a VoInformation: click, play and onZan.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoInformation;

public interface OnInfomationListener {
	
	void onInfoClick(int position, VoInformation data);
	
	void onPlay(int position, VoInformation data);
	
	void onZan(int position, VoInformation data);

}
