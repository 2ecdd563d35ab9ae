/*
 * Click callback that receives an int position and the chosen VoMeet.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoMeet;

public interface OnMeetListener {
	
	void onMeetClick(int position, VoMeet data);

}
