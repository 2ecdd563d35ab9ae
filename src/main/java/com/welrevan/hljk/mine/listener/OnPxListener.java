/*
 * Callback for a tap on a Px item, passing its list position and entry.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoPx;

public interface OnPxListener {

    void onPxItemClick(int position, VoPx px);

}
