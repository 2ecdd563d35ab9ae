/*
 * Callback for a tap on a bonus agent item, passing its position and record.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoBonusMineAgent;

public interface OnBonusAgentListener {

    void onBonusAgentClick(int position, VoBonusMineAgent agent);

}
