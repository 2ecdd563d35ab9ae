/*
 * Click callback that receives an int position and the chosen VoStudyInfo.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoStudyInfo;

public interface OnStudyListener {
	
	void onStudyClick(int position, VoStudyInfo data);

}
