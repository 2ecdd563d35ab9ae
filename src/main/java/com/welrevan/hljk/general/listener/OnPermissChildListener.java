/*
 * Click callback that receives a position and the chosen VoIndexPermissChild.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoIndexPermissChild;

public interface OnPermissChildListener {
	
	void onPermissChildClick(int position, VoIndexPermissChild data);

}
