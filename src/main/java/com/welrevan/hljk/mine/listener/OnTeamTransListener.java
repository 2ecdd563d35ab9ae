/*
 * Callback for a tap on a team transfer child entry, passing an int tag and the entry.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoTeamTransforChild;

public interface OnTeamTransListener {

    void onTeamTransClick(int tag, VoTeamTransforChild trans);

}
