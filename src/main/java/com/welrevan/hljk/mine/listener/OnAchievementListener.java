/*
 * Callback for a tap on an achievement item, passing its list position and entry.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoAchievement;

public interface OnAchievementListener {

    void onAchievementClick(int position, VoAchievement achievement);

}
