/*
 * Two callbacks, one for a VoFeedType tab and one for a VoFeedTypeValue problem, each given its
 * position.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoFeedType;
import com.welrevan.hljk.general.entity.VoFeedTypeValue;

public interface OnFeedbackListener {
	
	void onTabClick(int position, VoFeedType data);
	
	void onProblemClick(int position, VoFeedTypeValue data);

}
