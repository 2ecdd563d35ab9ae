/*
 * Menu click callback that receives a position and the chosen VoIndexNav.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoIndexNav;

public interface OnIndexNavListener {
	
	void onMenuClick(int position, VoIndexNav data);

}
