/*
 * Callbacks from a tool list: a tap on a tool type, plus download, open and share taps on a tool,
 * each passing its list position.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoTool;
import com.welrevan.hljk.mine.entity.VoToolType;

public interface OnToolListener {

    void onToolTypeClick(int position, VoToolType type);

    void onToolDownClick(int position, VoTool tool);

    void onToolClick(int position, VoTool tool);

    void onToolShareClick(int position, VoTool tool);



}
