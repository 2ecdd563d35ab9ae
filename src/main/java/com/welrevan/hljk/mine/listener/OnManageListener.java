/*
 * Callback for an action tap on a management option, passing its position and option.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.host.entity.MineOptionInfo;

public interface OnManageListener {

    void onActionClick(int position, MineOptionInfo option);

}
