/*
 * Click callback that receives an int position and the chosen VoPlugin.
 */
package com.welrevan.hljk.general.listener;

import cn.melvalix.library.network.entity.VoPlugin;

public interface OnPluginListener {
	
	void onPluginClick(int position, VoPlugin data);

}
