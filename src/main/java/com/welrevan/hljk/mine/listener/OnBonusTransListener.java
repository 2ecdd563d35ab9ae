/*
 * Callback for a tap on a bonus transfer item, passing its position and record.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoBonusTrans;

public interface OnBonusTransListener {

    void onBonusTransClick(int position, VoBonusTrans trans);

}
