/*
 * Callback for a tap on a tongue log item, passing its list position and the log.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.TongueLog;

public interface OnTongueLogListener {

    void onTlItemClick(int position, TongueLog item);

}
