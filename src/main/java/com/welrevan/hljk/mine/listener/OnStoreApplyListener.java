/*
 * Callback for a tap on a store application item, passing its position and record.
 */
package com.welrevan.hljk.mine.listener;

import com.welrevan.hljk.mine.entity.VoStoreApply;

public interface OnStoreApplyListener {

    void onStoreApplyClick(int position, VoStoreApply apply);

}
