/*
 * Callback that receives a position and the VoHealthSchool whose detail was requested.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoHealthSchool;

public interface OnHealthSchoolListener {
	
	void onHealthSchoolDetail(int position, VoHealthSchool data);

}
