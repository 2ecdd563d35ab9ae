/*
 * Detail callback that receives a position and the chosen VoPermiss item.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoPermiss;

public interface OnPermissListener {
	
	void onPermissDetail(int position, VoPermiss data);

}
