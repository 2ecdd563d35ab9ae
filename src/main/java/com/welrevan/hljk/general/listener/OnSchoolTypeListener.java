/*
 * Callbacks for choosing a VoSchoolType and for choosing a VoSchoolInfo, each given a position.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoSchoolInfo;
import com.welrevan.hljk.general.entity.VoSchoolType;

public interface OnSchoolTypeListener {
	
	void onSchoolTypeClick(int position, VoSchoolType data);
	
	void onSchoolInfoClick(int position, VoSchoolInfo info);

}
