/*
 * Callback that receives an int position and the chosen MineOptionInfo item.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.host.entity.MineOptionInfo;

public interface OnActionListener {
	
	void onActionClick(int position, MineOptionInfo info);

}
