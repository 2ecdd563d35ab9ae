/*
 * Four callbacks share one signature, a position plus a VoSchoolInfo: item click, download,
 * preview and onSharelick.
 */
package com.welrevan.hljk.general.listener;

import com.welrevan.hljk.general.entity.VoSchoolInfo;

public interface OnSchoolInfoListener {
	
	void onSchoolInfoClick(int position, VoSchoolInfo data);
	
	void onDownloadClick(int position, VoSchoolInfo data);
	
	void onPreviewClick(int position, VoSchoolInfo data);
	
	void onSharelick(int position, VoSchoolInfo data);

}
